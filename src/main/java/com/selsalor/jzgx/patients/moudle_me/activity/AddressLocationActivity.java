/*
 * Lets the user pick a delivery address on an AMap map and returns it to the caller as extras. A
 * single location fix centers the map. Each time the camera stops moving, its center anchors a
 * 1000 m nearby POI search, whose pages fill the list as the user scrolls. Tapping a POI
 * reverse-geocodes its point and finishes with province, city, district, township, address and
 * coordinates, falling back to the POI's own fields. Picking a city geocodes its name and moves
 * the camera there, which reruns the nearby search, while a search-screen reply with code 1 is
 * passed straight back.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.adapter.AddressLocationPOIAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own map location source, location listener, POI search listener and geocode
 * listener, so all asynchronous results arrive on these callbacks and share the fields below.
 */
public class AddressLocationActivity extends BaseActivity implements LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Request codes tell the city picker and the search screen apart in onActivityResult; with a
     * leading zero these are octal literals, still 1 and 2.
     */
    private static final int ADDRESS_SELECT_REQUEST_CODE = 01;
    private static final int ADDRESS_SEARCH_REQUEST_CODE = 02;

    /**
     * Result code set by both finishes in this class, for a tapped POI and for a forwarded search
     * result alike.
     */
    public static final int SELECT_LOCATION_RESULT_CODE = 03;


    private TextView tv_city;
    private TextView tv_search;
    private MapView map_view;
    private RecyclerView recycler_view;


    /**
     * Shown in the city label until a successful location fix replaces it with the located city.
     */
    private String default_city = "北京市";
    private AMap aMap;
    /**
     * Handed in by the map in activate and cleared in deactivate; onLocationChanged acts only
     * while it is set, so a fix arriving after onPause is ignored.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;// Poi查询条件类
    private String searchKey = "";// 查询的关键字
    private LatLonPoint searchLatlonPoint;// 周边搜索的中心点
    private int pageSize = 20;//每页的数据量
    private PoiResult poiResult; // poi返回的结果

    /**
     * Pinned to the screen center once the map has loaded, so it marks the point the POI search
     * uses; it is null until then, which jumpPoint tolerates.
     */
    private Marker locationMarker;
    private GeocodeSearch geocoderSearch;

    private AddressLocationPOIAdapter addressLocationPOIAdapter;
    /**
     * POI last tapped in the list; onRegeocodeSearched reads it when reverse geocoding fails or no
     * geocoder exists.
     */
    private PoiItem currentPoiItem;


    @Override
    public int getLayoutId() {
        return R.layout.activity_address_location;
    }

    /**
     * MapView needs onCreate with the saved state before getMap is used, so the map set-up runs
     * only after it; the geocoder is created last.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("选择收货地址");
        tv_city = findViewById(R.id.tv_city);
        tv_city.setText(default_city);
        tv_search = findViewById(R.id.tv_search);
        map_view = findViewById(R.id.map_view);
        recycler_view = findViewById(R.id.recycler_view);
        initRecyclerView();

        map_view.onCreate(savedInstanceState);
        initMapView();
        initGeocodeSearch();
    }

    /**
     * Wires the map: this activity supplies the location, the dot is drawn in locate mode with no
     * follow or rotation, and the camera and load listeners drive the marker and the POI search.
     */
    private void initMapView() {
        if (aMap == null) {
            aMap = map_view.getMap();
        }
        //禁用缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setLocationSource(this);//设置了定位的监听
        //是否有定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        //是否启用定位层
        aMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // 设置地图移动监听
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            // Fires when panning, zooming or a programmatic moveCamera settles. The new center
            // becomes the search anchor, the marker hops and the list restarts from page 0; the
            // camera moves in onLocationChanged and onGeocodeSearched reach the search this way.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                jumpPoint(locationMarker);
                doSearchQuery();
            }
        });

        //获取中心点位置
        aMap.setOnMapLoadedListener(() -> {
            // Runs once the map is drawn, when the camera target sits at the screen center.
            CameraPosition cp = aMap.getCameraPosition();
            LatLng latLng = cp.target;
            // 获取屏幕的中心点经纬度坐标
            Point centerPoint = aMap.getProjection().toScreenLocation(latLng);
            //覆盖物marker
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_me_loaction_map_maker);

            // Anchor 0.5, 0.5 centers the icon on its point, and setPositionByPixels then fixes it
            // to a screen pixel so it stays put while the map moves under it. For a 48 px icon the
            // 24 px lift puts the icon's bottom edge on the center.
            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(bitmap));
            //设置覆盖物的位置: 把Marker的y坐标向上偏移图标高度的一半
            locationMarker.setPositionByPixels(centerPoint.x, centerPoint.y - (bitmap.getHeight() / 2));
            // 设置marker的层级
            locationMarker.setZIndex(1.0f);

        });
        //设置定位样式
        setupLocationStyle();


    }


    /**
     * Plays a short hop on the marker: the target is the point 20 dp above the marker on screen,
     * converted back to map coordinates through the projection.
     */
    public void jumpPoint(final Marker marker) {
        if (marker == null) {
            return;
        }
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = aMap.getProjection().toScreenLocation(markerLatlng);
        markerPoint.y -= ScreenUtils.dp2px(this, 20);

        LatLng markerLatlngTemp = aMap.getProjection().fromScreenLocation(markerPoint);

        TranslateAnimation translateAnimation = new TranslateAnimation(markerLatlngTemp);
        translateAnimation.setInterpolator(new BounceInterpolator());
        // The fraction rises from 0 to 0.5 at the midpoint and falls back to 0: input 0.25 gives
        // 0.375, 0.5 gives 0.5, 0.75 gives about 0.067 and 1 gives 0. So within the 500 ms the
        // marker moves part way toward the raised point and returns to where it started.
        translateAnimation.setInterpolator(input -> (float) (input <= 0.5 ? 0.5 - 2 * (0.5 - input) * (0.5 - input) : 0.5 - Math.sqrt((input - 0.5f) * (1.5f - input))));
        translateAnimation.setDuration(500);
        marker.setAnimation(translateAnimation);
        marker.startAnimation();
    }

    /**
     * Swaps the location dot icon and hides the accuracy circle by making both its border and its
     * fill transparent.
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.ic_me_address_gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Sets up the POI list with dividers, an empty-state message, paged loading and tap handling.
     */
    private void initRecyclerView() {
        RecyclerViewUtils.initLinearV(mContext, recycler_view, R.color.COLOR_WHITE_F2F2F2, R.dimen.dip1);
        addressLocationPOIAdapter = new AddressLocationPOIAdapter();
        recycler_view.setAdapter(addressLocationPOIAdapter);
        addressLocationPOIAdapter.setEmptyView(getEmptyView("未获取到当前位置信息", -1));
        addressLocationPOIAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(addressLocationPOIAdapter,mContext));
        addressLocationPOIAdapter.setOnLoadMoreListener(() -> {
            if (query != null && poiSearch != null) {
                // Pages are numbered from 0. More can be loaded only while the next page index is
                // below getPageCount(). For example, with 3 pages and currentPage 2, page 2 is
                // requested. Otherwise a failure toast is shown.
                if (poiResult.getPageCount() > currentPage) {
                    // Reuses the same query and bound, so the extra page belongs to the current
                    // center; onPoiSearched appends it because currentPage is no longer 0.
                    query.setPageNum(currentPage);// 设置查后一页
                    poiSearch.searchPOIAsyn();
                } else {
                    showToast("加载失败");
                }
            }
        }, recycler_view);

        addressLocationPOIAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops rapid repeat taps so one POI does not start several reverse-geocoding
            // requests.
            if (OneClickUtils.isFastClick()) return;
            currentPoiItem = addressLocationPOIAdapter.getData().get(position);
            getAddress(currentPoiItem.getLatLonPoint());
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        tv_city.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }


    /**
     * The city label resolves an ARouter postcard by hand, so its destination class and extras can
     * be started with startActivityForResult, passing the shown city. The search label opens the
     * search screen scoped to that city.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        Postcard postcard;
        int id = v.getId();
        if (id == R.id.tv_city) {
            postcard = HomeIntent.openHomeAddressActivity(tv_city.getText().toString().trim());
            LogisticsCenter.completion(postcard);
            intent = new Intent(this, postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            startActivityForResult(intent, ADDRESS_SELECT_REQUEST_CODE);
        } else if (id == R.id.tv_search) {
            String city = tv_city.getText().toString();
            startActivityForResult(MeIntent.openAddressLocationSearchActivityForCreateIntent(mContext, city), ADDRESS_SEARCH_REQUEST_CODE);
        }
    }

    /**
     * Called by the map once my-location is enabled. A client is made only if none exists and is
     * set for one high-accuracy fix, so each activation yields at most one onLocationChanged. Any
     * exception while creating it is dropped and no fix arrives.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        try {
            if (mlocationClient == null) {
                //初始化定位
                mlocationClient = new AMapLocationClient(this);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位回调监听
                mlocationClient.setLocationListener(this);
                //设置为单次、高精度定位模式
                mLocationOption.setOnceLocation(true);
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops, frees and nulls the client, so the next activate builds a fresh one and requests
     * another fix.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Forwards the lifecycle to the MapView and releases a location client still held.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        map_view.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_view.onResume();
    }

    /**
     * Pausing also drops the location client through deactivate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        map_view.onPause();
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map_view.onSaveInstanceState(outState);
    }

    /**
     * On success the fix feeds the map's dot, the city label and the search anchor, and the camera
     * moves there at zoom 16; that move triggers the first POI search. An error is only logged,
     * leaving the default city and an empty list.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                String poiCity = amapLocation.getCity();// 城市信息
                tv_city.setText(poiCity);
                LatLng centerPos = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                searchLatlonPoint = new LatLonPoint(centerPos.latitude, centerPos.longitude);

                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPos, 16f));// 设置地图级别
            } else {
                Log.e("aMapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());

            }
        }
    }


    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Restarting at page 0 makes onPoiSearched replace the list instead of appending. Keyword,
        // city and type are empty, so results come from the 1000 m circle around searchLatlonPoint
        // alone, sorted by distance; with no anchor yet, no search is sent and any exception is
        // dropped.
        currentPage = 0;
        query = new PoiSearch.Query(searchKey, "", ""); // 第一个参数表示搜索内容，第二个表示城市编号，第三个表示分类编号。
        query.setCityLimit(true);    // 是否限制在当前城市，设置true限制在当前城市
        query.setPageSize(pageSize);// 设置每页最多返回多少条poiItem
        query.setPageNum(currentPage);// 设置查第一页
        if (searchLatlonPoint != null) {
            try {
                poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 1000, true));//设置周边搜索的中心点以及半径
                poiSearch.searchPOIAsyn();
            } catch (Exception e) {
            }
        }
    }


    /**
     * 单个poi查询回调
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {

    }

    /**
     * poi数据返回
     */

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A failed request only marks the load-more footer as failed and leaves the list as it
        // was.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPois() != null) {
                poiResult = result;
                ArrayList<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                if (currentPage == 0) {
                    addressLocationPOIAdapter.setNewData(poiItems);
                } else {
                    addressLocationPOIAdapter.addData(poiItems);
                }
                // A full page of 20 leaves paging open; fewer, such as 13, marks the last page.
                // currentPage grows only after a successful page, so it holds the next page to
                // fetch.
                if (poiItems.size() < pageSize) {
                    addressLocationPOIAdapter.loadMoreEnd();
                } else {
                    addressLocationPOIAdapter.loadMoreComplete();
                }
                currentPage++;

            } else {
                addressLocationPOIAdapter.loadMoreEnd();
                showToast("未搜索到该位置相关信息");
            }
        } else {
            addressLocationPOIAdapter.loadMoreFail();
        }
    }


    /**
     * If construction throws, geocoderSearch stays null and getAddress and getLatlon take their
     * fallback paths.
     */
    private void initGeocodeSearch() {
        try {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
        }
    }


    /**
     * 响应逆地理编码
     */
    public void getAddress(LatLonPoint latLonPoint) {
        // The dialog opened here is closed by the callback that follows, including the direct
        // fallback call below.
        showDialog();
        if (geocoderSearch == null) {
            // No geocoder is available, so the tapped POI's own fields are used.
            onRegeocodeSearched(null, AMapException.CODE_AMAP_SUCCESS);
            return;
        }
        // Looks up the address within 200 m of the point, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 响应地理编码
     */
    public void getLatlon(final String name) {
        showDialog();
        if (geocoderSearch == null) {
            // No geocoder is available, so the city lookup is reported as failed.
            onGeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
            return;
        }
        // The city argument is searchKey, which this screen keeps empty, so the name alone decides
        // the match.
        GeocodeQuery query = new GeocodeQuery(name, searchKey);// 第一个参数表示地址，第二个参数表示查询城市，
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Every extra starts as an empty string, so the caller always receives all seven keys.
        dismissDialog();

        String nmProvince = "";
        String nmCity = "";
        String nmCounty = "";
        String community = "";
        String address = "";
        String dcLng = "";
        String dcLat = "";

        // On success the fields come from the reverse-geocoded address and the coordinates from
        // the query point, which is the tapped POI's point.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {

            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();

            LatLonPoint point = result.getRegeocodeQuery().getPoint();

            nmProvince = regeocodeAddress.getProvince();
            nmCity = regeocodeAddress.getCity();
            nmCounty = regeocodeAddress.getDistrict();
            community = regeocodeAddress.getTownship();
            address = regeocodeAddress.getFormatAddress();

            dcLng = String.valueOf(point.getLongitude());
            dcLat = String.valueOf(point.getLatitude());
        } else {
            // Otherwise the tapped POI supplies the fields and community stays empty; with no
            // tapped POI every extra stays empty. The address joins its parts with no separator.
            if (currentPoiItem != null) {
                nmProvince = currentPoiItem.getProvinceName();
                nmCity = currentPoiItem.getCityName();
                nmCounty = currentPoiItem.getAdName();
                LatLonPoint point = currentPoiItem.getLatLonPoint();

                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(currentPoiItem.getProvinceCode())) {
                    sb.append(currentPoiItem.getProvinceCode());
                }
                if (!TextUtils.isEmpty(currentPoiItem.getCityName())) {
                    sb.append(currentPoiItem.getCityName());
                }
                if (!TextUtils.isEmpty(currentPoiItem.getAdName())) {
                    sb.append(currentPoiItem.getAdName());
                }
                if (!TextUtils.isEmpty(currentPoiItem.getSnippet())) {
                    sb.append(currentPoiItem.getSnippet());
                }

                address = sb.toString();


                dcLng = String.valueOf(point.getLongitude());
                dcLat = String.valueOf(point.getLatitude());
            }

        }

        Intent i = new Intent();
        i.putExtra("nmProvince", nmProvince);
        i.putExtra("nmCity", nmCity);
        i.putExtra("nmCounty", nmCounty);
        i.putExtra("community", community);
        i.putExtra("address", address);
        i.putExtra("dcLng", dcLng);
        i.putExtra("dcLat", dcLat);
        // Finishes with result code 3 whichever branch ran.
        setResult(SELECT_LOCATION_RESULT_CODE, i);
        finish();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        dismissDialog();
        // Only the first match is used. The camera moves to it at zoom 18 with 30 degrees of tilt
        // and bearing, which fires onCameraChangeFinish and so a fresh POI search around the city.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null) {
                List<GeocodeAddress> geocodeAddressList = result.getGeocodeAddressList();

                if (geocodeAddressList.size() > 0) {

                    GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
                    LatLonPoint point = geocodeAddress.getLatLonPoint();
                    double latitude = point.getLatitude();
                    double longitude = point.getLongitude();
                    //移动到地图中心
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 18, 30, 30)));
                } else {
                    showToast("获取城市位置失败1111");
                }
            } else {
                showToast("获取城市位置失败2222");
            }
        } else {
            showToast("获取城市位置失败2222");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's reply is used whenever it carries data, whatever its result code; the name
        // updates the label and is geocoded to move the map.
        if (requestCode == ADDRESS_SELECT_REQUEST_CODE) {
            if (data != null) {
                String cityName = data.getStringExtra("cityName");
                tv_city.setText(cityName);
                getLatlon(cityName);

            }
            return;
        }
        // From the search screen only result code 1 counts: its data is passed back unchanged with
        // code 3, and any other code leaves this screen open.
        if (requestCode == ADDRESS_SEARCH_REQUEST_CODE) {
            if (resultCode == 1) {
                if (data != null) {
                    setResult(SELECT_LOCATION_RESULT_CODE, data);
                    finish();
                } else {
                    showToast("搜索失败");
                }
            }

            return;
        }
    }


}
