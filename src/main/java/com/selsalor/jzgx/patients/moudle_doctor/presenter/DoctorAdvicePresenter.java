/*
 * Drives a doctor list screen. It fills a paged RecyclerView from doctor queries built on the
 * shared query params, and turns dictionary data into the option trees for four filter popups: hot
 * city, department, sort and doctor filter. initRecyclerView must run before any query, because
 * queries write to the empty-view text and image and feed the adapter it creates. Load-more and
 * failed requests move the shared currentPage up and back. updatePopDataList fetches dictionary
 * data, and the parse methods turn it into view models that are kept in fields and read back
 * through the getters.
 */
package com.selsalor.jzgx.patients.moudle_doctor.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.adapter.DoctorAdviceAdapter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RegionUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.BaseDataEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.DoctorAdviceFilterEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.QueryDoctorAdviceParamsEntity;
import com.selsalor.jzgx.patients.moudle_doctor.model.DoctorAdviceModel;
import com.selsalor.jzgx.patients.moudle_doctor.view.IDoctorAdviceView;
import com.selsalor.jzgx.patients.moudle_doctor.widget.ExpertAdviceDoubleListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 展示医生列表
 */
public class DoctorAdvicePresenter extends BasePresenter<DoctorAdviceModel, IDoctorAdviceView> {

    /**
     * View callbacks for dialogs, toasts and popup lists; set once from the constructor argument
     * that is also passed to the base presenter.
     */
    private IDoctorAdviceView iExpertAdviceView;
    private final DoctorAdviceModel doctorAdviceModel;
    private BaseActivity activity;
    private DoctorAdviceAdapter adviceAdapter;
    /**
     * Query criteria sent with every list request; the keyword search mutates this object, while
     * the filter query swaps in the caller's instance.
     */
    private QueryDoctorAdviceParamsEntity paramsEntity;
    /**
     * One-based page index. It is raised before a load-more request and lowered again when that
     * request fails, so the next load-more asks for the same page.
     */
    private int currentPage = 1;
    /**
     * Used both as the request page size and as the end-of-data threshold: a page with fewer than
     * 20 records stops further loading.
     */
    private int pageSize = 20;
    /**
     * Province/city tree for the city popup, with a hot-city node at index 0; stays null until
     * parseHotCity succeeds once.
     */
    private List<ExpertAdviceDoubleListView.DoubleListBean> addressList;
    private List<ExpertAdviceDoubleListView.DoubleListBean> deptList;
    private List<BaseDataEntity.DataEntity> sdOrderEmp;
    private List<DoctorAdviceFilterEntity> doctorAdviceFilterEntityList;
    private String cityCode;
    private View emptyView;
    private TextView tv_empty;
    private ImageView iv_empty;
    private RecyclerView recyclerView;

    /**
     * Only stores references and creates the model and an empty params object; no request is made
     * until a query or updatePopDataList is called.
     */
    public DoctorAdvicePresenter(IDoctorAdviceView iExpertAdviceView, BaseActivity activity, String cityCode) {
        super(iExpertAdviceView);
        this.iExpertAdviceView = iExpertAdviceView;
        this.activity = activity;
        this.cityCode = cityCode;
        this.doctorAdviceModel = new DoctorAdviceModel();
        this.paramsEntity = new QueryDoctorAdviceParamsEntity();
    }

