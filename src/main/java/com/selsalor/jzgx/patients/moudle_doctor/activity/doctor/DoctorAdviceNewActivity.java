/*
 * Drives an expert-consultation listing screen that has four drop-down filter tabs (region,
 * department, sort order, attribute filters) and a header that collapses as the list scrolls. The
 * presenter owns the list and the cached option data. The activity turns each tab pick into fields
 * on one shared query-parameter object and asks the presenter to re-query with it. Two copies of
 * the tab strip exist: one scrolls inside the list header and one is pinned under the top bar. The
 * scroll listener swaps between them, and tab switches and labels are mirrored between the two.
 * Each tab opens a popup built from the view at the same index in the two parallel view lists.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.doctor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.widget.CustomDropMenuTitle;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.DoctorAdviceFilterAdapter;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.DoctorAdviceSortAdapter;
import com.selsalor.jzgx.patients.moudle_doctor.entity.BaseDataEntity.DataEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.DoctorAdviceFilterEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.QueryDoctorAdviceParamsEntity;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.DoctorAdvicePresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IDoctorAdviceView;
import com.selsalor.jzgx.patients.moudle_doctor.widget.ExpertAdviceDoubleListView;
import com.selsalor.jzgx.patients.moudle_doctor.widget.ExpertAdviceDoubleListView.DoubleListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 专家咨询
 */
public class DoctorAdviceNewActivity extends BaseActivity implements IDoctorAdviceView, PopupWindow.OnDismissListener {

    /**
     * Handed to the presenter at creation and to the search screen when the search box is tapped.
     */
    String cityCode;
    /**
     * Tab order fixes the indices used everywhere else: 0 region, 1 department, 2 sort, 3 filter,
     * matching the popup list positions and the updateTabName indices.
     */
    private String[] headers = {"全国", "科室", "综合排序", "筛选"};
    private RelativeLayout rl_back_icon;
    CustomDropMenuTitle dropDownMenuTitle;
    CustomDropMenuTitle dropDownMenuTitle2;
    LinearLayout.LayoutParams titleLayoutParams;
    LinearLayout search_ll_search;
    RelativeLayout.LayoutParams searchParentLayoutParams;

    /**
     * Parallel to rootViews: entry i is the whole popup content for tab i and rootViews entry i is
     * its inner root, so both must be filled in tab order.
     */
    private List<View> popupViews = new ArrayList<>();
    private List<View> rootViews = new ArrayList<>();
    private DoctorAdviceSortAdapter doctorAdviceSortAdapter;
    private DoctorAdviceFilterAdapter doctorAdviceFilterAdapter;
    /**
     * Only one popup is kept; showPopView dismisses and replaces it on every open.
     */
    private CustomDropMenuTitle.CustomPopupWindow customPopupWindow;
    private DoctorAdvicePresenter expertAdvicePresenter;

    /**
     * Scratch map rebuilt from scratch on each filter submit; keys absent after a submit come back
     * as null from get().
     */
    private HashMap<String, String> filterResultMap = new HashMap<>();
    /**
     * Latest selection snapshot reported by the filter adapter; null until the user picks a tag
     * and again after reset.
     */
    private List<DoctorAdviceFilterEntity> doctorAdviceFilterEntityTempResult;
    /**
     * Comma-joined display names of the selected filter tags, used as the filter tab label.
     */
    private String filterName;
    //筛选条件参数
    private QueryDoctorAdviceParamsEntity queryDoctorAdviceParamsEntity = new QueryDoctorAdviceParamsEntity();
    //height 状态栏高度
    int statusBarHeight;
    //search的位置
    float LL_SEARCH_MIN_TOP_MARGIN;
    /**
     * Scroll bounds in pixels: the search box top margin moves between the MIN and MAX margins and
     * its width between MAX and MIN width.
     */
    float LL_SEARCH_MAX_TOP_MARGIN;
    //TV_TITLE的位置
    float TV_TITLE_MAX_TOP_MARGIN;
    float LL_SEARCH_MAX_WIDTH;
    float LL_SEARCH_MIN_WIDTH;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_advice_new;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_hzapp_12001");
        expertAdvicePresenter = new DoctorAdvicePresenter(this, this, cityCode);
        // Removes the base activity's own title bar so this layout's transparent title row sits
        // over the header image.
        llRoot.removeView(titleBarLayout);
        RelativeLayout rl_title_root = findViewById(R.id.rl_title_root);
        rl_title_root.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tv_back = findViewById(R.id.tv_back);
        rl_back_icon = findViewById(R.id.rl_back_icon);
        tv_back.setBackgroundResource(R.drawable.ic_arrow_left_white);
        findViewById(R.id.line_view).setVisibility(View.GONE);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("专家咨询");
        titleLayoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();

