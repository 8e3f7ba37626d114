/*
 * Shows the latest blood pressure reading and up to five recent records for one person, who is
 * either the user or a relative picked from a dialog. loadData creates the report presenter and
 * fetches records. A successful fetch fills the header card, picks the background and logo from
 * the reading's cdResult, and fills the list. The first non-empty fetch also posts the reading
 * over EventBus. A scroll listener fades the header background and switches the status bar and
 * title colours, using a distance measured after layout. MessageEvents are turned into Handler
 * messages that drive the Bluetooth sync banner.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodPressure;

import android.content.Intent;
import android.graphics.drawable.RotateDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.gyf.immersionbar.ImmersionBar;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.BloodPressureReportListEntity;
import com.selsalor.jzgx.patients.common.bluetooth.DHmtcHealthrBloodPressureBOBean;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.entity.HistoryRecordsBeanVo;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.bloodPressureReport.BloodPressureReportPresenter;
import com.selsalor.jzgx.patients.common.mvp.bloodPressureReport.IBloodPressureReportView;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.MeasureUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.adapter.BloodPressureMonitoringAdapter;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureMonitoringRecordEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.event.RefreshLateBloodRecordEvent;
import com.selsalor.jzgx.patients.moudle_home.home.HomeModel;
import com.selsalor.jzgx.patients.moudle_home.widget.PatientsDialog2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血压监控
 */
public class BloodPressureMonitoringActivity extends BaseActivity implements View.OnClickListener, IBloodPressureReportView {

    private RelativeLayout rl_back_icon;
    private TextView tv_back;
    private TextView tv_title;
    private NestedScrollView nsv_slide;
    private TextView tv_result;
    private ImageView iv_blood_result_bg;
    private ImageView iv_blood_result_bg2;
    private TextView tv_time;
    private TextView tv_systolic_pressure;
    private TextView tv_diastolic_pressure;
    private TextView tv_heartbeat;
    private ImageView iv_logo;
    private TextView tv_pressure_write;
    private TextView tv_pressure_statistical;
    private TextView tv_pressure_record;
    private TextView tv_pressure_report;
    private TextView tv_consult;
    private RecyclerView recyclerView;
    private LinearLayout ll_card_result;
    private LinearLayout ll_data_refresh;
    private ProgressBar data_progress_bar;
    private LinearLayout ll_bluetooth;
    private TextView tv_bluetoothText;
    private ImageView iv_bluetoothImg;

    private LinearLayout ll_friends;
    private TextView tv_friends;

    //待定头部距离顶部高度
    private int cardMarginTop = 0;

    private BloodPressureMonitoringAdapter bloodPressureAdapter;

    private BloodPressureReportPresenter bloodPressureReportPresenter;

    /**
     * Request code for the entry screen; onActivityResult reloads only when this code comes back
     * with result code 32.
     */
    private static final int OPEN_ENTRY_PRESSURE = 0x0010;
    /**
     * Id of the person whose data is shown. It starts from getIdPern() in initView, is replaced
     * when a relative is picked, and is passed to every entry screen and to the record request.
     */
    private String idPern;

    /**
     * Injected by ARouter. When true, initView draws the header from lastCdResult before the
     * network answer arrives.
     */
    @Autowired
    boolean hasData;//是否拥有数据

    @Autowired(name = "cdResult")
    int lastCdResult;//最近一次血压结果

    private ImageView iv_friends;