    /**
     * 初始化 RecyclerView
     *
     * @param recyclerView
     */
    public void initRecyclerView(boolean isSearch, RecyclerView recyclerView, View headView) {

        // Kept so the list can be reached later; the adapter and the empty-view widgets created
        // below are what the query callbacks depend on.
        this.recyclerView = recyclerView;

        RecyclerViewUtils.initLinearNotLineV(activity, recyclerView);

        // Each call builds a fresh adapter, so data loaded into an earlier adapter is not carried
        // over.
        adviceAdapter = new DoctorAdviceAdapter(false);

        if (null != headView) {
            adviceAdapter.addHeaderView(headView);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adviceAdapter.setEnableLoadMore(false);
        // Header display turned on together with the empty view, so a supplied headView does not
        // vanish when the list has no records.
        adviceAdapter.setHeaderAndEmpty(true);

        //空白布局
        emptyView = activity.getEmptyView("", -1);
        // Both empty widgets are stored in fields because queryDoctorAdviceList changes their text
        // and visibility after each response.
        tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty = emptyView.findViewById(R.id.iv_empty);

        // Search mode prepares the no-results text and image but hides both; they are shown only
        // when page 1 of a keyword search comes back empty.
        if (isSearch) {
            tv_empty.setText("暂无搜索结果");
            iv_empty.setImageResource(R.drawable.ic_search_empty);
            tv_empty.setVisibility(View.GONE);
            iv_empty.setVisibility(View.GONE);
        } else {
            iv_empty.setVisibility(View.GONE);
            tv_empty.setText("");
            // Outside search mode the empty view keeps any FrameLayout params it already has; new
            // ones are made only when none are set, and in both cases it gets wrap-content height
            // and a 100dp top margin.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyView.getLayoutParams();

            if (null == layoutParams) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            }

            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = ScreenUtils.dp2px(activity, 100.0F);

            emptyView.setLayoutParams(layoutParams);
        }

        adviceAdapter.setEmptyView(emptyView);

        adviceAdapter.setLoadMoreView(CustomLoadMoreView.getBuilder(adviceAdapter, activity).setLoadEndText("暂无更多医生").build());

        // Load-more requests the next page with the same search mode and no loading dialog,
        // relying on the adapter's own load-more footer instead.
        adviceAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            queryDoctorAdviceList(isSearch, false);
        }, recyclerView);

        // Fast repeated taps are ignored; otherwise an analytics event is recorded and the doctor
        // detail screen opens with the tapped record's employee id.
        adviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (OneClickUtils.isFastClick()) return;

            AppUtils.mobclickAgent("hmtc_hzapp_12002");

            // The adapter position indexes straight into getData(), and the item is cast to
            // RecordsBean, which is the only record type this presenter passes to the adapter.
            DoctorAdviceEntity.RecordsBean recordsBean = (DoctorAdviceEntity.RecordsBean) adviceAdapter.getData().get(position);
            DoctorIntent.openDoctorInfoActivity(recordsBean.getIdEmp());
        });

        recyclerView.setAdapter(adviceAdapter);
    }

    /**
     * 关键字搜索
     *
     * @param keyWord
     */
    public void queryDoctorAdviceListByKeyWord(String keyWord) {
        // clearField is called on the shared params before the keyword is set, and paging restarts
        // at 1 with the loading dialog, in search mode.
        paramsEntity.clearField();
        paramsEntity.setKeyWord(keyWord);
        currentPage = 1;
        queryDoctorAdviceList(true, true);
    }

    /**
     * 条件筛选
     *
     * @param paramsEntity
     */
    public void queryDoctorAdviceListByFilter(QueryDoctorAdviceParamsEntity paramsEntity) {
        // Replaces the params reference with the caller's object, so later load-more pages use
        // those filters until another filter or keyword query replaces them.
        this.paramsEntity = paramsEntity;
        currentPage = 1;
        queryDoctorAdviceList(false, true);
    }

    /**
     * 查询医生列表
     */
    public void queryDoctorAdviceList(boolean isSearch, boolean showLoading) {

        // In list mode the empty text depends on whether the current params report a filter: with
        // filters an empty result reads "未搜索到相关专家", without filters the text is blank.
        if (!isSearch) {
            tv_empty.setText(paramsEntity.hasFilter() ? "未搜索到相关专家" : "");
        }

        // The model builds the request from the params, page, page size and city code;
        // HttpReqHelper runs it and reports back through the callback below.
        HttpReqHelper.reqHttpResBean(activity,
                doctorAdviceModel.queryDoctorAdviceList(paramsEntity, currentPage, pageSize, cityCode),
                new HttpReqCallback<DoctorAdviceEntity>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // showLoading is true for first-page queries from the keyword and filter
                        // methods and false for load-more, so only fresh queries block the screen.
                        if (showLoading) {
                            iExpertAdviceView.showLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(DoctorAdviceEntity resp) {

                        if (showLoading) {
                            iExpertAdviceView.dismissLoadingDialog();
                        }

                        // A null body counts as a failure: the page is rolled back if it is above
                        // 1, and the adapter footer is switched to its retry state.
                        if (null == resp) {
                            iExpertAdviceView.showToast("获取专家咨询失败");
                            if (currentPage > 1) currentPage--;
                            adviceAdapter.loadMoreFail();
                            return;
                        }

                        List<DoctorAdviceEntity.RecordsBean> newData = resp.getRecords();

                        // Page 1 replaces the whole list; later pages append. The no-results
                        // widgets appear only when page 1 is empty and a keyword is set; all other
                        // page-1 results hide them.
                        if (currentPage == 1) {

                            if (newData.size() == 0 && !TextUtils.isEmpty(paramsEntity.getKeyWord())) {
                                iExpertAdviceView.showToast("未搜索到相关信息");
                                tv_empty.setVisibility(View.VISIBLE);
                                iv_empty.setVisibility(View.VISIBLE);
                            } else {
                                tv_empty.setVisibility(View.GONE);
                                iv_empty.setVisibility(View.GONE);
                            }

                            adviceAdapter.setNewData(newData);
                        } else {
                            adviceAdapter.addData(newData);
                        }

                        // Example with pageSize 20: a page of 20 records keeps load-more open,
                        // while a page of 7 marks the end and shows "暂无更多医生".
                        if (newData.size() < pageSize) {
                            adviceAdapter.loadMoreEnd();
                        } else {
                            adviceAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message, boolean isNetworkError) {

                        if (showLoading) {
                            iExpertAdviceView.dismissLoadingDialog();
                        }

                        // The server message is toasted. A failed page 3 returns currentPage to 2,
                        // so the next load-more asks for page 3 again; page 1 stays 1.
                        iExpertAdviceView.showToast(message);
                        if (currentPage > 1) currentPage--;
                        adviceAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * 请求下拉菜单列表数据
     *
     * @param isInit
     * @param position
     */
    public void updatePopDataList(boolean isInit, int position, View tabView) {
        // With isInit true, url stays null and one combined request fetches all four dictionaries.
        // Otherwise only the dictionary for the tapped tab (position 0 to 3) is requested.
        String url = null;

        // The loading dialog is tied to tab taps only; the initial load runs silently.
        if (!isInit) {
            iExpertAdviceView.showLoadingDialog();

            if (position == 0) {
                url = CommonApiServiceUtils.getRequestBody("sdHotCity");
            } else if (position == 1) {
                url = CommonApiServiceUtils.getRequestBody("DC_DEP");
            } else if (position == 2) {
                url = CommonApiServiceUtils.getRequestBody("sdOrderEmp");
            } else if (position == 3) {
                url = CommonApiServiceUtils.getRequestBody("sdDoctorFilter");
            }
        }

        // Also covers a non-init call with a position outside 0 to 3, which then requests all four
        // dictionaries.
        if (null == url) {
            url = CommonApiServiceUtils.getRequestBody("DC_DEP", "sdDoctorFilter", "sdOrderEmp", "sdHotCity");
        }

        // onStart does nothing; the dialog for tab taps was already shown before the request was
        // built.
        HttpReqHelper.getDictionary(activity, url, new HttpDictionaryCallback() {


            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> response) {

                // The dialog was shown only for non-init calls, so only those dismiss it here.
                if (!isInit) {
                    iExpertAdviceView.dismissLoadingDialog();
                }

                if (response != null) {

                    Gson gson = new Gson();

                    List<BaseDataEntity.DataEntity> sdHotCity = null;
                    List<BaseDataEntity.DataEntity> sdDeptList = null;
                    List<BaseDataEntity.DataEntity> sdOrderEmpList = null;
                    List<BaseDataEntity.DataEntity> sdDoctorFilterList = null;

                    // Round-trips the raw map through JSON so Gson can bind it into the typed
                    // BaseDataEntity lists; any list missing from the response stays null.
                    BaseDataEntity baseDataEntity = new Gson().fromJson(gson.toJson(response), BaseDataEntity.class);

                    if (baseDataEntity != null) {
                        //热门城市
                        sdHotCity = baseDataEntity.getSdHotCity();
                        //医生科室
                        sdDeptList = baseDataEntity.getSd_dept();
                        //医生过滤条件
                        sdDoctorFilterList = baseDataEntity.getSdDoctorFilter();
                        //医生排序
                        sdOrderEmpList = baseDataEntity.getSdOrderEmp();
                    }

                    // Positions 0 to 3 parse just their own dictionary. Any other position,
                    // including the init path, parses all four and passes that same position to
                    // each parser.
                    if (position == 0) {
                        //热门城市
                        parseHotCity(sdHotCity, isInit, position, tabView);
                    } else if (position == 1) {
                        //医生科室
                        parseDept(sdDeptList, isInit, position, tabView);
                    } else if (position == 2) {
                        //医生排序
                        parseSort(sdOrderEmpList, isInit, position, tabView);
                    } else if (position == 3) {
                        //医生过滤条件
                        parseDoctorFilter(sdDoctorFilterList, isInit, position, tabView);
                    } else {
                        //热门城市
                        parseHotCity(sdHotCity, isInit, position, tabView);
                        //医生科室
                        parseDept(sdDeptList, isInit, position, tabView);
                        //医生排序
                        parseSort(sdOrderEmpList, isInit, position, tabView);
                        //医生过滤条件
                        parseDoctorFilter(sdDoctorFilterList, isInit, position, tabView);
                    }

                } else {
                    // Shown for a null response even during the silent initial load.
                    iExpertAdviceView.showToast("筛选条件查询失败");
                }

            }

            @Override
            public void onFailure(String code, String message, boolean isNetWorkError) {
                // Failure toasts only on the initial load; for a tab tap it only closes the
                // dialog, without a message.
                if (isInit) {
                    iExpertAdviceView.showToast(message);
                } else {
                    iExpertAdviceView.dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * The field is set even when the list is null or empty, so getSdOrderEmp reflects the latest
     * response.
     */
    private void parseSort(List<BaseDataEntity.DataEntity> sdOrderEmpList, boolean isInit, int position, View tabView) {
        this.sdOrderEmp = sdOrderEmpList;
        if (sdOrderEmpList != null && sdOrderEmpList.size() > 0) {

            for (BaseDataEntity.DataEntity dataEntity : sdOrderEmpList) {
                // Every entry whose code equals "01" is marked selected before the list reaches
                // the view; the other entries keep their parsed state.
                if ("01".equals(dataEntity.getCdSdca())) {
                    dataEntity.setSelected(true);
                }
            }

            iExpertAdviceView.updatePopSortList(sdOrderEmpList);

            if (!isInit) {
                iExpertAdviceView.showPopView(position, tabView);
            }
        } else {
            if (!isInit) {
                iExpertAdviceView.showToast("暂无排序数据");
            }
        }
    }

    /**
     * Needs both a non-empty hot-city list and the bundled province/city data; if either is
     * missing, a tab tap only shows a toast and addressList keeps its previous value.
     */
    private void parseHotCity(List<BaseDataEntity.DataEntity> sdHotCity, boolean isInit, int position, View tabView) {

        List<RegionEntity> provinceCityList = RegionUtils.getProvinceCityList(activity);

        if (sdHotCity != null && sdHotCity.size() > 0 && provinceCityList != null) {
            // Rebuilt on each call with one node per province, in region-data order, so it is
            // empty only when the region list is empty.
            addressList = new ArrayList<>();

            for (RegionEntity regionEntityProvince : provinceCityList) {

                ExpertAdviceDoubleListView.DoubleListBean doubleListBeanProvince = new ExpertAdviceDoubleListView.DoubleListBean();
                doubleListBeanProvince.setName(regionEntityProvince.getName());
                doubleListBeanProvince.setId(regionEntityProvince.getCode());

                //市
                ArrayList<RegionEntity> regionEntityCityList = regionEntityProvince.getChild();

                if (regionEntityCityList != null && regionEntityCityList.size() > 0) {
                    ArrayList<ExpertAdviceDoubleListView.DoubleListBean> doubleListBeanCityList = new ArrayList<>();

                    // A province with exactly one city is flattened: its districts become the
                    // second level, marked with setRegn(true), under an "全部" entry with id "-3"
                    // that carries the city's code and name. If that city has no districts, the
                    // province gets no child list.
                    if (regionEntityCityList.size() == 1) {
                        RegionEntity regionEntityCity = regionEntityCityList.get(0);

                        //区县
                        ArrayList<RegionEntity> regionEntityDistrictList = regionEntityCity.getChild();

                        if (regionEntityDistrictList != null && regionEntityDistrictList.size() > 0) {

                            for (RegionEntity regionEntityDistrict : regionEntityDistrictList) {
                                ExpertAdviceDoubleListView.DoubleListBean doubleListBeanDistrict = new ExpertAdviceDoubleListView.DoubleListBean();
                                doubleListBeanDistrict.setName(regionEntityDistrict.getName());
                                doubleListBeanDistrict.setId(regionEntityDistrict.getCode());
                                doubleListBeanDistrict.setRegn(true);
                                doubleListBeanCityList.add(doubleListBeanDistrict);
                            }

                            ExpertAdviceDoubleListView.DoubleListBean doubleListBeanDistrict = new ExpertAdviceDoubleListView.DoubleListBean();
                            doubleListBeanDistrict.setName("全部");
                            doubleListBeanDistrict.setId("-3");
                            doubleListBeanDistrict.setParId(regionEntityCity.getCode());
                            doubleListBeanDistrict.setParName(regionEntityCity.getName());

                            doubleListBeanCityList.add(0, doubleListBeanDistrict);

                            doubleListBeanProvince.setChild(doubleListBeanCityList);
                        }

                    } else {
                        // A province with several cities lists them directly, with an "全部" entry
                        // of id "-2" and no parent fields placed at index 0.
                        for (RegionEntity regionEntity : regionEntityCityList) {
                            ExpertAdviceDoubleListView.DoubleListBean doubleListBeanCity = new ExpertAdviceDoubleListView.DoubleListBean();
                            doubleListBeanCity.setName(regionEntity.getName());
                            doubleListBeanCity.setId(regionEntity.getCode());
                            doubleListBeanCityList.add(doubleListBeanCity);
                        }

                        ExpertAdviceDoubleListView.DoubleListBean doubleListBeanCity = new ExpertAdviceDoubleListView.DoubleListBean();
                        doubleListBeanCity.setName("全部");
                        doubleListBeanCity.setId("-2");

                        doubleListBeanCityList.add(0, doubleListBeanCity);

                        doubleListBeanProvince.setChild(doubleListBeanCityList);
                    }
                }

                addressList.add(doubleListBeanProvince);
            }

            // A tab tap with no provinces stops here without updating the view, leaving
            // addressList as a new empty list.
            if (!isInit && addressList.size() == 0) {
                iExpertAdviceView.showToast("暂无城市数据");
                return;
            }

            // Second-level entries for the hot-city node use the dictionary name and code.
            // Location and nationwide entries are then inserted ahead of them.
            List<ExpertAdviceDoubleListView.DoubleListBean> doubleListBeanList = new ArrayList<>();

            for (BaseDataEntity.DataEntity dataEntity1 : sdHotCity) {
                ExpertAdviceDoubleListView.DoubleListBean doubleListBeanHot = new ExpertAdviceDoubleListView.DoubleListBean();
                doubleListBeanHot.setName(dataEntity1.getNaSdca());
                doubleListBeanHot.setId(dataEntity1.getCdSdca());
                doubleListBeanList.add(doubleListBeanHot);
            }

            // When a located city name exists, its region code is looked up so the auto-location
            // entry can carry it; without a match the entry gets the id "000000".
            if (!TextUtils.isEmpty(CommonApplication.LOCATION_CITY)) {
                String provinceCode = "";

                // 找到第一个匹配的城市后结束整个查找
                provinceLoop:
                for (RegionEntity regionEntity1 : provinceCityList) {

                    // A matching province name only records its code and the search goes on; the
                    // first matching city name overwrites it and ends both loops.
                    if (TextUtils.equals(regionEntity1.getName(), CommonApplication.LOCATION_CITY)) {
                        provinceCode = regionEntity1.getCode();
                    }

                    ArrayList<RegionEntity> child = regionEntity1.getChild();

                    if (child == null) {
                        continue;
                    }

                    for (RegionEntity regionEntity2 : child) {

                        if (TextUtils.equals(regionEntity2.getName(), CommonApplication.LOCATION_CITY)) {
                            provinceCode = regionEntity2.getCode();
                            break provinceLoop;
                        }

                    }

                }

                ExpertAdviceDoubleListView.DoubleListBean doubleListBeanLocation = new ExpertAdviceDoubleListView.DoubleListBean();
                doubleListBeanLocation.setSelected(false);
                // Example: if the located name matches a city under the second province,
                // provinceCode becomes that city's code, even if a province name matched earlier.
                doubleListBeanLocation.setId(TextUtils.isEmpty(provinceCode) ? "000000" : provinceCode);
                doubleListBeanLocation.setName(CommonApplication.LOCATION_CITY + "（自动定位）");
                doubleListBeanList.add(0, doubleListBeanLocation);
            }

            // The nationwide entry starts selected and shares id "-1" with the hot-city node built
            // below.
            ExpertAdviceDoubleListView.DoubleListBean doubleListBeanAll = new ExpertAdviceDoubleListView.DoubleListBean();
            doubleListBeanAll.setSelected(true);
            doubleListBeanAll.setId("-1");
            doubleListBeanAll.setName("全国");

            // The list is non-empty here because sdHotCity had entries. With an auto-location
            // entry the order becomes location, "全国", hot cities; without it, "全国", hot cities.
            if (doubleListBeanList.get(0).getName().contains("自动定位")) {
                doubleListBeanList.add(1, doubleListBeanAll);
            } else {
                doubleListBeanList.add(0, doubleListBeanAll);
            }

            ExpertAdviceDoubleListView.DoubleListBean doubleListBeanHot = new ExpertAdviceDoubleListView.DoubleListBean();
            doubleListBeanHot.setName("热门城市");
            doubleListBeanHot.setSelected(true);
            doubleListBeanHot.setId("-1");
            doubleListBeanHot.setChild(doubleListBeanList);

            // The hot-city node goes ahead of every province and starts selected, so the popup
            // opens on it.
            addressList.add(0, doubleListBeanHot);

            iExpertAdviceView.updatePopProvinceCityList(addressList);

            if (!isInit) {
                iExpertAdviceView.showPopView(position, tabView);
            }

        } else {
            if (!isInit) {
                iExpertAdviceView.showToast("暂无热门城市数据");
            }
        }
    }

    /**
     * Builds a two-level tree: entries whose parent code is "0" are the groups, and each group
     * collects entries whose parent code equals its own code.
     */
    private void parseDoctorFilter(List<BaseDataEntity.DataEntity> sdDoctorFilterList, boolean isInit, int position, View tabView) {

        if (sdDoctorFilterList != null && sdDoctorFilterList.size() > 0) {
            doctorAdviceFilterEntityList = new ArrayList<>();

            for (BaseDataEntity.DataEntity dataEntity : sdDoctorFilterList) {
                if ("0".equals(dataEntity.getCdPar())) {
                    DoctorAdviceFilterEntity doctorAdviceFilterEntity = createDoctorAdviceFilterEntity(dataEntity);
                    doctorAdviceFilterEntityList.add(doctorAdviceFilterEntity);
                }
            }

            // A tab tap with data but no top-level groups stops with a toast and does not update
            // the view.
            if (!isInit && doctorAdviceFilterEntityList.size() <= 0) {
                iExpertAdviceView.showToast("暂无筛选数据");
                return;
            }

            // Each group scans the full dictionary for children, so the work grows with groups
            // times entries. A group with no matches gets an empty child list.
            for (DoctorAdviceFilterEntity adviceFilterEntity : doctorAdviceFilterEntityList) {
                String cdSdcaParent = adviceFilterEntity.getCdSdca();

                List<DoctorAdviceFilterEntity> childList = new ArrayList<>();

                for (BaseDataEntity.DataEntity dataEntityInfo : sdDoctorFilterList) {
                    if (TextUtils.equals(cdSdcaParent, dataEntityInfo.getCdPar())) {
                        DoctorAdviceFilterEntity doctorAdviceFilterEntityChild = createDoctorAdviceFilterEntity(dataEntityInfo);
                        childList.add(doctorAdviceFilterEntityChild);
                    }
                }

                adviceFilterEntity.setChild(childList);
            }

            iExpertAdviceView.updatePopDoctorFilterList(doctorAdviceFilterEntityList);

            if (!isInit) {
                iExpertAdviceView.showPopView(position, tabView);
            }
        } else {
            if (!isInit) {
                iExpertAdviceView.showToast("暂无筛选数据");
            }
        }

    }

    /**
     * Copies fields one by one into a new filter entity; the selection state is not copied.
     */
    private DoctorAdviceFilterEntity createDoctorAdviceFilterEntity(BaseDataEntity.DataEntity dataEntityInfo) {
        DoctorAdviceFilterEntity doctorAdviceFilterEntity = new DoctorAdviceFilterEntity();
        doctorAdviceFilterEntity.setCdPar(dataEntityInfo.getCdPar());
        doctorAdviceFilterEntity.setCdSdca(dataEntityInfo.getCdSdca());
        doctorAdviceFilterEntity.setCtr1(dataEntityInfo.getCtr1());
        doctorAdviceFilterEntity.setCtr2(dataEntityInfo.getCtr2());
        doctorAdviceFilterEntity.setCtr3(dataEntityInfo.getCtr3());
        doctorAdviceFilterEntity.setNaSdca(dataEntityInfo.getNaSdca());
        doctorAdviceFilterEntity.setNoSort(dataEntityInfo.getNoSort());
        return doctorAdviceFilterEntity;
    }

    /**
     * Called with the department dictionary. It builds top-level departments (parent code "0"),
     * each with its sub-departments under a leading "全部科室" entry of id "-2".
     */
    private void parseDept(List<BaseDataEntity.DataEntity> sdOrderEmpList, boolean isInit, int position, View tabView) {
        if (sdOrderEmpList != null && sdOrderEmpList.size() > 0) {
            deptList = new ArrayList<>();

            for (BaseDataEntity.DataEntity dataEntity : sdOrderEmpList) {
                if ("0".equals(dataEntity.getCdPar())) {
                    ExpertAdviceDoubleListView.DoubleListBean doubleListBean = new ExpertAdviceDoubleListView.DoubleListBean();
                    doubleListBean.setName(dataEntity.getNaSdca());
                    doubleListBean.setId(dataEntity.getCdSdca());
                    deptList.add(doubleListBean);
                }
            }

            // A tab tap with no top-level departments toasts and returns before the view is
            // updated.
            if (!isInit && deptList.size() == 0) {
                iExpertAdviceView.showToast("暂无科室数据");
                return;
            }

            // Children are matched by calling equals on the parent's code, so a top-level entry
            // with a null code would throw here.
            for (ExpertAdviceDoubleListView.DoubleListBean doubleListBean : deptList) {
                String cdSdca = doubleListBean.getId();

                List<ExpertAdviceDoubleListView.DoubleListBean> doubleListBeanList = new ArrayList<>();

                for (BaseDataEntity.DataEntity dataEntity1 : sdOrderEmpList) {

                    if (cdSdca.equals(dataEntity1.getCdPar())) {
                        ExpertAdviceDoubleListView.DoubleListBean doubleListBean1 = new ExpertAdviceDoubleListView.DoubleListBean();
                        doubleListBean1.setName(dataEntity1.getNaSdca());
                        doubleListBean1.setId(dataEntity1.getCdSdca());

                        doubleListBeanList.add(doubleListBean1);
                    }

                }

                ExpertAdviceDoubleListView.DoubleListBean doubleListBeanChild = new ExpertAdviceDoubleListView.DoubleListBean();
                doubleListBeanChild.setName("全部科室");
                doubleListBeanChild.setId("-2");
                doubleListBeanList.add(0, doubleListBeanChild);

                doubleListBean.setChild(doubleListBeanList);
            }

            // A separate head node is placed at index 0: a selected "全部科室" with id "-1" whose only
            // child is another new bean with the same values.
            ExpertAdviceDoubleListView.DoubleListBean doubleListBean = createChinaCity();
            ArrayList<ExpertAdviceDoubleListView.DoubleListBean> dataEntityList = new ArrayList<>();
            dataEntityList.add(createChinaCity());
            doubleListBean.setChild(dataEntityList);
            deptList.add(0, doubleListBean);
            iExpertAdviceView.updatePopDepartList(deptList);

            if (!isInit) {
                iExpertAdviceView.showPopView(position, tabView);
            }
        } else {
            if (!isInit) {
                iExpertAdviceView.showToast("暂无科室数据");
            }

        }
    }

    /**
     * Returns a new, already-selected bean on each call, so the head node and its child are
     * different objects.
     */
    private ExpertAdviceDoubleListView.DoubleListBean createChinaCity() {
        ExpertAdviceDoubleListView.DoubleListBean doubleListBean = new ExpertAdviceDoubleListView.DoubleListBean();
        doubleListBean.setName("全部科室");
        doubleListBean.setSelected(true);
        doubleListBean.setId("-1");
        return doubleListBean;
    }

    /**
     * Returns the live list, not a copy; it is null before the first successful city parse and
     * empty after a tab tap that found no provinces.
     */
    public List<ExpertAdviceDoubleListView.DoubleListBean> getSdCityList() {
        return addressList;
    }

    public List<ExpertAdviceDoubleListView.DoubleListBean> getSdPeptList() {
        return deptList;
    }

    /**
     * Holds the latest sort response as received, with selection flags set by parseSort; it can be
     * null or empty.
     */
    public List<BaseDataEntity.DataEntity> getSdOrderEmp() {
        return sdOrderEmp;
    }

    public List<DoctorAdviceFilterEntity> getSdDoctorFilter() {
        return doctorAdviceFilterEntityList;
    }
}
