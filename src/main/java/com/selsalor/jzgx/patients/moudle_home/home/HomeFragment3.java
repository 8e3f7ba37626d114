/*
 * Drives the patient home screen: it inflates a content layout that HomePresenter puts into the
 * scrolling list, routes taps to other screens, and shows what the presenter pushes back through
 * the IHomeView callbacks (banner, latest blood pressure and sugar, today's medication reminders,
 * signed doctors, service-package hint). Work starts lazily in loadData, which binds and starts
 * the step service, schedules a one-minute timer and fetches data; pull-to-refresh, login and
 * user-info events fetch again. Timer ticks run on a background thread, so they pass through a
 * weak-reference Handler and EventBus before reaching the presenter on the main thread. Scrolling
 * the list fades in the title bar and slides it, while a Bluetooth prompt strip and BLE scanning
 * follow the bound-device list, login state and whether Bluetooth is on. Logout and login events
 * reset the health card to the placeholder texts that onClick later reads to pick a screen.
 */
package com.selsalor.jzgx.patients.moudle_home.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velvoza.router.config.ModuleBundle;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.common.ble.manager.AustrieeBleManager;
import com.selsalor.jzgx.patients.common.bluetooth.DHmtcHealthrBloodPressureBOBean;
import com.selsalor.jzgx.patients.common.bluetooth.HomeLateBloodRecordEntity;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.constant.ProjectConfig;
import com.selsalor.jzgx.patients.common.entity.HistoryRecordsBeanVo;
import com.selsalor.jzgx.patients.common.entity.LoginEvent;
import com.selsalor.jzgx.patients.common.entity.LogoutEvent;
import com.selsalor.jzgx.patients.common.entity.UpdateUserInfoEvent;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.EquipmentIntent;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.FileUtil;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.CustomRefreshHeaderView;
import com.selsalor.jzgx.patients.common.widget.ViewPagerForScrollView;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.adapter.HomeTodayMedicRemindFragmentAdapter;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeConfigEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeTodayMedicRemindTitleEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.UpdateCurrentTabEvent;
import com.selsalor.jzgx.patients.moudle_home.entity.event.RefreshLateBloodRecordEvent;
import com.selsalor.jzgx.patients.moudle_home.step.service.StepService;
import com.selsalor.jzgx.patients.moudle_home.widget.NetworkImageHolderView;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类描述：首页
 */