    /**
     * Sets isCreate so that the first successful non-empty fetch forwards its reading over
     * EventBus.
     */
    @Override
    public int getLayoutId() {
        isCreate = true;
        return R.layout.activity_blood_pressure_monitoring;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Analytics event for opening this screen.
        AppUtils.mobclickAgent("hmtc_hzapp_14001");

        // Starts with a transparent status bar and light icons, because the header background is
        // drawn under the status bar; the scroll listener changes this later.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(com.selsalor.jzgx.patients.common.R.color.transparent)
                .statusBarDarkFont(false)
                .init();

        idPern = getIdPern();

        // Drops the base title bar; this layout has its own title row inside rl_title_root, which
        // is made transparent so the header image shows through.
        llRoot.removeView(titleBarLayout);

        RelativeLayout rl_title_root = findViewById(R.id.rl_title_root);

        ll_friends = findViewById(R.id.ll_friends);
        tv_friends = findViewById(R.id.tv_friends);
        iv_friends = findViewById(R.id.iv_friends);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("血压监控");
        tv_title.setTextColor(getResources().getColor(R.color.COLOR_WHITE_FFFFFF));
        rl_title_root.removeView(findViewById(R.id.line_view));
        rl_title_root.setBackgroundColor(getResources().getColor(R.color.transparent));
        tv_back = findViewById(R.id.tv_back);

        nsv_slide = findViewById(R.id.nsv_slide);

        rl_back_icon = findViewById(R.id.rl_back_icon);
        tv_back.setBackgroundResource(R.drawable.ic_arrow_left_white);
        rl_back_icon.setOnClickListener(this);

        tv_result = findViewById(R.id.tv_result);
        iv_blood_result_bg = findViewById(R.id.iv_blood_result_bg);
        iv_blood_result_bg2 = findViewById(R.id.iv_blood_result_bg2);
        tv_time = findViewById(R.id.tv_time);
        tv_systolic_pressure = findViewById(R.id.tv_systolic_pressure);
        tv_diastolic_pressure = findViewById(R.id.tv_diastolic_pressure);
        tv_heartbeat = findViewById(R.id.tv_heartbeat);
        iv_logo = findViewById(R.id.iv_logo);
        tv_pressure_write = findViewById(R.id.tv_pressure_write);
        tv_pressure_statistical = findViewById(R.id.tv_pressure_statistical);
        tv_pressure_record = findViewById(R.id.tv_pressure_record);
        tv_pressure_report = findViewById(R.id.tv_pressure_report);
        tv_consult = findViewById(R.id.tv_consult);
        recyclerView = findViewById(R.id.recyclerView);
        ll_card_result = findViewById(R.id.ll_card_result);
        LinearLayout ll_top = findViewById(R.id.ll_top);
        View view_bar = findViewById(R.id.view_bar);

        RecyclerViewUtils.initLinearV(this, recyclerView,
                com.selsalor.jzgx.patients.common.R.color.COLOR_GRAY_F5F5F5,
                com.selsalor.jzgx.patients.common.R.dimen.dip1);

        bloodPressureAdapter = new BloodPressureMonitoringAdapter();
        recyclerView.setAdapter(bloodPressureAdapter);

        ll_data_refresh = findViewById(R.id.ll_data_refresh);
        data_progress_bar = findViewById(R.id.data_progress_bar);
        ll_bluetooth = findViewById(R.id.ll_bluetooth);
        tv_bluetoothText = findViewById(R.id.tv_bluetoothText);
        iv_bluetoothImg = findViewById(R.id.iv_bluetoothImg);
        // Shows the idle refresh icon, so the first tap on ll_data_refresh passes the
        // RotateDrawable check in onClick.
        stopRefreshHealthData();


        //状态栏占位高度
        int statusBarHeight = 0;
        // Sizes view_bar to the status bar height so the content starts below the status bar even
        // though the window draws behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_bar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = statusBarHeight;
            view_bar.setLayoutParams(layoutParams);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_blood_result_bg.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The header strip covers the status bar plus a 46dp title row. For example, with a 72px
        // status bar at density 3: 138 + 72 = 210px.
        layoutParams.height = ScreenUtils.dp2px(mContext, 46) + statusBarHeight;
        iv_blood_result_bg.setLayoutParams(layoutParams);

        //配置头部
        if (hasData) {
            setTopBgImageResource(lastCdResult);
            iv_logo.setImageResource(MeasureUtils.getPressureMonitoringLogoByCdResult(lastCdResult));
        }

        // The relative picker anchors to iv_friends, and the label starts as self (本人).
        patientsDialog2 = PatientsDialog2.getInstance(this, isCompleteBody(), iv_friends);
        tv_friends.setText("本人");
    }

    private PatientsDialog2 patientsDialog2;

