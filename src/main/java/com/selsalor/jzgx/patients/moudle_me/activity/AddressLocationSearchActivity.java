/*
 * Lets the user type a keyword, fetches AMap input tips limited to cityName, and lists only the
 * tips that have both a name and a district. When a tip is tapped, its point is reverse-geocoded
 * and the address fields are returned to the caller. Typing and the keyboard action both call
 * doSearchQuery, whose async answer arrives in onGetInputtips; a tap calls getAddress, whose
 * answer arrives in onRegeocodeSearched. Each request shows the loading dialog and its callback
 * dismisses it. The result intent carries province, city, district, township, formatted address
 * and coordinates as strings.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.adapter.AddressLocationSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressLocationSearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {


    /**
     * Result code passed to setResult together with the address extras built in
     * onRegeocodeSearched.
     */
    public static final int SEARCH_LOCATION_RESULT_CODE = 1;


    private AddressLocationSearchAdapter addressLocationSearchAdapter;

    /**
     * Created in initGeocodeSearch and stays null if its construction throws, because that
     * exception is ignored.
     */
    private GeocodeSearch geocoderSearch;
    /********************
     * 控件
     ******************/
    private RecyclerView recycler_view;
    private EditText et_search;


    /**
     * Injected from the "cityName" extra and used as the query city for input tips; with city
     * limiting on, tips stay inside that city.
     */
    @Autowired(name = "cityName")
    String cityName;




    @Override
    public int getLayoutId() {
        return R.layout.activity_address_location_search;
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("选择收货地址");
        et_search = findViewById(R.id.et_search);
        recycler_view = findViewById(R.id.recycler_view);
        RecyclerViewUtils.initLinearV(mContext, recycler_view, R.color.COLOR_GRAY_F0F0F0, R.dimen.dip1);
        addressLocationSearchAdapter = new AddressLocationSearchAdapter();
        recycler_view.setAdapter(addressLocationSearchAdapter);
        // Tapping a tip reverse-geocodes its point; the fast-click guard drops repeated taps, so
        // only one lookup starts.
        addressLocationSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (OneClickUtils.isFastClick()) return;
            getAddress(addressLocationSearchAdapter.getData().get(position).getPoint());
        });

        initGeocodeSearch();
    }


    /**
     * Registers this activity as the geocode listener, so getFromLocationAsyn results reach
     * onRegeocodeSearched. Any exception from construction is swallowed.
     */
    private void initGeocodeSearch() {
        try {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void setListener() {
        et_search.addTextChangedListener(this);
        et_search.setOnEditorActionListener(this);
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString();
        // Searches on every non-empty change; clearing the field sends no query and leaves the
        // last results shown.
        if ("".equals(newText)) {
            return;
        }
        doSearchQuery(newText);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String newText = et_search.getText().toString();
        if ("".equals(newText)) {
            showToast("请输入搜索关键字");
            return true;
        }
        hideKeyboard();
        doSearchQuery(newText);
        return true;
    }

    /**
     * 输入提示查询结果回调
     *
     * @param result
     * @param i
     */
    @Override
    public void onGetInputtips(List<Tip> result, int i) {
        dismissDialog();
        // 1000 is the success code; any other code only dismisses the dialog, with no toast and
        // the list unchanged.
        if (i == 1000) {
            if (result != null) {
                List<Tip> filteredTips = new ArrayList<>();
                for (int tipSize = 0; tipSize < result.size(); tipSize++) {
                    Tip tip = result.get(tipSize);
                    //过滤地址不全的地点
                    if (!TextUtils.isEmpty(tip.getName()) && !TextUtils.isEmpty(tip.getDistrict())) {
                        filteredTips.add(tip);
                    }
                }
                // setNewData replaces the list, so an empty filteredTips clears earlier results,
                // while a null result keeps the old list and shows a toast.
                addressLocationSearchAdapter.setNewData(filteredTips);
            } else {
                showToast("未搜索到相关位置信息");
            }
        }
    }

    /**
     * 根据关键字查询结果回调
     * @param geocodeResult
     * @param i
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        dismissDialog();
        // Needs code 1000 and a non-null address; otherwise the page stays open and only a toast
        // is shown.
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            // Coordinates come from the query's own point, which is the tapped tip, not from the
            // reverse-geocoded address.
            LatLonPoint latLonPoint = result.getRegeocodeQuery().getPoint();
            String nmProvince = regeocodeAddress.getProvince();
            String nmCity = regeocodeAddress.getCity();
            String nmCounty = regeocodeAddress.getDistrict();
            String community = regeocodeAddress.getTownship();
            String address = regeocodeAddress.getFormatAddress();
            // Longitude and latitude are sent as strings, matching the getStringExtra reads on the
            // address form.
            String dcLng = String.valueOf(latLonPoint.getLongitude());
            String dcLat = String.valueOf(latLonPoint.getLatitude());

            Intent intent = new Intent();
            intent.putExtra("nmProvince", nmProvince);
            intent.putExtra("nmCity", nmCity);
            intent.putExtra("nmCounty", nmCounty);
            intent.putExtra("community", community);
            intent.putExtra("address", address);
            intent.putExtra("dcLng", dcLng);
            intent.putExtra("dcLat", dcLat);
            setResult(AddressLocationSearchActivity.SEARCH_LOCATION_RESULT_CODE, intent);
            finish();
        } else {
            showToast("当前选择的位置信息异常");
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }



    /**
     * 开始进行输入提示搜索
     */
    protected void doSearchQuery(String newText) {
        showDialog();
        // cityName is the query city, and setCityLimit(true) keeps tips inside it; onGetInputtips
        // receives the answer and dismisses the dialog shown here.
        InputtipsQuery inputquery = new InputtipsQuery(newText, cityName);
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    /**
     * 地址信息反查
     * @param point
     */
    public void getAddress(final LatLonPoint point) {
        showDialog();
        // Reverse-geocodes with a radius of 200 in the AMap coordinate system; the answer comes
        // back in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

}