public class HomeFragment3 extends LazyLoadFragment implements OnRefreshListener, View.OnClickListener, IHomeView {
    /**
     * Request code for the address picker; onActivityResult reads cityName and cityCode only for
     * this code.
     */
    public static final int ADDRESS_SELECT_REQUEST_CODE = 0x20; // 选择地址
    /**
     * Request code used when the empty medication card opens the add-plan screen for a result.
     */
    public static final int ADD_MECID_PLAN_REQUEST_CODE = 0x21; // 添加用药提示
    /**
     * Label put in tv_address at the end of initView; cityCode stays null until the user picks a
     * city, so the doctor screens get null until then.
     */
    public static final String DEFAULT_CITY = "北京市";//默认北京市
    /**
     * Message what that timerTask sends; MyHandler acts on this value and ignores others.
     */
    private static final int UPDATE_CURRENT_TAB = 0X100;
    /**
     * One timer per fragment instance: loadData schedules timerTask on it and onDestroyView
     * cancels both.
     */
    private final Timer timer = new Timer();
    /**
     * Set from the result of bindService in setupService; onDestroy calls unbindService only when
     * it is true.
     */
    private boolean isBind = false;
    private boolean isScaning = false;
    private ImageView iv_home_top_logo, iv_qrCode, iv_find_advice, iv_fast_questions, iv_find_advice_right, iv_family_service_package_hint, iv_blood_empty, iv_close, iv_bluetoothImg;
    private TextView tv_search_doc, home_fragment_text_rate, home_fragment_text_sugar, home_fragment_text_time, home_fragment_text_press, tv_address, tv_startBluetooth, tv_statesBluetooth, tv_bluetoothText;
    private ConvenientBanner<HomeConfigEntity.HomeConfigDetailEntity.Banner.BannerBean> convenientBanner;
    private RecyclerView recycler_view_content, recycler_view_doc;
    private LinearLayout ll_title, home_layout_bloodpress, home_layout_rate, home_layout_glucose, ll_qrCode, ll_health_data_refresh;
    private HomeTodayMedicRemindFragmentAdapter homeTodayMedicRemindFragmentAdapter;
    private RelativeLayout rl_home_blood_press_entering, rl_home_blood_sugar_entering, rl_service_package, rl_banner_big_bg;
    private LinearLayout ll_blood_entry, ll_bar_parent, ll_medic_remind_empty, ll_startBluetooth, ll_bluetooth;
    private ShadowLayout shadow_my_doc, sl_medic_remind_root, sl_pedometer_num, sl_prescreen_root;
    private LinearLayout llPreScreen;
    private TextView tv_medic_remind_setting, tv_medic_remind_look_more, tv_medic_remind_title, tv__medic_remind_hint, tv_pedometerNum;
    private SmartRefreshLayout refreshLayout;
    /**
     * statusBarHeight comes from setTransStatusBar in initView and feeds every top offset below;
     * headerHeight caches the height of list item 0 for getScollYDistance and is 0 until that item
     * has been seen.
     */
    private int statusBarHeight, headerHeight;
    private View view_bar;
    private SlidingTabLayout sliding_tabLayout;
    private ViewPagerForScrollView view_pager;
    private HomePresenter homePresenter;
    /**
     * Optional listener set by the host; it gets the computed scroll distance on every scroll
     * callback of the list.
     */
    private OnPageScrollListener onPageScrollListener;
    /**
     * Banner height in pixels set in initView; initBanner passes it to each holder view and falls
     * back to the measured banner height while it is still 0.
     */
    private int bannerHeight;
    /**
     * Bottom margin applied to the banner's page indicator row in initBanner.
     */
    private int bannerIndicationMarginBottom;
    /**
     * City code returned by the address picker and passed to the doctor-advice and doctor-search
     * screens.
     */
    private String cityCode;
    /**
     * Handler created on the thread that builds the fragment, so messages sent from the timer
     * thread are handled on that thread's looper.
     */
    private Handler handler = new MyHandler(this);
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only sends a message; the EventBus post
            // happens later inside MyHandler.
            handler.sendEmptyMessage(UPDATE_CURRENT_TAB);
        }
    };
    /**
     * The progress bar doubles as the refresh icon: startRefreshHealthData and
     * stopRefreshHealthData swap its drawable, and onClick reads that drawable back to decide
     * whether a refresh is already running.
     */
    private ProgressBar health_data_progress_bar;

    /**
     * Connection passed to bindService in setupService and to unbindService in onDestroy.
     */
    ServiceConnection conn = new ServiceConnection() {
        /** 获取服务对象时的操作 */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to StepService.StepBinder, so this works only with the local
            // service bound in setupService; the current count replaces the stored target shown by
            // initData, and the callback below keeps it updated.
            StepService stepService = ((StepService.StepBinder) service).getService();
            tv_pedometerNum.setText(String.valueOf(stepService.getStepCount()));
            // 注册回调接口来接收步数的变化
            stepService.registerCallback(stepCount -> tv_pedometerNum.setText(String.valueOf(stepCount)));
        }

        /** 无法获取到服务对象时的操作 */
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Getters expose the Bluetooth prompt strip views to other classes; every one returns null
     * before initView has run.
     */
    public LinearLayout getLl_startBluetooth() {
        return ll_startBluetooth;
    }

    public TextView getTv_statesBluetooth() {
        return tv_statesBluetooth;
    }

    public TextView getTv_startBluetooth() {
        return tv_startBluetooth;
    }

    public LinearLayout getLl_bluetooth() {
        return ll_bluetooth;
    }

    public TextView getTv_bluetoothText() {
        return tv_bluetoothText;
    }

    public ImageView getIv_bluetoothImg() {
        return iv_bluetoothImg;
    }

    @Override
    public int getLayoutId() {
        // Views found with findViewById in initView come from this layout, while the content views
        // are looked up on the separately inflated layout_home_content.
        return R.layout.fragment_home_3;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reports an analytics event each time the view is built.
        AppUtils.mobclickAgent("hmtc_hzapp_20001");// 上报首页的访问次数

        recycler_view_content = findViewById(R.id.recycler_view_content);

        // Inflated without a parent; its views are found through contentView and the whole view is
        // handed to homePresenter.initEduRecyclerView together with the list, which
        // getScollYDistance treats as item 0.
        View contentView = View.inflate(mContext, R.layout.layout_home_content, null);
        iv_home_top_logo = findViewById(R.id.iv_home_top_logo);
        // The logo is shown only for the net-lessee configuration; the scroll listener restores
        // this same rule when the list comes back near the top.
        iv_home_top_logo.setVisibility(ProjectConfig.isNetLessee() ? View.VISIBLE : View.GONE);
        tv_search_doc = findViewById(R.id.tv_search_doc);
        iv_find_advice = contentView.findViewById(R.id.iv_find_advice);
        iv_find_advice_right = contentView.findViewById(R.id.iv_find_advice_right);
        iv_fast_questions = contentView.findViewById(R.id.iv_fast_questions);
        rl_service_package = contentView.findViewById(R.id.rl_service_package);
        iv_family_service_package_hint = contentView.findViewById(R.id.iv_family_service_package_hint);
        shadow_my_doc = contentView.findViewById(R.id.shadow_my_doc);
        recycler_view_doc = contentView.findViewById(R.id.recycler_view_doc);
        sl_prescreen_root = contentView.findViewById(R.id.sl_prescreen_root);
        llPreScreen = contentView.findViewById(R.id.llPreScreen);
        TextView tvPreScreen = contentView.findViewById(R.id.tvPreScreen);
        if (ProjectConfig.isNetLessee()) { //定制版无预筛
            sl_prescreen_root.setVisibility(View.GONE);
        }


        //血压计蓝牙绑定连接
        ll_startBluetooth = findViewById(R.id.ll_startBluetooth);
        tv_statesBluetooth = findViewById(R.id.tv_statesBluetooth);
        tv_startBluetooth = findViewById(R.id.tv_startBluetooth);
        ll_bluetooth = contentView.findViewById(R.id.ll_bluetooth);
        iv_close = findViewById(R.id.iv_close);
        tv_bluetoothText = contentView.findViewById(R.id.tv_bluetoothText);
        iv_bluetoothImg = contentView.findViewById(R.id.iv_bluetoothImg);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pulling this layout calls onRefresh, which runs getData(false).
        refreshLayout.setRefreshHeader(new CustomRefreshHeaderView(mContext).setImageBackgroundVisiablity(true));
        refreshLayout.setOnRefreshListener(this);
        ll_blood_entry = contentView.findViewById(R.id.ll_blood_entry);
        home_fragment_text_rate = contentView.findViewById(R.id.home_fragment_text_rate);
        home_fragment_text_sugar = contentView.findViewById(R.id.home_fragment_text_sugar);
        home_fragment_text_time = contentView.findViewById(R.id.home_fragment_text_time);
        home_fragment_text_press = contentView.findViewById(R.id.home_fragment_text_press);
        convenientBanner = contentView.findViewById(R.id.convenientBanner);
        home_layout_bloodpress = contentView.findViewById(R.id.home_layout_bloodpress);
        home_layout_rate = contentView.findViewById(R.id.home_layout_rate);
        home_layout_glucose = contentView.findViewById(R.id.home_layout_glucose);
        rl_home_blood_press_entering = contentView.findViewById(R.id.rl_home_blood_press_entering);
        rl_home_blood_sugar_entering = contentView.findViewById(R.id.rl_home_blood_sugar_entering);
        ll_health_data_refresh = contentView.findViewById(R.id.ll_health_data_refresh);
        health_data_progress_bar = contentView.findViewById(R.id.health_data_progress_bar);
        // Puts the refresh icon in its idle state before any data arrives, so the first tap on
        // ll_health_data_refresh is accepted.
        stopRefreshHealthData();
        ll_bar_parent = findViewById(R.id.ll_bar_parent);
        ll_title = findViewById(R.id.ll_title);
        tv_address = findViewById(R.id.tv_address);
        iv_qrCode = findViewById(R.id.iv_qrCode);
        ll_qrCode = findViewById(R.id.ll_qrCode);
        view_bar = findViewById(R.id.view_bar);
        // The returned status bar height drives the spacer, banner and content offsets computed
        // below.
        statusBarHeight = setTransStatusBar(view_bar);
        iv_blood_empty = contentView.findViewById(R.id.iv_blood_empty);
        sliding_tabLayout = contentView.findViewById(R.id.sliding_tabLayout);
        view_pager = contentView.findViewById(R.id.view_pager);
        tv_medic_remind_title = contentView.findViewById(R.id.tv_medic_remind_title);
        sl_medic_remind_root = contentView.findViewById(R.id.sl_medic_remind_root);
        ll_medic_remind_empty = contentView.findViewById(R.id.ll_medic_remind_empty);
        tv__medic_remind_hint = contentView.findViewById(R.id.tv__medic_remind_hint);
        tv_medic_remind_setting = contentView.findViewById(R.id.tv_medic_remind_setting);
        tv_medic_remind_look_more = contentView.findViewById(R.id.tv_medic_remind_look_more);

        sl_pedometer_num = contentView.findViewById(R.id.sl_step_num);
        // Hidden at first; getData and loginEvent show it once the user is logged in, and exit
        // hides it again.
        sl_pedometer_num.setVisibility(View.GONE);
        tv_pedometerNum = contentView.findViewById(R.id.tv_stepNum);

        homePresenter = new HomePresenter(this, this);
        homePresenter.initEduRecyclerView(recycler_view_content, contentView);
        // The adapter starts with no fragments or titles; setMedicRemind fills it when the
        // presenter reports reminders.
        homeTodayMedicRemindFragmentAdapter = new HomeTodayMedicRemindFragmentAdapter(getChildFragmentManager(), null, null);
        view_pager.setAdapter(homeTodayMedicRemindFragmentAdapter);
        sliding_tabLayout.setViewPager(view_pager);
        boolean isStepLessee = ProjectConfig.isStepLessee();
        // Initial Bluetooth prompt: with bound devices it shows only when logged in and Bluetooth
        // is off, keeping the button's layout text; with no bound devices it shows the bind prompt
        // only when logged in under the step-lessee configuration; otherwise it stays hidden.
        if (SharedPreferenceUtils.getBindingEquipments().size() > 0) {
            if (isLogin()) {
                if (AustrieeBleManager.getInstance().isBleEnable()) {
                    ll_startBluetooth.setVisibility(View.GONE);
                } else {
                    ll_startBluetooth.setVisibility(View.VISIBLE);
                }
            } else {
                ll_startBluetooth.setVisibility(View.GONE);
            }
        } else if (isLogin() && isStepLessee) {
            ll_startBluetooth.setVisibility(View.VISIBLE);
            tv_statesBluetooth.setText("您当前未绑定血压计");
            tv_startBluetooth.setText("去绑定");
        } else {
            ll_startBluetooth.setVisibility(View.GONE);
        }
        rl_banner_big_bg = contentView.findViewById(R.id.rl_banner_big_bg);
        TextView tv_my_doctor_title = contentView.findViewById(R.id.tv_my_doctor_title);
        TextView tv_health_data_title = contentView.findViewById(R.id.tv_health_data_title);
        TextViewUtils.setTextViewBold(tv_my_doctor_title, tv_health_data_title, tv_medic_remind_title, tvPreScreen);
        homePresenter.initDoctorBannerListLayout(recycler_view_doc);
        // The QR code entry is hidden at start; its click handler only shows a toast.
        ll_qrCode.setVisibility(View.GONE);
        final View view_nsv_top = contentView.findViewById(R.id.view_nsv_top);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_nsv_top.getLayoutParams();
        // Spacer height is statusBarHeight plus what ScreenUtils.dp2px returns for 60 and 35; for
        // example 72 + 180 + 105 gives 357 pixels.
        layoutParams.height = statusBarHeight + ScreenUtils.dp2px(mContext, 60) + ScreenUtils.dp2px(mContext, 35);
        view_nsv_top.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) convenientBanner.getLayoutParams();
        // bannerHeight is assigned in the same expression so initBanner can size holder views
        // before the banner is measured.
        layoutParams3.height = bannerHeight = statusBarHeight + ScreenUtils.dp2px(mContext, 255);
        convenientBanner.setLayoutParams(layoutParams3);
        bannerIndicationMarginBottom = ScreenUtils.dp2px(mContext, 42);

        LinearLayout ll_content = contentView.findViewById(R.id.ll_content);
        RelativeLayout.LayoutParams layoutParamsll_content = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
        // Content top margin uses 215 where the banner uses 255, so the content block starts above
        // the banner's bottom edge by the difference of the two conversions.
        layoutParamsll_content.topMargin = statusBarHeight + ScreenUtils.dp2px(mContext, 215);
        ll_content.setLayoutParams(layoutParamsll_content);

        // mutate() gives this view its own drawable state, so setting alpha 0 does not change
        // other views that share the same background resource; the scroll listener raises the
        // alpha later.
        if (ll_title.getBackground() != null) {
            ll_title.getBackground().mutate().setAlpha(0);
        }
        if (view_bar.getBackground() != null) {
            view_bar.getBackground().mutate().setAlpha(0);
        }
        tv_address.setText(DEFAULT_CITY);
        // The empty blood-pressure image depends on the lessee configuration.
        iv_blood_empty.setImageResource(ProjectConfig.getLesseeHomeBpNull());
    }

    /**
     * In the step-lessee configuration, no bound devices shows the bind button, and bound devices
     * show the open button only while Bluetooth is off; in other configurations only the Bluetooth
     * state decides. Login state is not checked here, and tv_statesBluetooth is left as it is.
     */
    public void updateBLEStatus() {
        boolean isStepLessee = ProjectConfig.isStepLessee();
        if (isStepLessee) {
            int size = SharedPreferenceUtils.getBindingEquipments().size();
            if (size <= 0) {
                ll_startBluetooth.setVisibility(View.VISIBLE);
                tv_startBluetooth.setText("去绑定");
            } else {
                if (AustrieeBleManager.getInstance().isBleEnable()) {
                    ll_startBluetooth.setVisibility(View.GONE);
                } else {
                    ll_startBluetooth.setVisibility(View.VISIBLE);
                    tv_startBluetooth.setText("开启");
                }
            }
        } else {
            if (AustrieeBleManager.getInstance().isBleEnable()) {
                ll_startBluetooth.setVisibility(View.GONE);
            } else {
                ll_startBluetooth.setVisibility(View.VISIBLE);
                tv_startBluetooth.setText("开启");
            }
        }
    }

    @Override
    public void setListener() {
        RxViewUtils.setRxOnClickListener(iv_close, new RxViewUtils.OnClickListener() {
            @Override
            public void onClick() {
                // Only hides the strip; a later updateBLEStatus call or login event can show it
                // again.
                ll_startBluetooth.setVisibility(View.GONE);
            }
        });

        RxViewUtils.setRxOnClickListener(tv_startBluetooth, new RxViewUtils.OnClickListener() {
            @Override
            public void onClick() {
                // The action is picked from the button's current label, so the labels set
                // elsewhere act as state: "开启" asks the host activity, cast to BaseActivity, to
                // turn Bluetooth on, "去绑定" opens device binding, and any other label does nothing.
                String charOn = tv_startBluetooth.getText().toString();
                if ("开启".equals(charOn)) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    activity.openBlueTooth();
                } else if ("去绑定".equals(charOn)) {
                    // The JSON asset text is passed with sourceFrom "step" to the device-binding
                    // screen, the same bundle that showBindDialog builds.
                    String source = FileUtil.getFromAssets(mContext, "omron.json");
                    ModuleBundle moduleBundle = new ModuleBundle();
                    moduleBundle.put("sourceFrom", "step");
                    moduleBundle.put("sourceData", source);
                    EquipmentIntent.openBluetoothOmronActivity(moduleBundle);
                }
            }
        });
        sliding_tabLayout.setSnapOnTabClick(false);
        sliding_tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; setViewPager links the pager back to the tabs for
                // swipes.
                view_pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                //修改ViewPager高度
                view_pager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Distance over which the title bar fades in: alpha grows with scroll and is capped at 255
        // once the distance reaches maxDistance.
        final int maxDistance = ScreenUtils.dp2px(mContext, 40) + statusBarHeight;
        recycler_view_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int scollYDistance = getScollYDistance(recycler_view_content);
                // For example, with maxDistance 200 a scroll of 100 gives 127 after the int cast
                // drops the fraction, and 250 gives 318, which the else branch caps at 255.
                int alph = (int) (((float) scollYDistance / maxDistance) * 255);
                if (alph < 255) {
                    if (ll_title.getBackground() != null) {
                        ll_title.getBackground().mutate().setAlpha(alph);
                    }
                    if (view_bar.getBackground() != null) {
                        view_bar.getBackground().mutate().setAlpha(alph);
                    }
                } else {
                    if (ll_title.getBackground() != null) {
                        ll_title.getBackground().mutate().setAlpha(255);
                    }
                    if (view_bar.getBackground() != null) {
                        view_bar.getBackground().mutate().setAlpha(255);
                    }
                }
                // The host receives the same estimated distance used for the fade.
                if (onPageScrollListener != null) {
                    onPageScrollListener.onPageScroll(scollYDistance);
                }
                // The title bar moves with the list: scrolling up slides it up by dy and clamps at
                // 0, hiding the logo there; scrolling down slides it back only while the list is
                // within the logo's height of the top, clamped at the status bar height. For
                // example, Y 60 with dy 25 gives 35, and dy 80 gives -20, clamped to 0.
                float old_title = ll_title.getY();
                // RecyclerView also calls onScrolled with dy 0 after a layout pass; the fade above
                // still runs, but the title bar is left in place.
                if (dy == 0) {
                    return;
                } else if (dy > 0) {
                    float dis = old_title - dy;
                    if (dis <= 0) {
                        dis = 0;
                        iv_home_top_logo.setVisibility(View.INVISIBLE);
                    }
                    ll_title.setY(dis);
                }
                if (dy < 0) {
                    if (scollYDistance <= iv_home_top_logo.getHeight()) {
                        iv_home_top_logo.setVisibility(ProjectConfig.isNetLessee() ? View.VISIBLE : View.GONE);
                        float dis = old_title - dy;
                        if (dis >= ScreenUtils.getStatusBarHeight(mContext)) {
                            dis = ScreenUtils.getStatusBarHeight(mContext);
                        }
                        ll_title.setY(dis);
                    }
                }
            }
        });
        ll_qrCode.setOnClickListener(this);
        tv_search_doc.setOnClickListener(this);
        iv_fast_questions.setOnClickListener(this);
        iv_find_advice.setOnClickListener(this);
        iv_find_advice_right.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        home_layout_bloodpress.setOnClickListener(this);
        home_layout_rate.setOnClickListener(this);
        rl_home_blood_press_entering.setOnClickListener(this);
        iv_blood_empty.setOnClickListener(this);
        home_layout_glucose.setOnClickListener(this);
        rl_home_blood_sugar_entering.setOnClickListener(this);
        rl_service_package.setOnClickListener(this);
        tv_medic_remind_setting.setOnClickListener(this);
        tv_medic_remind_look_more.setOnClickListener(this);
        ll_health_data_refresh.setOnClickListener(this);
        llPreScreen.setOnClickListener(this);
    }

    /**
     * Estimates how far the list has scrolled from the first visible item: for item 0 it is the
     * negative of its top, for example top -120 gives 120; for a later item it is position times
     * that item's height, minus its top, plus the cached header height. The layout manager must be
     * a LinearLayoutManager, and when no view is found for the first visible position the result
     * is 0.
     */
    private int getScollYDistance(RecyclerView rv) {
        int position;
        int firstVisiableChildView;
        int itemHeight;
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int itemBottom = 0;
        if (layoutManager == null) return itemBottom;
        position = layoutManager.findFirstVisibleItemPosition();
        if (position == 0) {
            View firstVisiableChildView1 = layoutManager.findViewByPosition(0);
            if (firstVisiableChildView1 != null) {
                // headerHeight only updates while item 0 is on screen, so later items use the last
                // height seen, or 0 if item 0 was never measured.
                this.headerHeight = firstVisiableChildView1.getHeight();
            }
        }
        firstVisiableChildView = position;
        View view = layoutManager.findViewByPosition(firstVisiableChildView);
        if (view != null) {
            itemHeight = view.getHeight();
            if (firstVisiableChildView == 0) {
                itemBottom = firstVisiableChildView * itemHeight - view.getTop();
            } else {
                itemBottom = firstVisiableChildView * itemHeight - view.getTop() + headerHeight;
            }
        }
        return itemBottom;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The fast-click check comes before every branch, so a quick second tap on any of these
        // views is dropped.
        if (OneClickUtils.isFastClick())
            return;
        String idPern = getIdPern();
        // Health-data and service-package taps first require login and then the base-class
        // isCompleteBody check; each failure opens the matching screen and stops here.
        if (id == R.id.home_layout_bloodpress || id == R.id.home_layout_rate || id == R.id.rl_home_blood_press_entering || id == R.id.iv_blood_empty || id == R.id.home_layout_glucose || id == R.id.rl_home_blood_sugar_entering || id == R.id.rl_service_package) {
            if (!isLogin()) {
                LoginIntent.openLoginActivity();
                return;
            }
            if (!isCompleteBody()) {
                MeIntent.openUserInfoActivity();
                return;
            }
        }
        if (id == R.id.ll_qrCode) {//功能建设中···
            showToast("功能建设中···");
        } else if (id == R.id.iv_fast_questions) {//问医生、专家问诊
            AppUtils.mobclickAgent("hmtc_hzapp_20005");
            showToast("功能建设中···");
        } else if (id == R.id.iv_find_advice || id == R.id.iv_find_advice_right) { //医嘱解读
            AppUtils.mobclickAgent("hmtc_hzapp_20004");
            DoctorIntent.openDoctorAdviceNewActivity(cityCode);
        } else if (id == R.id.tv_search_doc) {//查找医生
            AppUtils.mobclickAgent("hmtc_hzapp_20003");
            DoctorIntent.openDoctorAdviceSearchActivity(cityCode);
        } else if (id == R.id.tv_address) {
            // The route postcard is completed by LogisticsCenter to resolve the destination class,
            // then started as an explicit intent for a result so onActivityResult receives the
            // chosen city.
            Postcard postcard = HomeIntent.openHomeAddressActivity(tv_address.getText().toString().trim());
            LogisticsCenter.completion(postcard);
            // This local mContext shadows the field and is the host activity.
            Context mContext = getActivity();
            Intent intent = new Intent(mContext, postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            startActivityForResult(intent, ADDRESS_SELECT_REQUEST_CODE);//跳转选择地址界面
        } else if (id == R.id.home_layout_bloodpress || id == R.id.home_layout_rate) {//心电血压
            AppUtils.mobclickAgent("hmtc_hzapp_20010");
            // The screen is chosen from the displayed text: empty or the "0/0" placeholder set by
            // exit and loginEvent opens entry, anything else opens monitoring, with the
            // presenter's result passed only when it reports service data.
            String s = getBloodPress();
            if (EmptyUtils.isEmpty(s) || "0/0".equals(s)) {
                HomeIntent.openBloodPressureEntryActivity(idPern);
            } else {
                if (homePresenter.isPressServiceData())
                    HomeIntent.openBloodPressureMonitoringActivity(true,
                            homePresenter.pressureCdResult());
                else
                    HomeIntent.openBloodPressureMonitoringActivity();
            }
        } else if (id == R.id.rl_home_blood_press_entering || id == R.id.iv_blood_empty) {//录入血压
            AppUtils.mobclickAgent("hmtc_hzapp_20008");
            HomeIntent.openBloodPressureEntryActivity(idPern);
        } else if (id == R.id.home_layout_glucose) {
            AppUtils.mobclickAgent("hmtc_hzapp_20011");
            String historyEx = getBloodSugar();
            // Same choice for blood sugar, where the placeholder is "0".
            if (EmptyUtils.isEmpty(historyEx) || "0".equals(historyEx)) {
                HomeIntent.openBloodSugarEntryActivity();
            } else {
                if (homePresenter.isSugarServiceData())
                    HomeIntent.openBloodSugarMonitoringActivity(true, homePresenter.sugarCdResult());
                else
                    HomeIntent.openBloodSugarMonitoringActivity();
            }
        } else if (id == R.id.rl_home_blood_sugar_entering) {//血糖录入
            AppUtils.mobclickAgent("hmtc_hzapp_20009");
            HomeIntent.openBloodSugarEntryActivity();
        } else if (id == R.id.rl_service_package) {//家庭服务包跳转
            AppUtils.mobclickAgent("hmtc_hzapp_20006");
            // The login gate above has already returned for logged-out users on this view.
            if (isLogin()) {
                homePresenter.checkRights(true, true);
            } else {
                DoctorIntent.openServicePackageListActivity("caBpMgtSrv");
            }
        } else if (id == R.id.tv_medic_remind_setting) {//设置用药提醒
            // Opened for a result with ADD_MECID_PLAN_REQUEST_CODE and the current person id.
            startActivityForResult(DoctorIntent.openAddMecidPlanActivityForResult(mContext, idPern), ADD_MECID_PLAN_REQUEST_CODE);
            AppUtils.mobclickAgent("hmtc_hzapp_20013");
        } else if (id == R.id.tv_medic_remind_look_more) {//查看更多用药提醒
            DoctorIntent.openMedicationRemindActivity();
        } else if (id == R.id.ll_health_data_refresh) {//刷新健康数据
            Drawable progressDrawable = health_data_progress_bar.getIndeterminateDrawable();
            // A RotateDrawable here marks a refresh in progress, so repeated taps send no second
            // request until stopRefreshHealthData puts the idle icon back.
            if (!(progressDrawable instanceof RotateDrawable)) {
                startRefreshHealthData();
                homePresenter.getLateBloodRecord(refreshLayout);
                AppUtils.mobclickAgent("hmtc_hzapp_20016");
            }
        } else if (id == R.id.llPreScreen) {
            AppUtils.mobclickAgent("hmtc_hzapp_24001");
            HomeIntent.openScreeningHomeActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address result is handled, and a missing data intent is ignored; cityName and
        // cityCode are taken as returned, possibly null.
        if (requestCode == ADDRESS_SELECT_REQUEST_CODE && null != data) {
            String cityName = data.getStringExtra("cityName");
            cityCode = data.getStringExtra("cityCode");
            tv_address.setText(cityName);
        }
    }

    @Override
    public void loadData() {
        // initData binds the step service before the timer starts and data is fetched.
        initData();
        // First tick after 1000 ms, then one every 60000 ms.
        timer.schedule(timerTask, 1000, 1000 * 60);
        getData(true); //加载数据
    }

    /**
     * isRefresh is forwarded only to getHomeUserInfo; pull-to-refresh passes false, while first
     * load, login and user-info events pass true.
     */
    private void getData(boolean isRefresh) {
        if (isLogin()) {
            sl_pedometer_num.setVisibility(View.VISIBLE);
        }
        //登录并且就诊人不为空
        if (isLogin() && !TextUtils.isEmpty(getIdPern())) {
            homePresenter.getLateBloodRecord(refreshLayout);
            homePresenter.getTodayMedicRemind(refreshLayout);
            homePresenter.getHomeUserInfo(isRefresh);
            //查询已经签约的医生接口
            homePresenter.getDoctorListData(refreshLayout);
            //是否显示家庭包标签
            homePresenter.checkRights(false, false);
        } else {
            homePresenter.getServicePhone();
        }
        //轮播图
        homePresenter.getBanner(refreshLayout);
        // 教育推送列表
        homePresenter.getGxyEduList(1);
        homePresenter.updateSvStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner turns every 5000 ms while resumed; onPause stops it and also stops any BLE
        // scan.
        convenientBanner.startTurning(5000 * 1L);
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
        AustrieeBleManager.getInstance().stopScan();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(false);
    }

    @Override
    public void initBanner(final List<HomeConfigEntity.HomeConfigDetailEntity.Banner.BannerBean> bannerList) {
        // The banner is hidden for a null or empty list, but setPages below still receives that
        // list.
        if (bannerList != null && bannerList.size() != 0) {
            convenientBanner.setVisibility(View.VISIBLE);
        } else {
            convenientBanner.setVisibility(View.GONE);
        }
        convenientBanner
                .setPages(
                        new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                // Uses bannerHeight from initView; the measured height is used
                                // only if initView has not set it yet.
                                NetworkImageHolderView networkImageHolderView = new NetworkImageHolderView(bannerHeight == 0 ? convenientBanner.getHeight() : bannerHeight);
                                networkImageHolderView.setCallback(new NetworkImageHolderView.Callback() {

                                    @Override
                                    public void onClick(int position) {
                                        AppUtils.mobclickAgent("hmtc_hzapp_20002");
                                        // position indexes the list captured by this initBanner
                                        // call; "h5" banners open a web view only when the URL is
                                        // non-empty, and "native" or other types do nothing.
                                        HomeConfigEntity.HomeConfigDetailEntity.Banner.BannerBean bannerBean = bannerList.get(position);
                                        switch (bannerBean.getType()) {
                                            case "h5":
                                                if (!TextUtils.isEmpty(bannerBean.getUrl())) {
                                                    CommonIntent.openBaseWebViewActivity(bannerBean.getUrl(), bannerBean.getTitle());
                                                }
                                                break;
                                            case "native": {

                                            }
                                            break;
                                            default: {
                                            }
                                            break;
                                        }
                                    }
                                });
                                return networkImageHolderView;
                            }
                        },
                        bannerList)
                .setPageIndicator(new int[]{R.drawable.icon_banner_no, R.drawable.icon_banner_yes})
                .setPageIndicatorAlign(
                        ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // After setPages, finds the indicator container by id among the banner pager's siblings
        // and re-centres it horizontally with the stored bottom margin; -1 is the value
        // RelativeLayout uses for TRUE.
        ViewGroup group = (ViewGroup) (convenientBanner.getViewPager().getParent());
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == R.id.loPageTurningPoint) {
                View v = group.getChildAt(i);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                layoutParams.setMargins(0, 0, 0, bannerIndicationMarginBottom);
                v.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void loadLateBloodRecordFailure() {
        // A failed load shows the empty image and hides the readings, refresh button and time,
        // then returns the icon to idle so another refresh can be tapped.
        iv_blood_empty.setVisibility(View.VISIBLE);
        ll_blood_entry.setVisibility(View.GONE);
        ll_health_data_refresh.setVisibility(View.GONE);
        home_fragment_text_time.setVisibility(View.GONE);
        stopRefreshHealthData();
    }

    @Override
    public void hasLateBloodRecordData() {
        iv_blood_empty.setVisibility(View.GONE);
        ll_blood_entry.setVisibility(View.VISIBLE);
        ll_health_data_refresh.setVisibility(View.VISIBLE);
    }

    @Override
    public String getBloodPress() {
        // The displayed texts are read back by onClick to tell placeholder values from real
        // readings.
        return home_fragment_text_press.getText().toString().trim();
    }

    @Override
    public void setBloodRate(String systemValue) {
        home_fragment_text_rate.setText(systemValue);
    }

    @Override
    public String getBloodRate() {
        return home_fragment_text_rate.getText().toString().trim();
    }

    @Override
    public void setBloodPress(String systemValue) {
        home_fragment_text_press.setText(systemValue);
    }

    @Override
    public void setBloodSugar(String systemValue) {
        home_fragment_text_sugar.setText(systemValue);
    }

    @Override
    public String getBloodSugar() {
        return home_fragment_text_sugar.getText().toString().trim();
    }

    @Override
    public void setLateTime(String value) {
        // An empty time hides the label and leaves the refresh state as it is; a non-empty time
        // shows it and ends the refresh, so after a tap the icon returns to idle only through a
        // non-empty time, a failure, logout or login.
        if (TextUtils.isEmpty(value)) {
            home_fragment_text_time.setVisibility(View.GONE);
        } else {
            home_fragment_text_time.setVisibility(View.VISIBLE);
        }
        home_fragment_text_time.setText(value);
        if (!TextUtils.isEmpty(value)) {
            stopRefreshHealthData();
        }
    }

    public void startRefreshHealthData() {
        // Both drawables are swapped so the bar shows the same image in either mode; getResources
        // needs the fragment attached.
        health_data_progress_bar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.home_health_data_progress));
        health_data_progress_bar.setProgressDrawable(getResources().getDrawable(R.drawable.home_health_data_progress));
    }

    public void stopRefreshHealthData() {
        health_data_progress_bar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.ic_home_health_data_refresh));
        health_data_progress_bar.setProgressDrawable(getResources().getDrawable(R.drawable.ic_home_health_data_refresh));
    }

    @Override
    public void setMedicRemind(List<Fragment> fragments, List<HomeTodayMedicRemindTitleEntity> titles, boolean isDayEmpty) {
        // With no fragments the empty card shows: isDayEmpty picks between the no-task-today hint
        // and the set-a-reminder hint with its setting link. Otherwise the adapter gets the data,
        // the tab layout is linked again to rebuild its tabs, and the offscreen limit equals the
        // title count, so 3 titles keep all 3 pages alive.
        sl_medic_remind_root.setVisibility(View.VISIBLE);
        if (fragments == null || fragments.size() < 1) {
            sliding_tabLayout.setVisibility(View.GONE);
            view_pager.setVisibility(View.GONE);
            ll_medic_remind_empty.setVisibility(View.VISIBLE);
            tv_medic_remind_look_more.setVisibility(View.GONE);
            if (isDayEmpty) {
                tv__medic_remind_hint.setText("您当天无用药任务");
                tv_medic_remind_setting.setVisibility(View.GONE);
            } else {
                tv__medic_remind_hint.setText("您还没设置用药提醒，");
                tv_medic_remind_setting.setVisibility(View.VISIBLE);
            }
        } else {
            sliding_tabLayout.setVisibility(View.VISIBLE);
            view_pager.setVisibility(View.VISIBLE);
            tv_medic_remind_look_more.setVisibility(View.VISIBLE);
            ll_medic_remind_empty.setVisibility(View.GONE);
            homeTodayMedicRemindFragmentAdapter.setData(fragments, titles);
            homeTodayMedicRemindFragmentAdapter.notifyDataSetChanged();
            sliding_tabLayout.setViewPager(view_pager);
            view_pager.setOffscreenPageLimit(titles.size());
        }
    }

    @Override
    public void setCurrentTab(int currentTab) {
        // Skips the call when the tab is already selected.
        if (sliding_tabLayout.getCurrentTab() != currentTab) {
            sliding_tabLayout.setCurrentTab(currentTab);
        }
    }

    @Override
    public void showDoctorListView(boolean has) {
        shadow_my_doc.setVisibility(has ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hasFamilyServicePackage(boolean hasRights) {
        // The hint image depends on whether the presenter found service-package rights.
        iv_family_service_package_hint.setImageResource(hasRights ? R.drawable.ic_home_family_service_package_my_rights : R.drawable.ic_home_family_service_package_know);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCurrentTab(UpdateCurrentTabEvent updateCurrentTabEvent) {
        homePresenter.setCurrentTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBloodPressure(DHmtcHealthrBloodPressureBOBean pressureBean) {
        homePresenter.updateBloodPressure(pressureBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBloodSugar(HomeLateBloodRecordEntity.DHmtcHealthrExamineBOBean examineBOBean) {
        homePresenter.updateBloodSugar(examineBOBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLateBloodRecord(RefreshLateBloodRecordEvent refreshLateBloodRecordEvent) {
        homePresenter.getLateBloodRecord(refreshLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(LogoutEvent event) {
        // Resets the card to the placeholders that onClick treats as no data and hides every
        // user-specific block.
        setBloodPress("0/0");
        setBloodRate("0");
        setBloodSugar("0");
        setLateTime("");
        iv_blood_empty.setVisibility(View.VISIBLE);
        ll_blood_entry.setVisibility(View.GONE);
        shadow_my_doc.setVisibility(View.GONE);
        sl_pedometer_num.setVisibility(View.GONE);
        sl_medic_remind_root.setVisibility(View.GONE);
        ll_startBluetooth.setVisibility(View.GONE);
        home_fragment_text_time.setVisibility(View.GONE);
        ll_health_data_refresh.setVisibility(View.GONE);
        stopRefreshHealthData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // Resets the card, fetches data again, then sets the Bluetooth prompt: with bound devices
        // it is hidden whatever the Bluetooth state, and with none it shows the bind prompt only
        // under the step-lessee configuration.
        setBloodPress("0/0");
        setBloodRate("0");
        setBloodSugar("0");
        setLateTime("");
        iv_blood_empty.setVisibility(View.VISIBLE);
        ll_blood_entry.setVisibility(View.GONE);
        ll_health_data_refresh.setVisibility(View.GONE);
        stopRefreshHealthData();
        getData(true);
        sl_pedometer_num.setVisibility(View.VISIBLE);
        boolean isStepLessee = ProjectConfig.isStepLessee();
        if (SharedPreferenceUtils.getBindingEquipments().size() > 0) {
            ll_startBluetooth.setVisibility(View.GONE);
        } else if (isStepLessee) {
            ll_startBluetooth.setVisibility(View.VISIBLE);
            tv_statesBluetooth.setText("您当前未绑定血压计");
            tv_startBluetooth.setText("去绑定");
        } else {
            ll_startBluetooth.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateUserInfoEvent event) {
        // Fetches again with isRefresh true after user info changes.
        getData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter so its callbacks stop reaching this view, then cancels the timer
        // and its task.
        if (homePresenter != null) {
            homePresenter.onDetachedView();
        }
        try {
            if (timer != null) {
                timer.cancel();
            }
            if (timerTask != null) {
                timerTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateBpReportVisible(boolean visible) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        // Event types are matched by their numeric codes.
        int type = event.getType();
        if (type == 207) {
            // 首页定时刷新当日用药任务
            if (homeTodayMedicRemindFragmentAdapter != null && homeTodayMedicRemindFragmentAdapter.getCount() <= 0) {
                homePresenter.getTodayMedicRemind(refreshLayout);
            }
        } else if (type == 228) {
            //同步新添加血压数据
            if (Globe.historyVo != null) {
                // Converts the shared Globe.historyVo record into a pressure bean; systolic,
                // diastolic and pulse must be decimal integer strings, otherwise Integer.parseInt
                // throws NumberFormatException.
                DHmtcHealthrBloodPressureBOBean vo = new DHmtcHealthrBloodPressureBOBean();
                HistoryRecordsBeanVo bean = Globe.historyVo;
                vo.setMeasureTime(DateUtils.formatStringByLong(bean.time, "yyyy-MM-dd HH:mm:ss"));
                vo.setHigh(Integer.parseInt(bean.systolicPressure));
                vo.setLow(Integer.parseInt(bean.diastolicPressure));
                vo.setRate(Integer.parseInt(bean.pulse));
                homePresenter.updateBloodPressure(vo);
            }
        } else if (229 == type) {
            tryBleScan();
        }
    }

    @Override
    protected void updateStatusBar() {
        // Every status-bar update also runs the one-time bind prompt check.
        super.updateStatusBar();
        if (getActivity() != null) {
            StatuBarUtils.bar1(this);
        }
        showBindDialog();
    }

    private void initData() {
        // Shows the stored value, with "1000000" as default when nothing is stored, until the step
        // service connects and replaces it with the live count.
        String brander_url = SharedPreferenceUtils.getString("gxyplanWalk_QTY", "1000000");
        //设置显示的目标步数
        tv_pedometerNum.setText(brander_url);
        setupService();
    }

    private void setupService() {
        Intent intent = new Intent(getActivity(), StepService.class);
        // Binding with BIND_AUTO_CREATE and also starting the service means it keeps running after
        // onDestroy unbinds; getActivity must be non-null here.
        isBind = getActivity().bindService(intent, conn,
                Context.BIND_AUTO_CREATE);
        getActivity().startService(intent);
    }

    /**
     * 界面销毁时解绑计步服务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only if bindService reported success in setupService.
        if (isBind) {
            getActivity().unbindService(conn);
        }
    }

    /**
     * Holds the fragment only weakly so a pending message does not keep it alive; if it has been
     * collected the message is dropped, otherwise it posts the event handled by updateCurrentTab.
     */
    private static class MyHandler extends Handler {

        WeakReference<HomeFragment3> reference;

        public MyHandler(HomeFragment3 homeFragment3) {
            reference = new WeakReference<>(homeFragment3);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference == null || reference.get() == null) {
                return;
            }
            if (msg.what == UPDATE_CURRENT_TAB) {
                EventBus.getDefault().post(new UpdateCurrentTabEvent());
            }
        }
    }

    /**
     * Lets the host receive the scroll distance computed in the list's scroll listener.
     */
    public void setOnPageScrollListener(OnPageScrollListener onPageScrollListener) {
        this.onPageScrollListener = onPageScrollListener;
    }

    public interface OnPageScrollListener {
        void onPageScroll(int y);
    }

    public void goTop() {
        // Scrolls the content list back to its first item.
        recycler_view_content.smoothScrollToPosition(0);
    }

    //血压计绑定提醒
    private void showBindDialog() {
        // One-time prompt: only for a logged-in user in the step-lessee configuration with no
        // bound devices, and the stored flag is set before the dialog shows, so dismissing with
        // the hold-on button also counts as shown.
        boolean isStepLessee = ProjectConfig.isStepLessee();
        if (isLogin() && isStepLessee) {
            int size = SharedPreferenceUtils.getBindingEquipments().size();
            if (size > 0) return;
            boolean bindTip = SharedPreferenceUtils.getBindTip();
            if (bindTip) return;
            SharedPreferenceUtils.putBindTip(true);
            CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", mContext.getString(R.string.bind_tip),
                    mContext.getString(R.string.bind_percently), mContext.getString(R.string.hold_on), R.color.COLOR_BLUE_4A8EF4,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Opens device binding with the same asset bundle as the "去绑定" button.
                            String source = FileUtil.getFromAssets(mContext, "omron.json");
                            ModuleBundle moduleBundle = new ModuleBundle();
                            moduleBundle.put("sourceFrom", "step");
                            moduleBundle.put("sourceData", source);
                            EquipmentIntent.openBluetoothOmronActivity(moduleBundle);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    //界面可见性变化
    @Override
    protected void onVisibleChanged(boolean isViewCreated) {
        super.onVisibleChanged(isViewCreated);
        // Becoming visible tries a BLE scan; becoming hidden stops any scan.
        if(isViewCreated){
            AustrieeBleManager austrieeBleManager = AustrieeBleManager.getInstance();
            austrieeBleManager.isNull();
            tryBleScan();
        }else{
            AustrieeBleManager.getInstance().stopScan();
        }

    }

    public void tryBleScan() {
        FragmentActivity activity = getActivity();
        boolean bleEnable = AustrieeBleManager.getInstance().isBleEnable();
        // Scanning needs a host activity, a logged-in user, Bluetooth on and at least one bound
        // device; otherwise nothing happens.
        if (activity != null && isLogin() && bleEnable) {
            int size = SharedPreferenceUtils.getBindingEquipments().size();
            if (size <= 0) return;
            // Configures the manager, runs its permission check with the activity, then posts
            // event 226.
            AustrieeBleManager.getInstance().setOnlySearch(false);
            AustrieeBleManager.getInstance().checkPermission(activity);
            EventBusUtils.post(new MessageEvent(226));
        }
    }

    @Override
    protected boolean eventBusEnable() {
        // Returns true so the base class registers this fragment with EventBus; the @Subscribe
        // methods depend on that.
        return true;
    }
}