        View view_bar = findViewById(R.id.view_bar);
        search_ll_search = findViewById(R.id.search_ll_search);
        // Makes the status bar translucent and returns its height, which every later margin
        // calculation adds in.
        statusBarHeight = setTransStatusBar(view_bar);

        searchParentLayoutParams = (RelativeLayout.LayoutParams) search_ll_search.getLayoutParams();
        // The search box starts 64dp below the status bar, the same value as
        // LL_SEARCH_MAX_TOP_MARGIN, so scroll offset 0 leaves it in place.
        searchParentLayoutParams.topMargin = ScreenUtils.dp2px(mContext, 64) + statusBarHeight;
        search_ll_search.setLayoutParams(searchParentLayoutParams);

        RelativeLayout rlBarRoot = findViewById(R.id.rl_bar_root);
        // mutate() gives this view its own drawable state, so the alpha change does not leak to
        // other users of the same drawable. The bar starts fully transparent and becomes opaque
        // only once the pinned tabs show.
        rlBarRoot.getBackground().mutate().setAlpha(0);

        @SuppressLint("InflateParams") final View headerView = View.inflate(mContext, R.layout.layout_doctor_advice_header, null);
        ImageView ivBarBg = headerView.findViewById(R.id.iv_bar_bg);
        dropDownMenuTitle = headerView.findViewById(R.id.dropDownMenuTitle);
        ViewGroup.LayoutParams layoutParams = ivBarBg.getLayoutParams();
        // Header image spans the status bar plus 64dp title/search area plus 35dp tab strip plus
        // 15dp, so it sits behind the transparent bar.
        layoutParams.height = statusBarHeight + ScreenUtils.dp2px(mContext, 64) + ScreenUtils.dp2px(mContext, 35) + ScreenUtils.dp2px(mContext, 15);
        ivBarBg.setLayoutParams(layoutParams);

