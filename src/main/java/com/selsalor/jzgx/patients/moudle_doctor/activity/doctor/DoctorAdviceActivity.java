/*
 * Runs a doctor-consultation screen: a scrolling result list under a collapsing header, plus a
 * four-tab drop-down menu whose popups refine the query. initView builds the header, registers a
 * scroll listener that shrinks and fades it, and inflates the four popups into two lists kept in
 * tab order. A tab click either opens its popup from data the presenter already holds or asks the
 * presenter to load it first. Each popup selection edits the one shared query-params object,
 * dismisses the popup, asks the presenter to re-query and relabels the tab. The presenter pushes
 * lists back through the update callbacks and showPopView.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.doctor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.widget.CustomDropMenuTitle;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.DoctorAdviceFilterAdapter;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.DoctorAdviceSortAdapter;
import com.selsalor.jzgx.patients.moudle_doctor.entity.BaseDataEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.DoctorAdviceFilterEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.QueryDoctorAdviceParamsEntity;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.DoctorAdvicePresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IDoctorAdviceView;
import com.selsalor.jzgx.patients.moudle_doctor.widget.ExpertAdviceDoubleListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * @Describe: 专家咨询
 **/
public class DoctorAdviceActivity extends BaseActivity implements IDoctorAdviceView, PopupWindow.OnDismissListener {
    /**
     * Initial tab labels; their order fixes the tab index used everywhere else: 0 region, 1
     * department, 2 sort, 3 filter, matching the order initPopView fills popupViews and rootViews.
     */
    private String[] headers = new String[]{"全国", "科室", "综合排序", "筛选"};
    /**
     * Popup content views indexed by tab position, read by showPopView and by the address and
     * department update callbacks at indexes 0 and 1.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Root layouts of the popups, parallel to popupViews index for index, handed to each new
     * CustomPopupWindow together with its content.
     */
    private List<View> rootViews = new ArrayList<>();
    /**
     * Created first in initView because almost every later step, including the tab listener and
     * the popups, calls into it.
     */
    private DoctorAdvicePresenter expertAdvicePresenter;
    private RelativeLayout rl_back_icon;
    private DoctorAdviceSortAdapter doctorAdviceSortAdapter;
    private DoctorAdviceFilterAdapter doctorAdviceFilterAdapter;
    private CustomDropMenuTitle dropDownMenuTitle;
    private CustomDropMenuTitle.CustomPopupWindow customPopupWindow;
    /**
     * Selection reported by the filter adapter since the last cancel; null means nothing was
     * picked, and submit then only shows a toast.
     */
    private List<DoctorAdviceFilterEntity> doctorAdviceFilterEntityTempResult;
    private String filterName;
    /**
     * Scratch map rebuilt on each filter submit; absent keys make get return null, which submit
     * passes to the param setters.
     */
    private HashMap<String, String> filterResultMap = new HashMap<>();
    /**
     * Single query object shared by all four popups, so a choice in one tab keeps the criteria
     * already set by the others.
     */
    private QueryDoctorAdviceParamsEntity queryDoctorAdviceParamsEntity = new QueryDoctorAdviceParamsEntity();
    /**
     * Bounds for the scroll animation, all in pixels; the title bound is first a fixed 10dp and is
     * replaced after layout with the title's measured offset.
     */
    float TV_TITLE_MAX_TOP_MARGIN;
    float LL_SEARCH_MAX_TOP_MARGIN;
    float LL_SEARCH_MAX_WIDTH;
    float LL_SEARCH_MIN_WIDTH;
    float LL_SEARCH_MIN_TOP_MARGIN;
    /**
     * Kept as fields so the scroll listener can mutate and reapply the same params objects on
     * every scroll event.
     */
    LinearLayout.LayoutParams titleLayoutParams;
    RelativeLayout.LayoutParams searchParentLayoutParams;
    LinearLayout search_ll_search;//顶部搜索
    int statusBarHeight;


    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_advice;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle savedInstanceState) {
        expertAdvicePresenter = new DoctorAdvicePresenter(this, this, "");
        llRoot.removeView(titleBarLayout);
        RelativeLayout rl_title_root = findViewById(R.id.rl_title_root);

        rl_title_root.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tv_back = findViewById(R.id.tv_back);
        rl_back_icon = findViewById(R.id.rl_back_icon);
        tv_back.setBackgroundResource(R.drawable.ic_arrow_left_white);
        View line_view = findViewById(R.id.line_view);
        line_view.setVisibility(View.GONE);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setTextColor(getResources().getColor(R.color.white));
        tv_title.setText("专家咨询");
        titleLayoutParams = (LinearLayout.LayoutParams) tv_title.getLayoutParams();

        View view_bar = findViewById(R.id.view_bar);
        search_ll_search = findViewById(R.id.search_ll_search);

        // The returned value is kept as the status bar height and offsets every header measurement
        // below.
        statusBarHeight = setTransStatusBar(view_bar);

        searchParentLayoutParams = (RelativeLayout.LayoutParams) search_ll_search.getLayoutParams();
        // Places the search box 64dp below the status bar, the same value later stored as
        // LL_SEARCH_MAX_TOP_MARGIN, so it starts in its fully expanded position.
        searchParentLayoutParams.topMargin = statusBarHeight + ScreenUtils.dp2px(mContext, 64);
        search_ll_search.setLayoutParams(searchParentLayoutParams);

        RelativeLayout rl_bar_root = findViewById(R.id.rl_bar_root);
        // The bar background starts fully transparent; the scroll listener makes it opaque only
        // once the header has collapsed to its minimum height.
        rl_bar_root.getBackground().mutate().setAlpha(0);


        ImageView iv_bar_bg = findViewById(R.id.iv_bar_bg);//背景
        dropDownMenuTitle = findViewById(R.id.dropDownMenuTitle);//菜单栏


        ViewGroup.LayoutParams barBgLayoutParams = iv_bar_bg.getLayoutParams();
        // Expanded header height is the status bar plus 64 + 35 + 15 dp; with 60 px of status bar
        // and 3 px per dp that is 60 + 192 + 105 + 45 = 402 px.
        int imBarHeightMax = statusBarHeight + ScreenUtils.dp2px(mContext, 64) + ScreenUtils.dp2px(mContext, 35) + ScreenUtils.dp2px(mContext, 15);
        // Collapsed header height, status bar plus 46dp; in the same example 60 + 138 = 198 px.
        // The listener uses this value as its lower clamp and as its opacity threshold.
        int imBarHeightMin = statusBarHeight + ScreenUtils.dp2px(mContext, 46);
        barBgLayoutParams.height = imBarHeightMax;
        iv_bar_bg.setLayoutParams(barBgLayoutParams);

        // Search box top margin runs from this minimum (status bar + 5.5dp) up to the maximum on
        // the next line as the list scrolls.
        LL_SEARCH_MIN_TOP_MARGIN = statusBarHeight + ScreenUtils.dp2px(mContext, 5.5f);
        LL_SEARCH_MAX_TOP_MARGIN = statusBarHeight + ScreenUtils.dp2px(mContext, 64);
        // Search box width shrinks from screen width minus 30dp to screen width minus 70dp, a 40dp
        // range; at 3 px per dp that is 120 px.
        LL_SEARCH_MAX_WIDTH = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 30);
        LL_SEARCH_MIN_WIDTH = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 70);
        TV_TITLE_MAX_TOP_MARGIN = ScreenUtils.dp2px(this, 10);


        initCustomDropMenuTitle(dropDownMenuTitle);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);


        int scaledTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();

        // Posting defers the measurement until the title has been laid out, so getLocationOnScreen
        // returns its real position; the scroll listener is added inside so it never runs with the
        // provisional 10dp bound.
        dropDownMenuTitle.post(() -> {
            int[] location = new int[2];
            tv_title.getLocationOnScreen(location);
            // The title's vertical distance below the status bar becomes the reference for both
            // its movement and its fade.
            TV_TITLE_MAX_TOP_MARGIN = location[1] - statusBarHeight;


            ViewConfiguration vc = ViewConfiguration.get(DoctorAdviceActivity.this);
            int scaledTouchSlop1 = vc.getScaledTouchSlop();
            // On every scroll event the header geometry is recomputed from the absolute offset
            // rather than from dy, so fast flings and reversals always land on the same state for
            // a given scroll position.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int scrollY = 0;
                int last = 0;

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    System.out.println("---------scaledTouchSlop = " + scaledTouchSlop + ",dy = " + dy + ",last = " + last);
                    // Absolute offset estimated by getScollYDistance, not an accumulation of dy
                    // values.
                    scrollY = (int) (getScollYDistance(recyclerView) * 1f);

                    // Search box and header background both move one pixel per scrolled pixel.
                    // Example: max top 252, max height 402, scrollY 100 gives top 152 and height
                    // 302, each clamped below by its minimum.
                    float ll_search_marginTop_calculate = LL_SEARCH_MAX_TOP_MARGIN - scrollY;
                    float ll_search_width_calculate = LL_SEARCH_MAX_WIDTH;
                    float bar_bg_height_calculate = imBarHeightMax - scrollY;
                    // The title moves at a quarter of the scroll speed; with a reference of 100 px
                    // and scrollY 200 this is 50.
                    float tv_title_marginTop = (float) (TV_TITLE_MAX_TOP_MARGIN - scrollY * 0.25);
                    // Width shrinks 1.3 px per scrolled pixel and stops at the minimum: with the
                    // 120 px range, scrollY 100 would remove 130, so the width is already clamped.
                    float ll_search_width = Math.max(ll_search_width_calculate - scrollY * 1.3f, LL_SEARCH_MIN_WIDTH);
                    //旨在修正
                    if (ll_search_marginTop_calculate < LL_SEARCH_MIN_TOP_MARGIN) {
                        ll_search_marginTop_calculate = LL_SEARCH_MIN_TOP_MARGIN;
                    }

                    // Clamps the header background so it never becomes shorter than the collapsed
                    // bar.
                    if (bar_bg_height_calculate < imBarHeightMin) {
                        bar_bg_height_calculate = imBarHeightMin;
                    }

                    if (ll_search_width < LL_SEARCH_MIN_WIDTH) {
                        ll_search_width = LL_SEARCH_MIN_WIDTH;
                    }

                    //*************************************透明度的处理
                    float alpha = tv_title_marginTop * 255 / TV_TITLE_MAX_TOP_MARGIN;

                    // Alpha is the title offset as a share of its reference scaled to 0..255:
                    // offset 50 of 100 gives 127.5, cast to 127. It is clamped because scrolling
                    // past four times the reference makes the offset negative.
                    if (alpha < 0) {
                        alpha = 0f;
                    }

                    if (alpha > 255) {
                        alpha = 255f;
                    }
                    tv_title.setTextColor(tv_title.getTextColors().withAlpha(((int) alpha)));
                    //***********************************************
                    titleLayoutParams.topMargin = (int) (tv_title_marginTop - TV_TITLE_MAX_TOP_MARGIN);
                    tv_title.setLayoutParams(titleLayoutParams);
                    searchParentLayoutParams.topMargin = (int) ll_search_marginTop_calculate;
                    searchParentLayoutParams.width = (int) ll_search_width;
                    search_ll_search.setLayoutParams(searchParentLayoutParams);
                    // The threshold equals imBarHeightMin; because of the earlier clamp, reaching
                    // it means the header is fully collapsed, so the bar turns opaque then and
                    // transparent again otherwise.
                    if (bar_bg_height_calculate <= (statusBarHeight + ScreenUtils.dp2px(mContext, 46))) {
                        if (rl_bar_root.getBackground() != null)
                            rl_bar_root.getBackground().mutate().setAlpha(255);
                    } else {
                        if (rl_bar_root.getBackground() != null)
                            rl_bar_root.getBackground().mutate().setAlpha(0);
                    }
                    //*****************************************************************************************
                    ViewGroup.LayoutParams layoutParams = iv_bar_bg.getLayoutParams();
                    // The header background height is applied last, after title, search box and
                    // bar opacity have been set for this same scrollY.
                    layoutParams.height = (int) (bar_bg_height_calculate);
                    iv_bar_bg.setLayoutParams(layoutParams);

                    last = scrollY;
                }
            });
        });


        // The cast in getScollYDistance requires the recycler's layout manager to be a
        // LinearLayoutManager.
        expertAdvicePresenter.initRecyclerView(false, recyclerView, null);


        initPopView();

        // Runs after initPopView because the update callbacks read popupViews by index, so the
        // popup views must exist before any popup data arrives.
        expertAdvicePresenter.updatePopDataList(true, -1, null);


    }

    //获取当前recycle的竖向偏移
    final int getScollYDistance(RecyclerView mRecyclerView) {
        // Estimates the offset as first visible position times that item's height minus its top.
        // Position 2, height 300, top −50 gives 650. The estimate is exact only while all rows
        // above have the same height; with no view for the position it returns 0.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    //初始化下拉菜单
    private void initCustomDropMenuTitle(CustomDropMenuTitle dropDownMenuTitle) {
        // Tab clicks go to the presenter's cached list for that index. An empty or null list sends
        // a load request carrying the index and tab view instead of opening the popup; otherwise
        // showPopView opens it at once.
        dropDownMenuTitle.setDropDownMenu(Arrays.asList(headers));
        dropDownMenuTitle.setOnTabClickListener((tab, position) -> {
            if (position == 0) {
                List<ExpertAdviceDoubleListView.DoubleListBean> sdCityList = expertAdvicePresenter.getSdCityList();
                if (null == sdCityList || sdCityList.size() == 0) {
                    expertAdvicePresenter.updatePopDataList(false, 0, tab);
                } else {
                    showPopView(0, tab);
                }
            } else if (position == 1) {
                List<ExpertAdviceDoubleListView.DoubleListBean> sdPeptList = expertAdvicePresenter.getSdPeptList();
                if (null == sdPeptList || sdPeptList.size() == 0) {
                    expertAdvicePresenter.updatePopDataList(false, 1, tab);
                } else {
                    showPopView(1, tab);
                }

            } else if (position == 2) {
                List<BaseDataEntity.DataEntity> sdOrderEmp = expertAdvicePresenter.getSdOrderEmp();
                if (null == sdOrderEmp || sdOrderEmp.size() == 0) {
                    expertAdvicePresenter.updatePopDataList(false, 2, tab);
                } else {
                    showPopView(2, tab);
                }

            } else if (position == 3) {
                List<DoctorAdviceFilterEntity> sdDoctorFilter = expertAdvicePresenter.getSdDoctorFilter();
                if (null == sdDoctorFilter || sdDoctorFilter.size() == 0) {
                    expertAdvicePresenter.updatePopDataList(false, 3, tab);
                } else {
                    showPopView(3, tab);

                }
            }

        });
    }


    /**
     * Clears both lists first, so calling it again cannot leave stale popups at the shifted
     * indexes. It then adds exactly one entry per tab to each list in header order.
     */
    private void initPopView() {
        popupViews.clear();
        rootViews.clear();
        //地址
        View addressView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_doctor_advice_address, null, false);
        // The address list view is looked up again by id in updatePopProvinceCityList, so that id
        // must stay unique within this popup.
        ExpertAdviceDoubleListView eadlv_address = addressView.findViewById(R.id.eadlv_address);
        LinearLayout address_ll_root = addressView.findViewById(R.id.ll_root);
        rootViews.add(address_ll_root);
        popupViews.add(addressView);
        // Maps the picked parent and child onto exactly one of region, province or city in the
        // params, clearing the other two, then re-queries. If parentPosition is −1 or out of
        // range, the params stay as they were and the tab label becomes empty.
        eadlv_address.setOnSelectedItemListener((parentPosition, position, itemName) -> {

            //先收集结果
            List<ExpertAdviceDoubleListView.DoubleListBean> data = eadlv_address.getData();
            // Re-applies the list the view currently holds through setNewData before the selection
            // is resolved.
            updatePopProvinceCityList(data);

            String resultAddressName = "";
            if (parentPosition != -1 && data.size() > parentPosition) {
                ExpertAdviceDoubleListView.DoubleListBean doubleListBean = data.get(parentPosition);
                List<ExpertAdviceDoubleListView.DoubleListBean> child = doubleListBean.getChild();
                if (position != -1 && child.size() > position) {
                    ExpertAdviceDoubleListView.DoubleListBean doubleListBean_child = child.get(position);
                    // A region child sets only cdRegn and clears province and city, so region and
                    // place filters are never sent together.
                    if (doubleListBean_child.isRegn()) {
                        queryDoctorAdviceParamsEntity.setCdProvince("");
                        queryDoctorAdviceParamsEntity.setCdRegn(doubleListBean_child.getId());
                        queryDoctorAdviceParamsEntity.setCdCity("");
                        resultAddressName = doubleListBean_child.getName();
                    } else {
                        queryDoctorAdviceParamsEntity.setCdRegn("");
                        // For "-1" province and city are both cleared and the label is reset to
                        // the first header value.
                        if ("-1".equals(doubleListBean_child.getId())) {
                            queryDoctorAdviceParamsEntity.setCdProvince("");
                            queryDoctorAdviceParamsEntity.setCdCity("");
                            resultAddressName = "全国";
                        } else if ("-2".equals(doubleListBean_child.getId())) {
                            // For "-2" the parent's id is used as the province, and the label is
                            // the parent's name.
                            queryDoctorAdviceParamsEntity.setCdProvince(doubleListBean.getId());
                            queryDoctorAdviceParamsEntity.setCdCity("");
                            resultAddressName = doubleListBean.getName();
                        } else if ("-3".equals(doubleListBean_child.getId())) {
                            // For "-3" the child's parent id and name are used as the city instead
                            // of the child's own values.
                            queryDoctorAdviceParamsEntity.setCdProvince("");
                            queryDoctorAdviceParamsEntity.setCdCity(doubleListBean_child.getParId());
                            resultAddressName = doubleListBean_child.getParName();
                        } else {
                            // Any other child id is used directly as the city.
                            queryDoctorAdviceParamsEntity.setCdCity(doubleListBean_child.getId());
                            queryDoctorAdviceParamsEntity.setCdProvince("");
                            resultAddressName = doubleListBean_child.getName();
                        }
                    }

                } else {
                    // A parent with no valid child index is treated as a whole province.
                    queryDoctorAdviceParamsEntity.setCdRegn("");
                    queryDoctorAdviceParamsEntity.setCdProvince(doubleListBean.getId());
                    queryDoctorAdviceParamsEntity.setCdCity("");
                    resultAddressName = doubleListBean.getName();
                }
            }

            // Dismissal triggers onDismiss, which resets the tab, before the query and the relabel
            // below.
            if (null != customPopupWindow && customPopupWindow.isShowing()) {
                customPopupWindow.dismiss();
            }
            expertAdvicePresenter.queryDoctorAdviceListByFilter(queryDoctorAdviceParamsEntity);
            updateTabName(0, resultAddressName);
        });//end of 地址

        //科室
        View departmentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_doctor_advice_department, null, false);
        // Department list, tab index 1; the same id lookup happens again in updatePopDepartList.
        ExpertAdviceDoubleListView eadlv_dep = departmentView.findViewById(R.id.eadlv_dep);
        LinearLayout dep_ll_root = departmentView.findViewById(R.id.ll_root);
        rootViews.add(dep_ll_root);
        popupViews.add(departmentView);

        // Same resolution as the address popup but over two fields: sdDept for a parent-level
        // choice, sdDepart for a child, with the other cleared each time.
        eadlv_dep.setOnSelectedItemListener((parentPosition, position, itemName) -> {

            //先收集结果
            List<ExpertAdviceDoubleListView.DoubleListBean> data = eadlv_dep.getData();
            updatePopDepartList(data);
            String resultDepName = "";
            // As with the address popup, an invalid parent index leaves the params unchanged and
            // sets an empty label.
            if (parentPosition != -1 && data.size() > parentPosition) {
                ExpertAdviceDoubleListView.DoubleListBean doubleListBean = data.get(parentPosition);
                List<ExpertAdviceDoubleListView.DoubleListBean> child = doubleListBean.getChild();
                if (position != -1 && child.size() > position) {
                    ExpertAdviceDoubleListView.DoubleListBean doubleListBean_child = child.get(position);
                    // For "-1" both department fields are cleared and the tab shows its original
                    // header text.
                    if ("-1".equals(doubleListBean_child.getId())) {
                        queryDoctorAdviceParamsEntity.setSdDepart("");
                        queryDoctorAdviceParamsEntity.setSdDept("");
                        resultDepName = "科室";
                    } else if ("-2".equals(doubleListBean_child.getId())) {
                        // For "-2" the parent's id is used as sdDept.
                        queryDoctorAdviceParamsEntity.setSdDepart("");
                        queryDoctorAdviceParamsEntity.setSdDept(doubleListBean.getId());
                        resultDepName = doubleListBean.getName();
                    } else {
                        queryDoctorAdviceParamsEntity.setSdDepart(doubleListBean_child.getId());
                        queryDoctorAdviceParamsEntity.setSdDept("");
                        resultDepName = doubleListBean_child.getName();
                    }
                } else {
                    // No valid child index falls back to the parent as sdDept.
                    queryDoctorAdviceParamsEntity.setSdDepart("");
                    queryDoctorAdviceParamsEntity.setSdDept(doubleListBean.getId());
                    resultDepName = doubleListBean.getName();
                }
            }

            if (null != customPopupWindow && customPopupWindow.isShowing()) {
                customPopupWindow.dismiss();
            }
            expertAdvicePresenter.queryDoctorAdviceListByFilter(queryDoctorAdviceParamsEntity);
            updateTabName(1, resultDepName);
        });


        //综合排序
        View sortView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_doctor_advice_sort, null, false);
        // Sort popup, tab index 2; unlike the others, its list is an adapter that the presenter
        // fills through updatePopSortList.
        LinearLayout sort_ll_root = sortView.findViewById(R.id.ll_root);
        RecyclerView sort_recy = sortView.findViewById(R.id.sort_recy);

        // Vertical list with a 1dp divider in the light grey colour.
        RecyclerViewUtils.initLinearV(mContext, sort_recy, R.color.COLOR_WHITE_F2F2F2, R.dimen.dip1);
        doctorAdviceSortAdapter = new DoctorAdviceSortAdapter();
        sort_recy.setAdapter(doctorAdviceSortAdapter);

        // Single choice: only the clicked row is marked selected. If no row matches the position,
        // code and name stay empty and an empty order code is sent.
        doctorAdviceSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<BaseDataEntity.DataEntity> datas = doctorAdviceSortAdapter.getData();
            String resultSortCode = "";
            String resultSortName = "";
            // Every row is visited so the previously selected one is cleared in the same pass.
            for (int i = 0; i < datas.size(); i++) {
                BaseDataEntity.DataEntity dataEntity = datas.get(i);
                if (i == position) {
                    dataEntity.setSelected(true);
                    resultSortCode = dataEntity.getCdSdca();
                    resultSortName = dataEntity.getNaSdca();

                } else {
                    dataEntity.setSelected(false);
                }
            }

            // A full refresh is needed because two rows change at once, the old selection and the
            // new one.
            doctorAdviceSortAdapter.notifyDataSetChanged();

            if (null != customPopupWindow && customPopupWindow.isShowing()) {
                customPopupWindow.dismiss();
            }

            // Sort code and direction are both stored on the shared params, so they persist across
            // later region or filter changes.
            queryDoctorAdviceParamsEntity.setOrderBy(resultSortCode);
            //排序码04、05为升序
            String orderAsce = "0";
            // Any other code, including an empty one, keeps the default direction "0".
            if (TextUtils.equals(resultSortCode, "04") || TextUtils.equals(resultSortCode, "05")) {
                orderAsce = "1";
            }

            // The direction is stored as "1" or "0" alongside the order code set above.
            queryDoctorAdviceParamsEntity.setOrderAsc(orderAsce);
            expertAdvicePresenter.queryDoctorAdviceListByFilter(queryDoctorAdviceParamsEntity);
            updateTabName(2, resultSortName);
        });
        rootViews.add(sort_ll_root);
        popupViews.add(sortView);

        //********************筛选******************
        View filterView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_doctor_advice_filter, null, false);
        // Filter popup, tab index 3; selection is staged and only applied when the submit button
        // is pressed.
        LinearLayout filter_ll_root = filterView.findViewById(R.id.ll_root);
        RecyclerView filter_recy = filterView.findViewById(R.id.filter_recy);

        RecyclerViewUtils.initLinearV(mContext, filter_recy, R.color.COLOR_WHITE_F2F2F2, R.dimen.dip1);
        doctorAdviceFilterAdapter = new DoctorAdviceFilterAdapter();
        filter_recy.setAdapter(doctorAdviceFilterAdapter);

        // Only stores the adapter's latest full result; nothing is queried until submit.
        doctorAdviceFilterAdapter.setOnSelectTagListener((position, tags, result) -> {
            doctorAdviceFilterEntityTempResult = result;
        });
        TextView tv_cancel = filterView.findViewById(R.id.tv_cancel);
        TextView tv_submit = filterView.findViewById(R.id.tv_submit);

        // Cancel clears every staged and displayed selection, restores the tab label, removes the
        // four filter criteria from the params and re-queries.
        tv_cancel.setOnClickListener(v -> {

            // Submitting again right after a cancel shows the toast until the user picks something
            // new.
            doctorAdviceFilterEntityTempResult = null;

            // Selection flags are cleared on two levels, groups and their children; deeper levels
            // are not visited.
            List<DoctorAdviceFilterEntity> data = doctorAdviceFilterAdapter.getData();
            if (data.size() > 0) {
                for (DoctorAdviceFilterEntity doctorAdviceFilterEntity : data) {//遍历第一层
                    doctorAdviceFilterEntity.setSelected(false);
                    List<DoctorAdviceFilterEntity> child = doctorAdviceFilterEntity.getChild();
                    if (null != child && child.size() > 0) {
                        for (DoctorAdviceFilterEntity childEntity : child) {
                            childEntity.setSelected(false);
                        }
                    }
                }
            }
            // resetData receives the same list instances with their flags now cleared.
            doctorAdviceFilterAdapter.resetData(data);
            updateTabName(3, "筛选");

            if (null != customPopupWindow && customPopupWindow.isShowing()) {
                customPopupWindow.dismiss();
            }

            // Nulls all four filter fields; the region, department and sort fields are left as
            // they are.
            queryDoctorAdviceParamsEntity.setCdSv(null);
            queryDoctorAdviceParamsEntity.setSdTitle(null);
            queryDoctorAdviceParamsEntity.setMakePres(null);
            queryDoctorAdviceParamsEntity.setSdHospitalCls(null);
            expertAdvicePresenter.queryDoctorAdviceListByFilter(queryDoctorAdviceParamsEntity);

        });

        // Submit turns the staged selection into the four filter fields on the params and a
        // comma-joined tab label built from the selected children's names.
        tv_submit.setOnClickListener(v -> {
            // Null only when the adapter has reported nothing since launch or the last cancel; the
            // popup then stays open.
            if (null == doctorAdviceFilterEntityTempResult) {
                showToast("请选择筛选条件");
                return;
            }
            // Cleared so keys from a previous submit cannot leak into this one.
            filterResultMap.clear();
            StringBuilder resultBuilder = new StringBuilder("");
            // Groups are dispatched by code: "01", "fwlx" and "title". A group with any other code
            // contributes neither a field nor a label.
            for (DoctorAdviceFilterEntity entity : doctorAdviceFilterEntityTempResult) {
                String tempCdSdca = entity.getCdSdca();

                // In the "01" group only two child codes set a field, as fixed values; every other
                // selected child still adds its name to the label.
                if ("01".equals(tempCdSdca)) {//医院
                    List<DoctorAdviceFilterEntity> child = entity.getChild();
                    if (null != child && child.size() > 0) {

                        for (DoctorAdviceFilterEntity doctorAdviceFilterEntity : child) {
                            String realCdSdca = doctorAdviceFilterEntity.getCdSdca();
                            // Selected sets the value and unselected removes the key; a later get
                            // on the missing key yields null.
                            if ("hospitalLever:12".equals(realCdSdca)) {
                                if (doctorAdviceFilterEntity.isSelected())
                                    filterResultMap.put("sdHospitalCls", "12");//如果为三级
                                else {
                                    filterResultMap.remove("sdHospitalCls");
                                }
                            } else if ("fgPres".equals(realCdSdca)) {
                                // Same put or remove rule for the prescription flag.
                                if (doctorAdviceFilterEntity.isSelected())
                                    filterResultMap.put("makePres", "1");//是否开处方
                                else {
                                    filterResultMap.remove("makePres");
                                }
                            }


                            // Labels are added independently of which fields were set, so the tab
                            // can list names that map to no query field.
                            if (doctorAdviceFilterEntity.isSelected()) {
                                resultBuilder.append(doctorAdviceFilterEntity.getNaSdca()).append(",");
                            }
                        }
                    }
                } else if ("fwlx".equals(tempCdSdca)) {
                    // Joins the codes of the selected children with commas: codes x and y give
                    // "x,y".
                    List<DoctorAdviceFilterEntity> child = entity.getChild();
                    StringBuilder resultCdSvBuilder = new StringBuilder("");
                    if (null != child && child.size() > 0) {

                        // Codes and display names are appended in the same pass, so both keep the
                        // children's order.
                        for (int i = 0; i < child.size(); i++) {
                            DoctorAdviceFilterEntity doctorAdviceFilterEntity = child.get(i);
                            if (doctorAdviceFilterEntity.isSelected()) {
                                resultCdSvBuilder.append(doctorAdviceFilterEntity.getCdSdca()).append(",");
                                resultBuilder.append(doctorAdviceFilterEntity.getNaSdca()).append(",");
                            }
                        }

                    }

                    // Drops the trailing comma left by the join.
                    if (resultCdSvBuilder.length() > 0) {
                        resultCdSvBuilder.deleteCharAt(resultCdSvBuilder.length() - 1);
                    }

                    // Put even when nothing is selected, giving an empty string rather than null.
                    // If the group itself is missing from the result, cdSv stays null.
                    filterResultMap.put("cdSv", resultCdSvBuilder.toString());

                } else if ("title".equals(tempCdSdca)) {
                    // Same comma-join as the previous group, stored under sdTitle.
                    List<DoctorAdviceFilterEntity> child = entity.getChild();
                    StringBuilder resultTitleBuilder = new StringBuilder("");
                    if (null != child && child.size() > 0) {
                        for (int i = 0; i < child.size(); i++) {
                            DoctorAdviceFilterEntity doctorAdviceFilterEntity = child.get(i);
                            if (doctorAdviceFilterEntity.isSelected()) {
                                resultTitleBuilder.append(doctorAdviceFilterEntity.getCdSdca()).append(",");
                                resultBuilder.append(doctorAdviceFilterEntity.getNaSdca()).append(",");
                            }
                        }
                    }
                    if (resultTitleBuilder.length() > 0) {
                        resultTitleBuilder.deleteCharAt(resultTitleBuilder.length() - 1);
                    }
                    filterResultMap.put("sdTitle", resultTitleBuilder.toString());
                }

            }
            // Removes the trailing comma of the label, so names a and b become "a,b".
            if (resultBuilder.length() > 0) {
                resultBuilder.deleteCharAt(resultBuilder.length() - 1);
            }

            // Kept in a field; when empty, the tab falls back to its default header text.
            filterName = resultBuilder.toString();

            if (null != customPopupWindow && customPopupWindow.isShowing()) {
                customPopupWindow.dismiss();
            }

            // All four fields are overwritten together, so a criterion that was dropped becomes
            // null instead of keeping its old value.
            queryDoctorAdviceParamsEntity.setCdSv(filterResultMap.get("cdSv"));
            queryDoctorAdviceParamsEntity.setMakePres(filterResultMap.get("makePres"));
            queryDoctorAdviceParamsEntity.setSdTitle(filterResultMap.get("sdTitle"));
            queryDoctorAdviceParamsEntity.setSdHospitalCls(filterResultMap.get("sdHospitalCls"));

            expertAdvicePresenter.queryDoctorAdviceListByFilter(queryDoctorAdviceParamsEntity);
            // The tab text is the joined names, or the default header when nothing produced a
            // name.
            updateTabName(3, TextUtils.isEmpty(filterName) ? "筛选" : filterName);
        });

        rootViews.add(filter_ll_root);
        popupViews.add(filterView);

    }

    /**
     * Strips the auto-location suffix from the label, then writes the text onto the tab text view
     * at the given index, which is cast to TextView.
     */
    private void updateTabName(int position, String resultDepName) {

        // A null label is not stripped and is passed on unchanged.
        if (null != resultDepName && resultDepName.contains("（自动定位）")) {
            resultDepName = resultDepName.replace("（自动定位）", "");
        }

        ((TextView) dropDownMenuTitle.getTabTextView().get(position)).setText(resultDepName);
    }


    @Override
    public void setListener() {
        // This activity handles both clicks in onClick, dispatching by view id.
        rl_back_icon.setOnClickListener(this);
        search_ll_search.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // First list load; the arguments are passed through to the presenter unchanged.
        expertAdvicePresenter.queryDoctorAdviceList(false, true);
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen, and the search box opens the separate search activity.
        int id = v.getId();
        if (id == R.id.rl_back_icon) {
            finish();
        } else if (id == R.id.search_ll_search) {
            DoctorIntent.openDoctorAdviceSearchActivity("");
        }
    }

    @Override
    public void showPopView(int index, View view) {
        // The popup showing now is dismissed first, which also fires onDismiss, so only one popup
        // is ever open.
        if (null != customPopupWindow && customPopupWindow.isShowing()) {
            customPopupWindow.dismiss();
        }
        // A new window is built on each call around the cached content and root for the index; the
        // index must be 0 to 3 to match the lists.
        customPopupWindow = new CustomDropMenuTitle.CustomPopupWindow(popupViews.get(index), rootViews.get(index), this);
        customPopupWindow.setOnDismissListener(this);
        customPopupWindow.showAsDropDown(dropDownMenuTitle);
    }

    /**
     * The popup is dismissed so it does not outlive the activity's window, and the presenter is
     * told that the view is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != customPopupWindow && customPopupWindow.isShowing()) {
            customPopupWindow.dismiss();
        }
        if (null != expertAdvicePresenter) {
            expertAdvicePresenter.onDetachedView();
        }
    }

    /**
     * Both loading methods delegate to the base class's delayed-close dialog.
     */
    @Override
    public void showLoadingDialog() {
        showDelayCloseDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissDelayCloseDialog();
    }

    /**
     * Looks the list view up inside popup 0 on each call rather than keeping a field, so the list
     * views themselves are never stored on the activity.
     */
    @Override
    public void updatePopProvinceCityList(List<ExpertAdviceDoubleListView.DoubleListBean> data) {
        View addressView = popupViews.get(0);
        ExpertAdviceDoubleListView eadlv_address = addressView.findViewById(R.id.eadlv_address);
        eadlv_address.setNewData(data);
    }

    /**
     * Same lookup inside popup 1 for the department list.
     */
    @Override
    public void updatePopDepartList(List<ExpertAdviceDoubleListView.DoubleListBean> data) {
        View departmentView = popupViews.get(1);
        ExpertAdviceDoubleListView eadlv_dep = departmentView.findViewById(R.id.eadlv_dep);
        eadlv_dep.setNewData(data);
    }

    /**
     * The adapters already exist, since initPopView runs before the first data request in
     * initView.
     */
    @Override
    public void updatePopSortList(List<BaseDataEntity.DataEntity> data) {
        doctorAdviceSortAdapter.setNewData(data);
    }

    /**
     * Replaces the filter adapter's list. The staged selection in
     * doctorAdviceFilterEntityTempResult is not reset here.
     */
    @Override
    public void updatePopDoctorFilterList(List<DoctorAdviceFilterEntity> data) {
        doctorAdviceFilterAdapter.setNewData(data);
    }

    /**
     * Runs on every popup dismissal, whether caused by a selection, a cancel, a new popup
     * replacing the old one, or the destroy path.
     */
    @Override
    public void onDismiss() {
        dropDownMenuTitle.onResetTab();
    }
}