    @Override
    public void setListener() {
        tv_pressure_write.setOnClickListener(this);
        tv_pressure_statistical.setOnClickListener(this);
        tv_pressure_record.setOnClickListener(this);
        tv_consult.setOnClickListener(this);
        tv_pressure_report.setOnClickListener(this);

        // Posted so it runs after layout, when screen position and heights are valid.
        // cardMarginTop becomes the card's bottom on screen minus the header strip height. Until
        // then it stays 0 and the scroll listener keeps scale at 0.
        iv_blood_result_bg2.post(() -> {
            int[] _location = new int[2];
            //获取在整个屏幕内的绝对坐标,注意这个值是要从状态栏开始算的
            iv_blood_result_bg2.getLocationOnScreen(_location);
            cardMarginTop = _location[1] + iv_blood_result_bg2.getHeight() - iv_blood_result_bg.getHeight();
        });

        nsv_slide.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            float scale = 0f;
            int alpha = 0;
            @Override
            public void onScrollChanged() {
                // Maps scroll distance to header opacity. scale = scrollY / cardMarginTop, clamped
                // to 0..1, and alpha = 255 − 255·scale. For example, with cardMarginTop 600 and
                // scrollY 240, scale is 0.4 and alpha is 153.
                int scrollY = nsv_slide.getScrollY();
                if (cardMarginTop != 0) {
                    scale = (float) scrollY / cardMarginTop;
                } else {
                    scale = 0f;
                }

                if (scale < 0){
                    scale = 0;
                }

                if (scale > 1) {
                    scale = 1;
                }
                alpha = 255 - (int) (255 * scale);

                //控制 alpha<255 考虑：到30%后，再有变化
                if (alpha < 255) {
                    if (iv_blood_result_bg.getDrawable() != null) {
                        // mutate() gives this ImageView its own drawable state, so the alpha
                        // change does not reach other users of the same resource.
                        iv_blood_result_bg.getDrawable().mutate().setAlpha(alpha);
                    }
                    // The threshold is 255·0.7 = 178.5, so the dark style starts once scale passes
                    // 0.3. In the example above, alpha 153 gives a dark status bar font with a
                    // black arrow and title; scrollY 120 gives alpha 204 and keeps the white
                    // style.
                    if (alpha < 255 * 0.7) {

                        ImmersionBar.with(BloodPressureMonitoringActivity.this)
                                .fitsSystemWindows(false)
                                .statusBarColor(com.selsalor.jzgx.patients.common.R.color.transparent)
                                .statusBarDarkFont(true)
                                .init();

                        tv_back.setBackgroundResource(R.drawable.ic_arrow_left_black);
                        tv_title.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        ImmersionBar.with(BloodPressureMonitoringActivity.this)
                                .fitsSystemWindows(false)
                                .statusBarColor(com.selsalor.jzgx.patients.common.R.color.transparent)
                                .statusBarDarkFont(false)
                                .init();
                        tv_back.setBackgroundResource(R.drawable.ic_arrow_left_white);
                        tv_title.setTextColor(getResources().getColor(R.color.white));
                    }

                } else {
                    // Back at the top: the header is fully opaque and uses the white style again.
                    if (iv_blood_result_bg.getDrawable() != null) {
                        iv_blood_result_bg.getDrawable().mutate().setAlpha(255);
                    }
                    ImmersionBar.with(BloodPressureMonitoringActivity.this)
                            .fitsSystemWindows(false)
                            .statusBarColor(com.selsalor.jzgx.patients.common.R.color.transparent)
                            .statusBarDarkFont(false)
                            .init();
                    tv_back.setBackgroundResource(R.drawable.ic_arrow_left_white);
                    tv_title.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });


        //更换亲友
        RxViewUtils.setRxOnClickListener(ll_friends, () -> {
            // Reloads the dialog's list each time it opens and passes the current idPern before
            // showing it. The arrow is turned 180° while the dialog is open.
            patientsDialog2.loadData(isCompleteBody());
            patientsDialog2.setIdPern(idPern);
            patientsDialog2.show();
            iv_friends.setRotation(180);
            AppUtils.mobclickAgent(" hmtc_hzapp_14014");
        });

        patientsDialog2.setPatientItemClickListener(vo -> {
            // Switches only when the picked entry is non-null and its getIdPernMed differs from
            // the current idPern. It then stores getIdPern, relabels the selector (本人 for self,
            // otherwise getPeopleInfo2) and refetches with the loading dialog.
            if (vo != null && !idPern.equals(vo.getIdPernMed())) {
                idPern = vo.getIdPern();
                if (vo.isMe()) {
                    tv_friends.setText("本人");
                } else {
                    tv_friends.setText(vo.getPeopleInfo2());
                }
                getBloodPressureMonitoringRecord(true);
            }
        });

        ll_data_refresh.setOnClickListener(this);
    }