        LL_SEARCH_MIN_TOP_MARGIN = statusBarHeight + ScreenUtils.dp2px(mContext, 5.5f);
        LL_SEARCH_MAX_TOP_MARGIN = statusBarHeight + ScreenUtils.dp2px(mContext, 64);
        LL_SEARCH_MAX_WIDTH = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 30);
        LL_SEARCH_MIN_WIDTH = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 70);
        // Provisional value; it is replaced inside the posted runnable with the title's measured
        // screen position.
        TV_TITLE_MAX_TOP_MARGIN = ScreenUtils.dp2px(this, 10);

        dropDownMenuTitle2 = findViewById(R.id.dropDownMenuTitle2);
        initCustomDropMenuTitle(dropDownMenuTitle);
        initCustomDropMenuTitle(dropDownMenuTitle2);
        //监听tab的切换
        dropDownMenuTitle.setOnSwitchMenuListener(new CustomDropMenuTitle.OnSwitchMenuListener() {
            @Override
            public void onSwitchMenu(int tabListSelectedIndex) {
                dropDownMenuTitle2.switchMenu(tabListSelectedIndex);
            }

            @Override
            public void onCancel(int tabListSelectedIndex) {
                dropDownMenuTitle2.switchMenu(tabListSelectedIndex);
            }
        });
        // Mirror of the listener above, so a tab switched on either strip is shown on both.
        dropDownMenuTitle2.setOnSwitchMenuListener(new CustomDropMenuTitle.OnSwitchMenuListener() {
            @Override
            public void onSwitchMenu(int tabListSelectedIndex) {
                dropDownMenuTitle.switchMenu(tabListSelectedIndex);
            }

            @Override
            public void onCancel(int tabListSelectedIndex) {
                dropDownMenuTitle.switchMenu(tabListSelectedIndex);
            }
        });
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);

        // Posted so it runs after layout. Only then does getLocationOnScreen return the title's
        // real position, and only then is the scroll listener attached.
        dropDownMenuTitle.post(new Runnable() {
            @Override
            public void run() {
                // The pinned strip starts hidden; the scroll listener shows it once the header
                // strip reaches the top bar.
                dropDownMenuTitle2.setVisibility(View.GONE);
                int[] location = new int[2];
                tvTitle.getLocationOnScreen(location);
                // Title's distance below the status bar, in pixels. This becomes the divisor for
                // the title fade and the base for its upward shift.
                TV_TITLE_MAX_TOP_MARGIN = location[1] - statusBarHeight;
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    float alphaStart = 0;
                    int totalDy = 0;

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Recomputed from the layout on each callback instead of summing dy, so
                        // the value follows the list's actual position.
                        totalDy = getScollYDistance(recyclerView);
                        super.onScrolled(recyclerView, dx, dy);
                        // Search box rises one pixel per pixel scrolled until it reaches the
                        // minimum margin. For example, with a maximum of 200px and a 100px scroll
                        // it sits at 100px.
                        float marginTop = (LL_SEARCH_MAX_TOP_MARGIN) - totalDy;
                        // Width shrinks 1.3px per pixel scrolled, floored at screen width minus
                        // 70dp. At 3x density the 40dp range is 120px, reached after about 92px of
                        // scroll.
                        float searchWidth = LL_SEARCH_MAX_WIDTH - (1.3f * totalDy);
                        float titleTopMargin = (float) (TV_TITLE_MAX_TOP_MARGIN - (0.25 * totalDy));
                        searchWidth = Math.max(searchWidth, LL_SEARCH_MIN_WIDTH);
                        if (marginTop < LL_SEARCH_MIN_TOP_MARGIN) {
                            marginTop = LL_SEARCH_MIN_TOP_MARGIN;
                        }

                        if (searchWidth < LL_SEARCH_MIN_WIDTH) {
                            searchWidth = LL_SEARCH_MIN_WIDTH;
                        }

                        // Title fades with its shift. With TV_TITLE_MAX_TOP_MARGIN 60 and a 120px
                        // scroll, titleTopMargin is 30 and alpha is 127. At 240px alpha is 0, and
                        // the clamps keep it within 0..255.
                        alphaStart = titleTopMargin * 255 / TV_TITLE_MAX_TOP_MARGIN;
                        if (alphaStart < 0) {
                            alphaStart = 0;
                        }
                        if (alphaStart > 255) {
                            alphaStart = 255;
                        }
                        tvTitle.setTextColor(tvTitle.getTextColors().withAlpha((int) alphaStart));
                        // Negative offset moves the title up by a quarter of the scroll distance;
                        // for example, -30px at a 120px scroll.
                        titleLayoutParams.topMargin = (int) (titleTopMargin - TV_TITLE_MAX_TOP_MARGIN);
                        tvTitle.setLayoutParams(titleLayoutParams);
                        searchParentLayoutParams.topMargin = (int) marginTop;
                        searchParentLayoutParams.width = (int) searchWidth;
                        search_ll_search.setLayoutParams(searchParentLayoutParams);

                        float scale = totalDy / (float) (statusBarHeight + ScreenUtils.dp2px(mContext, 46));
                        if (scale < 0) {
                            scale = 0;
                        }
                        if (scale > 1) {
                            scale = 1;
                        }
                        int[] locations = new int[2];
                        dropDownMenuTitle.getLocationOnScreen(locations);
                        // Swap point is when the header strip's top on screen reaches the bottom
                        // of the status bar plus the 46dp bar.
                        if (locations[1] <= (statusBarHeight + ScreenUtils.dp2px(mContext, 46))) {
                            //显示第二个
                            if (dropDownMenuTitle2.getVisibility() != View.VISIBLE) {
                                dropDownMenuTitle.setVisibility(View.INVISIBLE);
                                dropDownMenuTitle2.setVisibility(View.VISIBLE);
                            }
                            if (rlBarRoot.getBackground() != null)
                                rlBarRoot.getBackground().mutate().setAlpha(255);
                        } else {
                            //显示第一个
                            if (dropDownMenuTitle2.getVisibility() != View.GONE) {
                                dropDownMenuTitle2.setVisibility(View.GONE);
                                dropDownMenuTitle.setVisibility(View.VISIBLE);
                            }
                            if (rlBarRoot.getBackground() != null)
                                rlBarRoot.getBackground().mutate().setAlpha(0);
                        }
                    }
                });
            }
        });
        // The presenter must install a LinearLayoutManager here, because getScollYDistance casts
        // to it.
        expertAdvicePresenter.initRecyclerView(false, recyclerView, headerView);
        initPopView();
        // Initial option-data request, made with no tab index and no anchor view.
        expertAdvicePresenter.updatePopDataList(true, -1, null);
    }

    //估算rv滚动距离：第一个可见item的位置乘以它的高度，再减去它顶部的偏移
    final int getScollYDistance(RecyclerView rv) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        final int position = layoutManager.findFirstVisibleItemPosition();
        final View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        final int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Runs for both strips, so a tap on either one goes through the same per-tab logic.
     */
    private void initCustomDropMenuTitle(final CustomDropMenuTitle customDropMenuTitle) {
        //初始化DropDownMenuTitle
        customDropMenuTitle.setDropDownMenu(Arrays.asList(headers));
        //监听tab点击变换
        customDropMenuTitle.setOnTabClickListener(new CustomDropMenuTitle.OnTabClickListener() {
            @Override
            public void onTabClick(TextView v, int position) {
                // Each tab opens its popup straight away when the presenter already holds its
                // options. If the cached list is null or empty, it instead asks the presenter to
                // load that tab, passing the tapped view along.
                if (position == 0) {
                    AppUtils.mobclickAgent("hmtc_hzapp_12003");
                    List<DoubleListBean> sdCityList = expertAdvicePresenter.getSdCityList();
                    if (sdCityList == null || sdCityList.size() == 0) {
                        //需要请求接口
                        expertAdvicePresenter.updatePopDataList(false, 0, v);
                    } else {
                        showPopView(0, v);
                    }

                } else if (position == 1) {
                    AppUtils.mobclickAgent("hmtc_hzapp_12004");
                    List<DoubleListBean> sdPeptList = expertAdvicePresenter.getSdPeptList();
                    if (sdPeptList == null || sdPeptList.size() == 0) {
                        //需要请求接口
                        expertAdvicePresenter.updatePopDataList(false, 1, v);
                    } else {
                        showPopView(1, v);
                    }
                } else if (position == 2) {
                    AppUtils.mobclickAgent("hmtc_hzapp_12005");
                    List<DataEntity> sdOrderEmp = expertAdvicePresenter.getSdOrderEmp();
                    if (sdOrderEmp == null || sdOrderEmp.size() == 0) {
                        //需要请求接口
                        expertAdvicePresenter.updatePopDataList(false, 2, v);
                    } else {
                        showPopView(2, v);
                    }
                } else if (position == 3) {
                    AppUtils.mobclickAgent("hmtc_hzapp_12006");
                    List<DoctorAdviceFilterEntity> sdDoctorFilter = expertAdvicePresenter.getSdDoctorFilter();
                    if (sdDoctorFilter == null || sdDoctorFilter.size() == 0) {
                        //需要请求接口
                        expertAdvicePresenter.updatePopDataList(false, 3, v);
                    } else {
                        showPopView(3, v);
                    }
                }
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initPopView() {
        // Cleared first so the lists always hold exactly the four entries in tab order, even if
        // this runs again.
        popupViews.clear();
        rootViews.clear();
        //地址
        View popView0 = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_doctor_advice_address, null);
        ExpertAdviceDoubleListView doublelistviewAddress = popView0.findViewById(R.id.eadlv_address);
        LinearLayout ll_root0 = popView0.findViewById(R.id.ll_root);
        rootViews.add(ll_root0);
        popupViews.add(popView0);

        //监听
        doublelistviewAddress.setOnSelectedItemListener(new ExpertAdviceDoubleListView.OnSelectedItemListener() {
            @Override
            public void onItemSelected(int firstPosition, int secondPosition, String text) {
                // Reads the list from the view itself and pushes it back through
                // updatePopProvinceCityList before resolving the picked positions.
                List<DoubleListBean> data = doublelistviewAddress.getData();
                // 使用最新数据
                updatePopProvinceCityList(data);
                String adviceName = "";
                // Each branch leaves at most one of province, city and region non-empty. If
                // firstPosition is -1 or out of range, the fields stay unchanged, the query still
                // runs and the tab label becomes an empty string.
                if (firstPosition != -1 && data.size() > firstPosition) {
                    DoubleListBean doubleListBean = data.get(firstPosition);
                    List<DoubleListBean> child = doubleListBean.getChild();
                    // A missing or out-of-range second position means the first-level entry itself
                    // was chosen, handled by the final else.
                    if (secondPosition != -1 && child.size() > secondPosition) {
                        DoubleListBean secondBean = child.get(secondPosition);
                        // Region entries filter by region code alone and clear province and city.
                        if (secondBean.isRegn()) {
                            queryDoctorAdviceParamsEntity.setCdProvince("");
                            queryDoctorAdviceParamsEntity.setCdRegn(secondBean.getId());
                            queryDoctorAdviceParamsEntity.setCdCity("");
                            adviceName = secondBean.getName();
                        } else {//省
                            queryDoctorAdviceParamsEntity.setCdRegn("");
                            //选择了全国-1 或者 城市-定位 -2 或者 城市-自定义 -3
                            if ("-1".equals(secondBean.getId())) {
                                queryDoctorAdviceParamsEntity.setCdProvince("");
                                queryDoctorAdviceParamsEntity.setCdCity("");
                                adviceName = "全国";
                            } else if ("-2".equals(secondBean.getId())) {
                                queryDoctorAdviceParamsEntity.setCdProvince(doubleListBean.getId());
                                queryDoctorAdviceParamsEntity.setCdCity("");
                                adviceName = doubleListBean.getName();
                            } else if ("-3".equals(secondBean.getId())) {
                                queryDoctorAdviceParamsEntity.setCdProvince("");
                                //如果是3有定位，取定位的city
                                queryDoctorAdviceParamsEntity.setCdCity(secondBean.getParId());
                                adviceName = secondBean.getParName();
                            } else {//选择了不是-1，-2，-3的城市
                                queryDoctorAdviceParamsEntity.setCdCity(secondBean.getId());
                                queryDoctorAdviceParamsEntity.setCdProvince("");
                                adviceName = secondBean.getName();
                            }
                        }
                    } else {
                        queryDoctorAdviceParamsEntity.setCdRegn("");
                        queryDoctorAdviceParamsEntity.setCdProvince(doubleListBean.getId());
                        queryDoctorAdviceParamsEntity.setCdCity("");
                        adviceName = doubleListBean.getName();
                    }
                }
                // The popup closes before the query starts and the tab is relabelled.
                if (customPopupWindow != null && customPopupWindow.isShowing()) {
                    customPopupWindow.dismiss();
                }
                expertAdvicePresenter.queryDoctorAdviceListByFilter(queryDoctorAdviceParamsEntity);
                updateTabName(0, adviceName);
            }

        });
        //科室
        View popView1 = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_doctor_advice_department, null);
        ExpertAdviceDoubleListView doublelistviewDepartment = popView1.findViewById(R.id.eadlv_dep);
        LinearLayout ll_root = popView1.findViewById(R.id.ll_root);
        rootViews.add(ll_root);
        popupViews.add(popView1);
        //监听
        doublelistviewDepartment.setOnSelectedItemListener(new ExpertAdviceDoubleListView.OnSelectedItemListener() {
            @Override
            public void onItemSelected(int firstPosition, int secondPosition, String text) {
                // Same pattern as the region list: the view's own data is pushed back, then the
                // picked positions are resolved.
                List<DoubleListBean> data = doublelistviewDepartment.getData();
                // 使用最新数据
                updatePopDepartList(data);
                String downMenuName = "";
                if (firstPosition != -1 && data.size() > firstPosition) {
                    DoubleListBean doubleListBean = data.get(firstPosition);
                    List<DoubleListBean> child = doubleListBean.getChild();
                    if (secondPosition != -1 && child.size() > secondPosition) {
                        DoubleListBean secondBean = child.get(secondPosition);
                        // "-1" clears both department fields and restores the default "科室" label.
                        // "-2" filters by the parent group. Any other child filters by its own id.
                        // Only one of the two fields is set at a time.
                        if ("-1".equals(secondBean.getId())) {
                            queryDoctorAdviceParamsEntity.setSdDepart("");
                            queryDoctorAdviceParamsEntity.setSdDept("");
                            downMenuName = "科室";
                        } else if ("-2".equals(secondBean.getId())) {
                            queryDoctorAdviceParamsEntity.setSdDepart("");
                            queryDoctorAdviceParamsEntity.setSdDept(doubleListBean.getId());
                            downMenuName = doubleListBean.getName();
                        } else {
                            queryDoctorAdviceParamsEntity.setSdDepart(secondBean.getId());
                            queryDoctorAdviceParamsEntity.setSdDept("");
                            downMenuName = secondBean.getName();
                        }
                    } else {
                        queryDoctorAdviceParamsEntity.setSdDepart("");
                        queryDoctorAdviceParamsEntity.setSdDept(doubleListBean.getId());
                        downMenuName = doubleListBean.getName();
                    }

                }
                if (customPopupWindow != null && customPopupWindow.isShowing()) {
                    customPopupWindow.dismiss();
                }
                expertAdvicePresenter.queryDoctorAdviceListByFilter(queryDoctorAdviceParamsEntity);
                updateTabName(1, downMenuName);
            }

        });
        //综合排序
        View popView2 = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_doctor_advice_sort, null);
        LinearLayout llRoot = popView2.findViewById(R.id.ll_root);
        final RecyclerView sort_recy = popView2.findViewById(R.id.sort_recy);
        RecyclerViewUtils.initLinearV(mContext, sort_recy, R.color.COLOR_WHITE_F2F2F2, R.dimen.dip1);
        this.doctorAdviceSortAdapter = new DoctorAdviceSortAdapter();
        sort_recy.setAdapter(doctorAdviceSortAdapter);
        doctorAdviceSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<DataEntity> data = doctorAdviceSortAdapter.getData();
                // 单选
                String cdDor = "";
                String naCdDor = "";
                // Single choice: exactly the tapped row is marked selected and all others are
                // cleared, before the adapter redraws.
                for (int i = 0; i < data.size(); i++) {
                    DataEntity dataEntity = data.get(i);
                    if (i == position) {
                        dataEntity.setSelected(true);
                        cdDor = dataEntity.getCdSdca();
                        naCdDor = dataEntity.getNaSdca();
                    } else {
                        dataEntity.setSelected(false);
                    }
                }
                doctorAdviceSortAdapter.notifyDataSetChanged();
                if (customPopupWindow != null && customPopupWindow.isShowing()) {
                    customPopupWindow.dismiss();
                }
                queryDoctorAdviceParamsEntity.setOrderBy(cdDor);
                // Codes "04" and "05" sort ascending ("1"); every other code sorts descending
                // ("0").
                queryDoctorAdviceParamsEntity.setOrderAsc(TextUtils.equals(cdDor, "04") || TextUtils.equals(cdDor, "05") ? "1" : "0");
                expertAdvicePresenter.queryDoctorAdviceListByFilter(queryDoctorAdviceParamsEntity);
                updateTabName(2, naCdDor);
            }

        });

        rootViews.add(llRoot);
        popupViews.add(popView2);

        //筛选
        View popView3 = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_doctor_advice_filter, null);
        LinearLayout ll_root3 = popView3.findViewById(R.id.ll_root);
        RecyclerView filter_recy = popView3.findViewById(R.id.filter_recy);
        RecyclerViewUtils.initLinearV(mContext, filter_recy, R.color.COLOR_WHITE_F2F2F2, R.dimen.dip1);
        this.doctorAdviceFilterAdapter = new DoctorAdviceFilterAdapter();
        filter_recy.setAdapter(doctorAdviceFilterAdapter);
        // Tag taps only record the snapshot here. Nothing is queried until the submit button is
        // pressed.
        doctorAdviceFilterAdapter.setOnSelectTagListener(new DoctorAdviceFilterAdapter.OnSelectTagListener() {
            @Override
            public void onSelectTags(int groupPosition, Set<Integer> selectedSet, List<DoctorAdviceFilterEntity> temResult) {
                doctorAdviceFilterEntityTempResult = temResult;
            }

        });
        //重置按钮
        TextView tv_cancel = popView3.findViewById(R.id.tv_cancel);
        //确定按钮
        TextView tv_submit = popView3.findViewById(R.id.tv_submit);
        //重置按钮
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the selection and the query fields but does not run a new query;
                // the list only refreshes on the next query.
                doctorAdviceFilterEntityTempResult = null;
                // Clears selection on every group and its children, then hands the same list back
                // to the adapter to redraw.
                List<DoctorAdviceFilterEntity> data = doctorAdviceFilterAdapter.getData();
                if (data.size() > 0) {
                    for (DoctorAdviceFilterEntity entity : data) {
                        entity.setSelected(false);
                        List<DoctorAdviceFilterEntity> child = entity.getChild();
                        if (child != null && child.size() > 0) {
                            for (DoctorAdviceFilterEntity subEntity : child) {
                                subEntity.setSelected(false);
                            }
                        }
                    }
                }
                doctorAdviceFilterAdapter.resetData(data);
                updateTabName(3, "筛选");
                // Null, not empty string, marks these filters as unset; submit instead sends ""
                // for a category group with no picks.
                queryDoctorAdviceParamsEntity.setCdSv(null);
                queryDoctorAdviceParamsEntity.setSdTitle(null);
                queryDoctorAdviceParamsEntity.setMakePres(null);
                queryDoctorAdviceParamsEntity.setSdHospitalCls(null);
            }
        });

        //确定按钮
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the display names of every selected tag across all groups,
                // comma-joined, for the tab label.
                StringBuilder sb = new StringBuilder("");
                filterResultMap.clear();
                if (doctorAdviceFilterEntityTempResult != null) {
                    for (DoctorAdviceFilterEntity entity : doctorAdviceFilterEntityTempResult) {
                        String cdSdca = entity.getCdSdca();
                        //如果是分类
                        if ("01".equals(cdSdca)) {
                            List<DoctorAdviceFilterEntity> child = entity.getChild();
                            if (child != null && child.size() > 0) {
                                for (DoctorAdviceFilterEntity subEntity : child) {
                                    String subCdSdca = subEntity.getCdSdca();
                                    //删除或者添加hospitalLever
                                    if ("hospitalLever:12".equals(subCdSdca)) {
                                        if (subEntity.isSelected()) {
                                            filterResultMap.put("sdHospitalCls", "12");
                                        } else {
                                            filterResultMap.remove("sdHospitalCls");
                                        }
                                    } else if ("fgPres".equals(subCdSdca)) {
                                        if (subEntity.isSelected()) {
                                            filterResultMap.put("makePres", "1");
                                        } else {
                                            filterResultMap.remove("makePres");
                                        }
                                    }
                                    if (subEntity.isSelected()) {
                                        sb.append(subEntity.getNaSdca());
                                        sb.append(",");

                                    }

                                }
                            }
                            //如果是服务类型
                        } else if ("fwlx".equals(cdSdca)) {
                            List<DoctorAdviceFilterEntity> child = entity.getChild();
                            StringBuilder subSb = new StringBuilder("");
                            if (child != null && child.size() > 0) {
                                for (int i = 0; i < child.size(); i++) {
                                    DoctorAdviceFilterEntity subEntity = child.get(i);
                                    if (subEntity.isSelected()) {
                                        subSb.append(subEntity.getCdSdca());
                                        subSb.append(",");

                                        sb.append(subEntity.getNaSdca());
                                        sb.append(",");
                                    }
                                }
                            }
                            if (subSb.length() > 0) {
                                subSb.deleteCharAt(subSb.length() - 1);
                            }
                            filterResultMap.put("cdSv", subSb.toString());
                            //如果是title
                        } else if ("title".equals(cdSdca)) {
                            List<DoctorAdviceFilterEntity> child = entity.getChild();
                            StringBuilder subSb = new StringBuilder("");
                            if (child != null && child.size() > 0) {
                                for (int i = 0; i < child.size(); i++) {
                                    DoctorAdviceFilterEntity subEntity = child.get(i);
                                    if (subEntity.isSelected()) {
                                        subSb.append(subEntity.getCdSdca());
                                        subSb.append(",");

                                        sb.append(subEntity.getNaSdca());
                                        sb.append(",");
                                    }
                                }
                            }
                            if (subSb.length() > 0) {
                                subSb.deleteCharAt(subSb.length() - 1);
                            }
                            filterResultMap.put("sdTitle", subSb.toString());
                        }
                    }
                    // Trims the trailing comma; for example, "A,B," becomes "A,B".
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                }
                // When the snapshot is null, the label is empty, all four query fields below
                // become null, and the tab shows "筛选".
                filterName = sb.toString();
                if (customPopupWindow != null && customPopupWindow.isShowing()) {
                    customPopupWindow.dismiss();
                }

                // Each of the four fields is taken from the freshly built map, so a filter not
                // selected in this submit is cleared.
                queryDoctorAdviceParamsEntity.setCdSv(filterResultMap.get("cdSv"));
                queryDoctorAdviceParamsEntity.setMakePres(filterResultMap.get("makePres"));
                queryDoctorAdviceParamsEntity.setSdTitle(filterResultMap.get("sdTitle"));
                queryDoctorAdviceParamsEntity.setSdHospitalCls(filterResultMap.get("sdHospitalCls"));
                expertAdvicePresenter.queryDoctorAdviceListByFilter(queryDoctorAdviceParamsEntity);
                updateTabName(3, TextUtils.isEmpty(filterName) ? "筛选" : filterName);
            }
        });
        rootViews.add(ll_root3);
        popupViews.add(popView3);
    }

    /**
     * Both strips get the same label, so the header copy and the pinned copy never disagree. index
     * must be 0..3, a valid tab index.
     */
    private void updateTabName(int index, String tabName) {
        //自定义的时候，(自动定位)去掉这几个字
        if (tabName != null && tabName.contains("（自动定位）")) {
            tabName = tabName.replace("（自动定位）", "");
        }
        List<TextView> tabTextView = dropDownMenuTitle.getTabTextView();
        List<TextView> tabTextView2 = dropDownMenuTitle2.getTabTextView();
        TextView tvIndex = tabTextView.get(index);
        TextView tvIndex2 = tabTextView2.get(index);
        tvIndex.setText(tabName);
        tvIndex2.setText(tabName);
    }

    @Override
    public void setListener() {
        // Both views route to this activity's onClick.
        rl_back_icon.setOnClickListener(this);
        search_ll_search.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        expertAdvicePresenter.queryDoctorAdviceList(false, true);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back_icon) {
            finish();
        } else if (id == R.id.search_ll_search) {
            DoctorIntent.openDoctorAdviceSearchActivity(cityCode);
        }
    }

    @Override
    public void showPopView(int index, View v) {
        if (customPopupWindow != null && customPopupWindow.isShowing()) {
            customPopupWindow.dismiss();
        }
        customPopupWindow = new CustomDropMenuTitle.CustomPopupWindow(popupViews.get(index), rootViews.get(index), this);
        // Dismissal triggers onDismiss, which resets both strips' tab state.
        customPopupWindow.setOnDismissListener(this);
        customPopupWindow.showAsDropDown(dropDownMenuTitle2.getVisibility() == View.VISIBLE ? dropDownMenuTitle2 : dropDownMenuTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open popup so it does not outlive the window, then detaches the presenter
        // from this view.
        if (customPopupWindow != null && customPopupWindow.isShowing()) {
            customPopupWindow.dismiss();
        }
        if (expertAdvicePresenter != null) {
            expertAdvicePresenter.onDetachedView();
        }

    }

    @Override
    public void showLoadingDialog() {
        showDelayCloseDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissDelayCloseDialog();
    }

    /**
     * 更新省市列表
     *
     * @param provinceCityList
     */
    @Override
    public void updatePopProvinceCityList(List<DoubleListBean> provinceCityList) {
        ((ExpertAdviceDoubleListView) popupViews.get(0).findViewById(R.id.eadlv_address)).setNewData(provinceCityList);
    }

    /**
     * 更新科室列表
     *
     * @param departList
     */
    @Override
    public void updatePopDepartList(List<DoubleListBean> departList) {
        ((ExpertAdviceDoubleListView) popupViews.get(1).findViewById(R.id.eadlv_dep)).setNewData(departList);
    }

    @Override
    public void updatePopSortList(List<DataEntity> sortList) {
        // Replaces the sort options; their selected flags drive the single-choice marking.
        doctorAdviceSortAdapter.setNewData(sortList);
    }

    /**
     * 更新筛选列表
     *
     * @param doctorFilterList
     */
    @Override
    public void updatePopDoctorFilterList(List<DoctorAdviceFilterEntity> doctorFilterList) {
        // Replaces the filter groups, which reset and submit walk through via getData().
        doctorAdviceFilterAdapter.setNewData(doctorFilterList);
    }

    @Override
    public void onDismiss() {
        // Both strips are reset, because either one may have opened the popup.
        dropDownMenuTitle.onResetTab();
        dropDownMenuTitle2.onResetTab();
    }
}
