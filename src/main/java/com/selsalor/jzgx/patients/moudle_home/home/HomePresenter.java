/*
 * Presenter for the home screen. It sends each request through HttpReqHelper, bound to the
 * fragment, and hands the results to IHomeView, to static fields on CommonApplication and to
 * shared preferences. The loaders that take a SmartRefreshLayout finish its refresh on both
 * success and failure, so one pull-to-refresh can start several of them at once. The blood
 * pressure and sugar readings, with lastTime, are shared by getLateBloodRecord and the two update
 * methods, so only newer readings replace what is shown. The medication titles and fragments lists
 * are rebuilt per request and then read by setCurrentTab. The doctor and health-news adapters are
 * created by their init methods, which must run before the loaders that fill them.
 */
package com.selsalor.jzgx.patients.moudle_home.home;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velvoza.qrcode.QrCodeUtils;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.ThirdPushTokenMgr;
import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.common.bean.MyRightsVo;
import com.selsalor.jzgx.patients.common.bluetooth.DHmtcHealthrBloodPressureBOBean;
import com.selsalor.jzgx.patients.common.bluetooth.HomeLateBloodRecordEntity;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.entity.AllDotReFreshEvent;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.entity.HomeUserInfoEvent;
import com.selsalor.jzgx.patients.common.entity.MedicationRemindEntity;
import com.selsalor.jzgx.patients.common.entity.MsgCenterEvent;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.moudle_home.adapter.HomeDoctorBannerListAdapter;
import com.selsalor.jzgx.patients.moudle_home.adapter.HomeEduListAdapter;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeConfigEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeGxyEduEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeTodayMedicRemindTitleEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeUserInfoEntity;
import com.selsalor.jzgx.patients.moudle_home.widget.StartSnapHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.manager.TimLoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter extends BasePresenter<HomeModel, IHomeView> {

    /**
     * mContext is the fragment's activity at construction time, so the fragment must already be
     * attached; openQrCode later casts this same value to FragmentActivity.
     */
    public HomePresenter(IHomeView iHomeView, LazyLoadFragment lazyLoadFragment) {
        super(iHomeView);
        this.iHomeView = iHomeView;
        this.lazyLoadFragment = lazyLoadFragment;
        this.mContext = lazyLoadFragment.getActivity();
    }
    private IHomeView iHomeView;
    private LazyLoadFragment lazyLoadFragment;

    //首页数据信息
    public void getHomeUserInfo(boolean showLoading) {
        HttpReqHelper.reqHttpResBean(lazyLoadFragment, HomeModel.getHomeUserInfo(), new HttpReqCallback<HomeUserInfoEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                if (showLoading) {
                    lazyLoadFragment.showDialog();
                }
            }

            @Override
            public void onSuccess(HomeUserInfoEntity bean) {
                if (showLoading) {
                    lazyLoadFragment.dismissDialog();
                }
                // A null bean returns only after the dialog is closed, so no statics are touched
                // and no HomeUserInfoEvent is posted.
                if (bean == null) {
                    return;
                }
                //获取客服电话
                HomeUserInfoEntity.BaseInfo baseInfo = bean.getBaseInfo();
                if (baseInfo != null) {
                    SharedPreferenceUtils.putString("gxyservice_phone", baseInfo.getCustomerSerTel());
                }
                //获取用户信息
                HomeUserInfoEntity.PinfoBean pinfo = bean.getPinfo();
                // User identity goes into process-wide statics and preferences, where it outlives
                // this presenter; a missing pinfo leaves the earlier values in place.
                if (pinfo != null) {
                    String IDPERN = pinfo.getIdPern();
                    String userName = pinfo.getNmPern();
                    String avatorUrl = pinfo.getAvator();
                    SharedPreferenceUtils.putString(Globe.SP_IDPERN, IDPERN);
                    CommonApplication.userName = userName;
                    CommonApplication.userAvator = avatorUrl;
                    CommonApplication.userSex = pinfo.getNmSex();
                    CommonApplication.userAge = pinfo.getAge();
                    CommonApplication.vipLever = pinfo.getVipLever();
                    SharedPreferenceUtils.putBoolean("fgIdtstatus", pinfo.realNameStatus());
                }
                // This check runs after the user fields are stored, and it opens the profile page
                // on every successful load for which it returns true.
                if (lazyLoadFragment.needUpdateDoctorInfo()) {


                    //跳转到完善资料页面
                    MeIntent.openUserInfoActivity();
                }

                HomeUserInfoEntity.HomePageExtVO homePageExtVO = bean.homePageExtVO;
                if (homePageExtVO != null) {
                    CommonApplication.imDOctorUserIdentifier = homePageExtVO.imDOctorUserIdentifier;
                }
                //获取第三方信息
                HomeUserInfoEntity.ThirdInfoBean thirdInfo = bean.getThirdInfo();
                if (thirdInfo != null) {
                    HomeUserInfoEntity.ThirdInfoBean.ImInfoBean imInfo = thirdInfo.getImInfo();
                    if (imInfo != null) {
                        int imAppId = imInfo.getImAppId();
                        String imUserIdentifier = imInfo.getImUserIdentifier();
                        String imUserSig = imInfo.getImUserSig();
                        CommonApplication.imAppId = imAppId;
                        CommonApplication.imUserIdentifier = imUserIdentifier;
                        System.out.println("-----------------imUserIdentifier = " + imUserIdentifier);

                        CommonApplication.imUserSig = imUserSig;
                        CommonApplication.imIdOrder = imInfo.imIdOrder;
                        Log.e("TAG", "tencent imAppId===" + imAppId + ",imUserIdentifier =" + imUserIdentifier);
                        /*
                        *登录腾讯im
                         */
                        BaseManager.getInstance().unInitSDK();
                        TimLoginUtils.getInstance().initTimSDK(mContext.getApplicationContext(), imAppId, CommonApplication.isDebug());
                        // Only onSuccess acts. It copies the same identifier and signature into a
                        // UserModel for ProfileManager and then prepares the push token. Failure
                        // is ignored.
                        TimLoginUtils.getInstance().login(imInfo.getImUserIdentifier(), imInfo.getImUserSig(), new TimLoginUtils.OnIMLoginListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess() {
                                UserModel userModel = new UserModel();
                                userModel.userId = imInfo.getImUserIdentifier();
                                userModel.userSig = imInfo.getImUserSig();
                                ProfileManager.getInstance().setUserModel(userModel);
                                //准备第三方推送通道token
                                ThirdPushTokenMgr.getInstance().prepareThirdPushToken(mContext);
                            }

                            @Override
                            public void onFail(int code, String error) {

                            }

                            @Override
                            public void onLoginIng() {

                            }
                        });
                        //刷新IM标签
                        EventBus.getDefault().post(new AllDotReFreshEvent());
                        //刷新消息中心
                        EventBus.getDefault().post(new MsgCenterEvent());
                    }
                }
                // Posted for every non-null response, whether or not pinfo or IM info was present.
                EventBus.getDefault().post(new HomeUserInfoEvent());

            }

            @Override
            public void onFailure(String statusCode, String msg, boolean isServiceAvailable) {
                if (showLoading) {
                    lazyLoadFragment.dismissDialog();
                }
            }
        });

    }

    /**
     * The last banner list handed to the view; a failed request replaces it with an empty list.
     */
    private List<HomeConfigEntity.HomeConfigDetailEntity.Banner.BannerBean> bannerList;

    /**
     * The banner lives in a JSON string (conf) inside the response, which Gson parses into
     * HomeConfigDetailEntity. A null conf makes fromJson return null, and the view is then left
     * unchanged.
     */
    public void getBanner(SmartRefreshLayout refreshLayout) {
        HttpReqHelper.reqHttpResBean(lazyLoadFragment, HomeModel.getBanner(), new HttpReqCallback<HomeConfigEntity>() {
            @Override
            public void onSuccess(HomeConfigEntity bean) {
                // The refresh is finished before the null check, so the pull indicator stops even
                // when no data arrives.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (bean == null) {
                    return;
                }
                String confData = bean.getConf();
                Gson gson = new Gson();
                HomeConfigEntity.HomeConfigDetailEntity detailEntity = gson.fromJson(confData, HomeConfigEntity.HomeConfigDetailEntity.class);
                if (detailEntity != null) {
                    HomeConfigEntity.HomeConfigDetailEntity.Banner banner = detailEntity.getBanner();
                    if (banner != null) {
                        bannerList = banner.getData();
                        iHomeView.initBanner(bannerList);
                    }
                }
            }

            @Override
            public void onFailure(String statusCode, String msg, boolean isServiceAvailable) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                iHomeView.showToast(msg);
                // On failure the view still receives a list, an empty one, so the banner is always
                // initialised after a toast.
                bannerList = new ArrayList<>();
                iHomeView.initBanner(bannerList);
            }
        });
    }

    /**
     * Opens the scanner on the activity from the constructor and passes the scanned text to
     * taskFindDoc; cancel and failure do nothing.
     */
    public void openQrCode() {
        QrCodeUtils.scan((FragmentActivity) mContext, new QrCodeUtils.QrCodeRecognitionListener() {
            @Override
            public void onSuccess(String result) {

                taskFindDoc(result);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Context context, String errorMsg) {

            }
        });
    }

    private void taskFindDoc(String doceamil) {
    }

    //获取最新血压记录
    private long lastTime;
    /**
     * lastTime is the measure time behind the date label shown. The two beans are the newest
     * pressure and sugar readings shown, and the update methods compare incoming readings against
     * them.
     */
    private HomeLateBloodRecordEntity.DHmtcHealthrExamineBOBean examineBOBean;
    private DHmtcHealthrBloodPressureBOBean pressureBOBean;

    /**
     * lastTime is reset to 0 for each response. Pressure counts only when both high and low are
     * nonzero, and sugar only when its float index is nonzero. The label comes from the later
     * reading: pressure is set first and sugar overrides only if strictly later. For example,
     * pressure at 1000 and sugar at 2000 give lastTime 2000 and the sugar label, while equal times
     * keep the pressure label.
     */
    public void getLateBloodRecord(SmartRefreshLayout refreshLayout) {
        HttpReqHelper.reqHttpResBean(lazyLoadFragment, HomeModel.getLateBloodRecord(), new HttpReqCallback<HomeLateBloodRecordEntity>() {
            @Override
            public void onSuccess(HomeLateBloodRecordEntity bean) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // Unlike most loaders here, a null bean is reported to the view as a failure.
                if (bean == null) {
                    iHomeView.loadLateBloodRecordFailure();
                    return;
                }
                String time = "";
                pressureBOBean = bean.getDHmtcHealthrBloodPressureBO();
                lastTime = 0;
                // High and low are also kept as strings in CommonApplication. The record is marked
                // as server data and given the response's level code, which isPressServiceData and
                // pressureCdResult return later.
                if (pressureBOBean != null && (pressureBOBean.getHigh() != 0 && pressureBOBean.getLow() != 0)) {
                    CommonApplication.bHigh = pressureBOBean.getHigh() + "";
                    CommonApplication.bLow = pressureBOBean.getLow() + "";
                    iHomeView.hasLateBloodRecordData();
                    iHomeView.setBloodPress(pressureBOBean.getPressureText());
                    iHomeView.setBloodRate(pressureBOBean.getRate());
                    lastTime = pressureBOBean.getMeasureTime();
                    time = pressureBOBean.getTimeFormat();
                    pressureBOBean.setServiceData(true);
                    pressureBOBean.setCdResult(bean.getBloodPressureLevelCode());
                } else {
                    // The bean is still stored even when absent or zero, so later updates compare
                    // against whatever it holds; only the view gets the "0/0" and "0"
                    // placeholders.
                    iHomeView.setBloodPress("0/0");
                    iHomeView.setBloodRate("0");
                }
                examineBOBean = bean.getDHmtcHealthrExamineBO();
                if (examineBOBean != null && examineBOBean.getFloatQuanIndex() != 0) {
                    iHomeView.hasLateBloodRecordData();
                    iHomeView.setBloodSugar(examineBOBean.getQuanIndex());
                    long examineTime = examineBOBean.getMeasureTime();
                    if (examineTime > lastTime) {
                        lastTime = examineTime;
                        time = examineBOBean.getTimeFormatDesc();
                    }
                    // Placeholders are written only where the view still shows nothing, so values
                    // set by the pressure branch are kept.
                    if (EmptyUtils.isEmpty(iHomeView.getBloodPress())) {
                        iHomeView.setBloodPress("0/0");
                    }
                    if (EmptyUtils.isEmpty(iHomeView.getBloodRate())) {
                        iHomeView.setBloodRate("0");
                    }
                    examineBOBean.setServiceData(true);
                    examineBOBean.setCdResult(bean.getBloodSugarCdResult());
                } else {
                    if (EmptyUtils.isEmpty(iHomeView.getBloodPress())) {
                        iHomeView.setBloodPress("0/0");
                    }
                    if (EmptyUtils.isEmpty(iHomeView.getBloodRate())) {
                        iHomeView.setBloodRate("0");
                    }
                    // Sugar shows "0" when the response has no usable sugar reading.
                    iHomeView.setBloodSugar("0");
                }
                // When neither reading qualifies, time is still "" and the label is cleared.
                iHomeView.setLateTime(time);
            }

            @Override
            public void onFailure(String statusCode, String msg, boolean isServiceAvailable) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                iHomeView.loadLateBloodRecordFailure();

            }
        });
    }

    /***
     * 界面更新血压数据
     */
    public void updateBloodPressure(DHmtcHealthrBloodPressureBOBean bean) {
        // Applies a reading passed in from outside. It is ignored only if the stored pressure is
        // strictly newer, so an equal time is accepted. The label changes only if the reading is
        // newer than lastTime, which may come from sugar. Example: stored pressure at 500,
        // lastTime 900 from sugar, new reading at 700: the values are shown, but the label stays
        // on the sugar reading.
        long examineTime = bean.getMeasureTime();
        String time = "";
        if (pressureBOBean != null) {
            long measure_time = pressureBOBean.getMeasureTime();
            if (measure_time > examineTime) {
                return;
            }
        }
        iHomeView.hasLateBloodRecordData();
        iHomeView.setBloodPress(bean.getPressureText());
        iHomeView.setBloodRate(bean.getRate());
        if (examineTime > lastTime) {
            lastTime = examineTime;
            time = bean.getTimeFormat();
            iHomeView.setLateTime(time);
        }
        // Keeps the sugar cell from staying empty when only pressure has been shown.
        if (EmptyUtils.isEmpty(iHomeView.getBloodSugar())) {
            iHomeView.setBloodSugar("0");
        }
        // Stored last, so the next update compares against this reading; its service-data flag is
        // whatever the passed bean carries.
        pressureBOBean = bean;
    }

    /**
     * Mirror of updateBloodPressure for sugar. A reading is dropped only if the stored sugar is
     * strictly newer, and the shared lastTime decides whether the date label moves.
     */
    public void updateBloodSugar(HomeLateBloodRecordEntity.DHmtcHealthrExamineBOBean bean) {
        long examineTime = bean.getMeasureTime();
        String time = "";
        if (examineBOBean != null) {
            long measure_time = examineBOBean.getMeasureTime();
            if (measure_time > examineTime) {
                return;
            }
        }
        iHomeView.hasLateBloodRecordData();
        iHomeView.setBloodSugar(bean.getQuanIndex());
        if (examineTime > lastTime) {
            lastTime = examineTime;
            time = bean.getTimeFormatDesc();
            iHomeView.setLateTime(time);
        }
        if (EmptyUtils.isEmpty(iHomeView.getBloodPress())) {
            iHomeView.setBloodPress("0/0");
        }
        if (EmptyUtils.isEmpty(iHomeView.getBloodRate())) {
            iHomeView.setBloodRate("0");
        }
        examineBOBean = bean;
    }

    /**
     * This getter and the three below read the stored beans, so one of the loaders or update
     * methods must have set them first.
     */
    public boolean isPressServiceData() {
        return pressureBOBean.isServiceData();
    }

    public boolean isSugarServiceData() {
        return examineBOBean.isServiceData();
    }

    public int pressureCdResult() {
        return pressureBOBean.getCdResult();
    }

    public int sugarCdResult() {
        return examineBOBean.getCdResult();
    }

    //用药提醒
    private List<HomeTodayMedicRemindTitleEntity> titles = new ArrayList<>();
    /**
     * titles and fragments are parallel lists: index i of each is the same time slot. They are
     * cleared and refilled by getTodayMedicRemind and read by setCurrentTab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Context mContext;

    /**
     * Asks for reminders with fgToday "0" and uses only the first date entry, adding its time
     * slots in reverse order. It stores the offset between the server time and elapsedRealtime.
     * Example: newTime 1,000,000 with elapsed 50,000 stores 950,000, so 10,000 ms later
     * setCurrentTab computes 950,000 + 60,000 = 1,010,000.
     */
    public void getTodayMedicRemind(SmartRefreshLayout refreshLayout) {
        HashMap<String, String> param = new HashMap<>();
        param.put("fgToday", "0");
        HttpReqHelper.reqHttpResBean(lazyLoadFragment, HomeModel.getMedicationRemind(param), new HttpReqCallback<MedicationRemindEntity>() {
            @Override
            public void onSuccess(MedicationRemindEntity bean) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                boolean hasMedic = false;
                // The lists are cleared before any branch, so an empty response gives the view
                // empty lists. On failure they are not cleared, and the view gets the previous
                // lists with hasMedic false.
                titles.clear();
                fragments.clear();
                if (bean != null) {
                    hasMedic = bean.hasMedicPlan();
                }
                if (bean != null && bean.getList().size() > 0) {
                    SharedPreferenceUtils.putLong("gxytimeDiff", bean.getNewTime() - getElapsedRealtime());
                    MedicationRemindEntity.DateBean dateBean = bean.getList().get(0);
                    List<MedicationRemindEntity.DateBean.TimeBean> timeList = dateBean.getList();
                    String date = dateBean.getDate();
                    // Walks from the last time slot to the first, so tab 0 holds the server's
                    // final slot.
                    for (int i = timeList.size() - 1; i >= 0; i--) {
                        MedicationRemindEntity.DateBean.TimeBean timeBean = timeList.get(i);
                        String time = timeBean.getDate();
                        titles.add(new HomeTodayMedicRemindTitleEntity(time, date));
                        fragments.add(HomeTodayMedicRemindFragment.newInstance(timeBean.getList()));
                    }
                    iHomeView.setMedicRemind(fragments, titles, hasMedic);
                    setCurrentTab();
                } else {
                    iHomeView.setMedicRemind(fragments, titles, hasMedic);
                    return;
                }
            }

            @Override
            public void onFailure(String statusCode, String msg, boolean isServiceAvailable) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                iHomeView.showToast(msg);
                iHomeView.setMedicRemind(fragments, titles, false);
            }
        });
    }

    /**
     * Selects the first tab whose time is after now, or the last tab if none is. Now is the server
     * offset plus elapsedRealtime, with the wall clock used only when no offset is stored (0).
     * Example: tab times 8:00, 12:00 and 18:00 with now at 13:00 select index 2; now at 7:00
     * selects 0; now at 19:00 selects 2, the last.
     */
    public void setCurrentTab() {
        if (titles.size() < 1) {
            return;
        }
        long timeDiff = SharedPreferenceUtils.getLong("gxytimeDiff", 0);
        long now;
        if (timeDiff != 0L) {
            now = timeDiff + getElapsedRealtime();
        } else {
            now = System.currentTimeMillis();
        }
        boolean find = false;
        int currentPosition = 0;
        for (int i = 0; i < titles.size(); i++) {
            HomeTodayMedicRemindTitleEntity titleEntity = titles.get(i);
            if (!find && titleEntity.getCurrentTime() > now) {
                find = true;
                currentPosition = i;
            }
            if (!find) {
                currentPosition = titles.size() - 1;
            }
        }
        iHomeView.setCurrentTab(currentPosition);
    }

    /**
     * elapsedRealtime counts milliseconds since boot, including sleep, and does not change when
     * the user resets the wall clock.
     */
    private long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    //更新自测上报状态
    public void updateSvStatus() {
        boolean isLogin = lazyLoadFragment.isLogin();
        if (!isLogin) {
            iHomeView.updateBpReportVisible(false);
        }
    }

    //医生咨询
    private List<DoctorAdviceEntity.RecordsBean> doctorListResults = new ArrayList<>();
    /**
     * The adapter is created in initDoctorBannerListLayout. doctorTotal keeps the server's total
     * from the last successful doctor request.
     */
    private HomeDoctorBannerListAdapter doctorBannerListAdapter;
    public static final int DEFAULT_DOCTOR_COUNT = 5;
    private int doctorTotal;

    /**
     * Uses the adapter through updateDoctorBannerListAdapter, so initDoctorBannerListLayout must
     * run first. A null bean leaves the list and its visibility as they were.
     */
    public void getDoctorListData(SmartRefreshLayout refreshLayout) {
        HttpReqHelper.reqHttpResBean(lazyLoadFragment, HomeModel.getMyDoctorList(), new HttpReqCallback<DoctorAdviceEntity>() {
            @Override
            public void onSuccess(DoctorAdviceEntity bean) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (bean == null) {
                    return;
                }
                doctorTotal = bean.getTotal();
                List<DoctorAdviceEntity.RecordsBean> list = bean.getRecords();
                if (list != null && list.size() > 0) {
                    iHomeView.showDoctorListView(true);
                    updateDoctorBannerListAdapter(list);
                } else {
                    iHomeView.showDoctorListView(false);
                }

            }

            @Override
            public void onFailure(String statusCode, String msg, boolean isServiceAvailable) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Builds a horizontal list that snaps with StartSnapHelper. The analytics event fires before
     * the fast-click check, so debounced taps are counted too. View type 0 opens that doctor's
     * detail by idEmp, and any other type opens the my-doctors list.
     */
    public void initDoctorBannerListLayout(RecyclerView recyclerView) {
        doctorBannerListAdapter = new HomeDoctorBannerListAdapter();
        doctorBannerListAdapter.setOnItemClickListener((adapter1, view, position) -> {
            AppUtils.mobclickAgent("hmtc_hzapp_20007");
            if (OneClickUtils.isFastClick()) {
                return;
            }
            if (adapter1.getItemViewType(position) == 0) {
                DoctorIntent.openDoctorInfoActivity(doctorBannerListAdapter.getData().get(position).getIdEmp());
            } else {
                //跳转到我的医生列表
                DoctorIntent.openMyDoctorActivity();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        StartSnapHelper mSnapHelper = new StartSnapHelper();
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(doctorBannerListAdapter);
    }

    /**
     * Copies the records into the reused doctorListResults and, when there is at least one,
     * appends a blank record with temp 1. Three doctors therefore give four items. The same list
     * instance goes to setNewData each time.
     */
    private void updateDoctorBannerListAdapter(List<DoctorAdviceEntity.RecordsBean> list) {
        doctorListResults.clear();
        for (int j = 0; j < list.size(); j++) {
            DoctorAdviceEntity.RecordsBean listBean = list.get(j);
            doctorListResults.add(listBean);
        }
        if (doctorListResults.size() > 0) {
            DoctorAdviceEntity.RecordsBean end = new DoctorAdviceEntity.RecordsBean();
            end.setTemp(1);
            doctorListResults.add(end);
        }
        doctorBannerListAdapter.setNewData(doctorListResults);
    }

    //获取客服电话
    public void getServicePhone() {
        HttpReqHelper.reqHttpResBean(lazyLoadFragment, HomeModel.getServicePhone(), new HttpReqCallback<HomeUserInfoEntity>() {
            @Override
            public void onSuccess(HomeUserInfoEntity bean) {
                if (bean == null) {
                    return;
                }
                //获取客服电话
                HomeUserInfoEntity.BaseInfo baseInfo = bean.getBaseInfo();
                if (baseInfo != null) {
                    SharedPreferenceUtils.putServicePhone(baseInfo.getCustomerSerTel());
                }
            }

            @Override
            public void onFailure(String statusCode, String msg, boolean isServiceAvailable) {

            }
        });
    }

    /**
     * A null or empty list means no family service package. isJump chooses the navigation: the
     * package list for "caBpMgtSrv" when there are no rights, or the rights page with 1 when there
     * are. Failure reports no package and never navigates.
     */
    public void checkRights( boolean isJump,boolean showLoading) {
        String idPern = lazyLoadFragment.getIdPern();
        HttpReqHelper.reqHttpResBean(lazyLoadFragment, HomeModel.myRights(idPern), new HttpReqCallback<List<MyRightsVo>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (showLoading) {
                    lazyLoadFragment.showDialog();
                }
            }

            @Override
            public void onSuccess(List<MyRightsVo> entity) {
                if (showLoading){
                    lazyLoadFragment.dismissDialog();
                }
                if(entity==null || entity.size()<=0){
                    iHomeView.hasFamilyServicePackage(false);
                    if(isJump){
                        //无权益跳转到购买页面
                        DoctorIntent.openServicePackageListActivity("caBpMgtSrv");
                    }
                }else {
                    iHomeView.hasFamilyServicePackage(true);
                    if(isJump){
                        //有则跳转到我的权益页面
                        DoctorIntent.openMyRightsActivity(1);
                    }
                }
            }

            @Override
            public void onFailure(String statusCode, String msg, boolean isServiceAvailable) {
                if (showLoading){
                    lazyLoadFragment.dismissDialog();
                }
                iHomeView.showToast(msg);
                iHomeView.hasFamilyServicePackage(false);
            }
        });
    }

    /***
     * 健康资讯
     */
    private HomeEduListAdapter homeEduListAdapter;

    /**
     * The header view stays visible even when the list is empty. Load-more starts disabled, and
     * its listener requests eduCurrentPage as it stands when triggered. A tap opens the item's URL
     * in a web view titled "健康资讯".
     */
    public void initEduRecyclerView(RecyclerView recyclerView, View view) {
        RecyclerViewUtils.initLinearNotLineV(lazyLoadFragment.mContext, recyclerView);
        homeEduListAdapter = new HomeEduListAdapter();
        homeEduListAdapter.addHeaderView(view);
        homeEduListAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(homeEduListAdapter);
        homeEduListAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(homeEduListAdapter, mContext));
        homeEduListAdapter.setEnableLoadMore(false);
        homeEduListAdapter.setOnLoadMoreListener(() -> getGxyEduList(eduCurrentPage), recyclerView);
        //item点击
        homeEduListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            CommonIntent.openBaseWebViewActivity(homeEduListAdapter.getData().get(position).getUrl(), "健康资讯");
            AppUtils.mobclickAgent("hmtc_hzapp_20014");
        });
    }

    /**
     * Set to the requested page when a request starts, and raised by one after each success, so it
     * names the next page to load.
     */
    private int eduCurrentPage = 1;

    /**
     * Page 1 replaces the data, even with null. Later pages are appended into a new list built
     * from the old data. A page of fewer than 10 items, or null, ends load-more. Example: page 1
     * returns 10 items, so loading completes and the next request is page 2; page 2 returns 4
     * items, which are appended and end load-more.
     */
    public void getGxyEduList(int pageNo) {
        eduCurrentPage = pageNo;
        HttpReqHelper.reqHttpResBean(lazyLoadFragment, HomeModel.getGxyEduList(pageNo), new HttpReqCallback<List<HomeGxyEduEntity>>() {
            @Override
            public void onSuccess(List<HomeGxyEduEntity> bean) {
                if (eduCurrentPage == 1) {
                    homeEduListAdapter.setNewData(bean);
                } else if (bean != null) {
                    List<HomeGxyEduEntity> oldList = homeEduListAdapter.getData();
                    List<HomeGxyEduEntity> list = new ArrayList<>();
                    list.addAll(oldList);
                    list.addAll(bean);
                    homeEduListAdapter.setNewData(list);
                }
                if (bean == null || bean.size() < 10) {
                    homeEduListAdapter.loadMoreEnd();
                } else {
                    homeEduListAdapter.loadMoreComplete();
                }
                // On failure this increment is skipped, so the next load-more requests the same
                // page again.
                eduCurrentPage++;
            }

            @Override
            public void onFailure(String statusCode, String msg, boolean isServiceAvailable) {
                homeEduListAdapter.loadMoreFail();
            }
        });
    }
}