    private boolean isCreate = false;

    @Override
    public void loadData() {
        // The presenter is created here and released in onDestroy. After the first fetch,
        // MessageEvent 229 is posted for other subscribers.
        bloodPressureReportPresenter = new BloodPressureReportPresenter(this, this);
        getBloodPressureMonitoringRecord(true);
        EventBusUtils.post(new MessageEvent(229));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back_icon) {
            finish();
        } else if (id == R.id.tv_pressure_write) {
            //点击血压录入入口
            AppUtils.mobclickAgent("hmtc_hzapp_14003");
            // Opened for a result; when the entry screen returns result code 32, onActivityResult
            // reloads the records.
            HomeIntent.openBloodPressureEntryActivityForResult(idPern, this, OPEN_ENTRY_PRESSURE);
        } else if (id == R.id.tv_pressure_statistical) {
            //点击血压趋势图入口
            AppUtils.mobclickAgent("hmtc_hzapp_14008");
            HomeIntent.openBloodPressureTrendChartActivity(idPern);
        } else if (id == R.id.tv_pressure_record) {
            //点击血压记录入口
            AppUtils.mobclickAgent("hmtc_hzapp_14010");
            HomeIntent.openBloodPressureRecordActivity(idPern);
        } else if (id == R.id.tv_consult) {
            //点击血压处方入口
            if (!isLogin()) {
                LoginIntent.openLoginActivity();
                return;
            }
            AppUtils.mobclickAgent("hmtc_hzapp_14002");
            showToast("功能建设中···");
        } else if (id == R.id.tv_pressure_report) {
            //点击血压评估入口
            AppUtils.mobclickAgent("hmtc_hzapp_14011");
            // Requests page 1 of the reports for idPern through the presenter, whose answer comes
            // back through the IBloodPressureReportView callbacks.
            bloodPressureReportPresenter.getBloodPressureReportList(1, idPern, false, null);
        } else if (id == R.id.ll_data_refresh) {
            //指向的是健康数据的刷新
            if (!(data_progress_bar.getIndeterminateDrawable() instanceof RotateDrawable)) {
                startRefreshHealthData();
                getBloodPressureMonitoringRecord(false);
                AppUtils.mobclickAgent(" hmtc_hzapp_14014");
            }
        }
    }


    /**
     * 获取血压监控信息
     */
    private void getBloodPressureMonitoringRecord(boolean loading) {

        // Fetches page 1 with five records for idPern. loading decides whether a blocking dialog
        // shows; both outcomes stop the refresh spinner.
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", "1");
        params.put("pageSize", "5");
        params.put("idPern", idPern);

        // With an empty idPern no request is sent; a toast reports the bad relative data instead.
        if (TextUtils.isEmpty(idPern)) {
            showToast("亲友信息错误");
            return;
        }

        HttpReqHelper.reqHttpResBean(this, HomeModel.getBloodPressureMonitoringRecord(params),
                new HttpReqCallback<List<BloodPressureMonitoringRecordEntity>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog only appears for loads the user is waiting on: first load and
                        // a relative switch. The refresh button and external reloads pass false.
                        if (loading) {
                            showDelayCloseDialog();
                        }
                    }

                    @Override
                    public void onSuccess(List<BloodPressureMonitoringRecordEntity> list) {
                        // Always stops the spinner, whichever path started the request.
                        cancelRefreshAnimation();
                        if (loading) {
                            dismissDelayCloseDialog();
                        }
                        if (list != null && list.size() > 0) {

                            // The header shows the first element of the returned list; the whole
                            // list, including that element, also goes to the adapter.
                            BloodPressureMonitoringRecordEntity entity = list.get(0);
                            //配置头部
                            tv_systolic_pressure.setText(entity.getHighStr());
                            tv_diastolic_pressure.setText(entity.getLowStr());
                            tv_time.setText(entity.getTime());
                            tv_heartbeat.setText(entity.getRate());
                            tv_result.setText(entity.getRemind());
                            // The same cdResult picks both the background image and the logo.
                            setTopBgImageResource(entity.getCdResult());
                            iv_logo.setImageResource(MeasureUtils.getPressureMonitoringLogoByCdResult(entity.getCdResult()));
                            //配置列表
                            bloodPressureAdapter.setNewData(list);

                            //仅首次加载时发送
                            if (isCreate) {
                                isCreate = false;

                                //检测到有数据显示后，信息传入血压界面
                                DHmtcHealthrBloodPressureBOBean bloodPressureBOBean = new DHmtcHealthrBloodPressureBOBean();
                                bloodPressureBOBean.setHigh(entity.getHigh());
                                bloodPressureBOBean.setLow(entity.getLow());
                                // The rate string must parse as an integer here, or parseInt
                                // throws.
                                bloodPressureBOBean.setRate(Integer.parseInt(entity.getRate()));
                                bloodPressureBOBean.setMeasureDate(entity.getMeasureDate());
                                bloodPressureBOBean.setMeasureTime(entity.getMeasureTime());
                                bloodPressureBOBean.setServiceData(true);//该数据是服务器结果
                                bloodPressureBOBean.setCdResult(entity.getCdResult());
                                // Goes to the default EventBus for subscribers elsewhere.
                                EventBus.getDefault().post(bloodPressureBOBean);
                            }

                        } else {
                            //当前无数据 显示
                            tv_systolic_pressure.setText("--");
                            tv_diastolic_pressure.setText("--");
                            tv_time.setText("最近一次更新数据：");
                            tv_heartbeat.setText("--");
                            bloodPressureAdapter.setNewData(null);
                        }

                    }

                    @Override
                    public void onFailure(String code, String message, boolean isAutoToast) {
                        // Shows the server's message whatever isAutoToast says.
                        cancelRefreshAnimation();
                        if (loading) {
                            dismissDelayCloseDialog();
                        }
                        showToast(message);
                    }
                });
    }


    private void cancelRefreshAnimation() {
        // Restores the idle icon only if the spinner is showing, so calling it when idle changes
        // nothing.
        if (data_progress_bar.getIndeterminateDrawable() instanceof RotateDrawable) {
            stopRefreshHealthData();
        }
    }

    /**
     * 设置顶部背景颜色 bg2
     *
     * @param cdResult 血压结果
     */
    private void setTopBgImageResource(int cdResult) {
        // One resource is used for both the header strip and the card, so the faded strip and the
        // card below it match.
        int bgResId = MeasureUtils.getPressureMonitoringBackgroundByCdResult(cdResult);
        iv_blood_result_bg.setImageResource(bgResId);
        iv_blood_result_bg2.setImageResource(bgResId); // 卡片背景
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Only the entry request with result code 32 triggers a quiet reload; other results and
        // codes are ignored.
        super.onActivityResult(requestCode, resultCode, result);
        //血压录入
        if (requestCode == OPEN_ENTRY_PRESSURE && resultCode == 32) {
            getBloodPressureMonitoringRecord(false);
        }
    }

    /**
     * 接收是否刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLateBloodRecord(RefreshLateBloodRecordEvent event) {
        // Reloads quietly, without the dialog, whenever another screen posts this event.
        getBloodPressureMonitoringRecord(false);
    }

    @Override
    public void getBPReportListSuccess(ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> recordList, boolean isEdit) {
    }

    @Override
    public void getBPReportListFailure() {
    }

    /**
     * Swaps in the spinning drawable; onClick treats that swap as the refresh-in-progress mark.
     */
    public void startRefreshHealthData() {
        data_progress_bar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.home_health_data_progress));
        data_progress_bar.setProgressDrawable(getResources().getDrawable(R.drawable.home_health_data_progress));
    }

    /**
     * Swaps back to the static refresh icon, which makes the button clickable again.
     */
    public void stopRefreshHealthData() {
        data_progress_bar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.ic_home_health_data_refresh));
        data_progress_bar.setProgressDrawable(getResources().getDrawable(R.drawable.ic_home_health_data_refresh));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in loadData, so it may still be null here.
        if (bloodPressureReportPresenter != null) {
            bloodPressureReportPresenter.onDetachedView();
        }
    }

    /**
     * 启动旋转动画
     */
    private void startAnimation() {
        // 加载动画
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // 设置匀速旋转
        loadAnimation.setInterpolator(linearInterpolator);
        // Handler case 2 starts this spin, and case 1 clears it.
        iv_bluetoothImg.startAnimation(loadAnimation);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        // Forwards the banner events to the Handler. 216 maps to case 1, 217 to 2, 218 to 3
        // (carrying the event's message), 219 to 4 and 221 to 5.
        if (handler == null) {
            return;
        }
        int type = event.getType();
        if (type == 216) {
            handler.sendEmptyMessage(1);
        } else if (type == 217) {
            handler.sendEmptyMessage(2);
        } else if (type == 218) {
            Message msg = handler.obtainMessage(3, event.getMessage());
            handler.sendMessage(msg);
        } else if (type == 219) {
            handler.sendEmptyMessage(4);
        } else if (type == 221) {
            handler.sendEmptyMessage(5);
        } else if (type == 228) {
            //接收血压历史数据的通知
            if (Globe.historyVo != null) {
                HistoryRecordsBeanVo bloodPressure = Globe.historyVo;
                String systolicPressure = bloodPressure.systolicPressure;
                String diastolicPressure = bloodPressure.diastolicPressure;
                this.tv_systolic_pressure.setText(Integer.parseInt(bloodPressure.systolicPressure) == 0 ? "--" : systolicPressure);
                this.tv_diastolic_pressure.setText(Integer.parseInt(bloodPressure.diastolicPressure) == 0 ? "--" : diastolicPressure);

                // The stored time is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown again
                // in the YMDHM format after the "latest update" label.
                Long aLong = DateUtils.formatStringByLong(bloodPressure.time, "yyyy-MM-dd HH:mm:ss");
                tv_time.setText("最近一次更新数据：" + TimeUtils.YMDHMFormat.format(new Date(aLong)));
                this.tv_heartbeat.setText(bloodPressure.pulse);
            }
        }
    }

    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity. Case 1
     * hides the spinning icon. Case 2 shows the "syncing" banner. Cases 3 and 4 show a result and,
     * 3000 ms later, queue case 5, which puts back the "paired, waiting for data" text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (ll_bluetooth != null) {
                        iv_bluetoothImg.setVisibility(View.GONE);
                        iv_bluetoothImg.clearAnimation();
                    }
                    break;
                case 2:
                    if (tv_bluetoothText != null) {
                        tv_bluetoothText.setText("检测到您有新的血压数据,正在为您同步上传...");
                        ll_bluetooth.setVisibility(View.VISIBLE);
                        iv_bluetoothImg.setVisibility(View.VISIBLE);
                        startAnimation();
                    }
                    break;
                case 3:
                    if (ll_bluetooth != null) {
                        String mse = (String) msg.obj;
                        iv_bluetoothImg.setVisibility(View.GONE);
                        tv_bluetoothText.setText(Html.fromHtml(mse));
                        // The message is rendered as HTML; after 3 seconds the banner falls back
                        // to the waiting text through case 5.
                        handler.sendMessageDelayed(handler.obtainMessage(5), 3000);
                    }
                    break;
                case 4:
                    if (ll_bluetooth != null) {
                        iv_bluetoothImg.setVisibility(View.GONE);
                        tv_bluetoothText.setText("数据储存本地成功但未上传到服务器");
                        ll_bluetooth.setVisibility(View.VISIBLE);
                        handler.sendMessageDelayed(handler.obtainMessage(5), 3000);
                    }
                    break;
                case 5:
                    // The waiting text only appears while isCompleteBody() is true, so the delayed
                    // case 5 from cases 3 and 4 may leave the last text in place.
                    if (tv_bluetoothText != null && isCompleteBody()) {
                        tv_bluetoothText.setText("血压计配对成功,等待测量数据上传...");
                        ll_bluetooth.setVisibility(View.VISIBLE);
                        iv_bluetoothImg.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    };

    /**
     * Returns true to enable EventBus for this activity; refreshLateBloodRecord and onReceiveEvent
     * need that registration to receive events.
     */
    @Override
    protected boolean eventBusEnable() {
        return true;
    }
}
