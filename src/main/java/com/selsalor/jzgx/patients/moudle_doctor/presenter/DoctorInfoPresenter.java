/*
 * Presents a doctor's detail screen: it loads the doctor's profile, the services the doctor offers
 * and a paged list of patient evaluations, and it handles follow, unfollow and cancelling a
 * report. Each public request method passes a model call and a callback to HttpReqHelper. The
 * callback shows a loading dialog on the activity in onStart, hides it when the result arrives,
 * and pushes data or toasts to the IDoctorInfoView. Both RecyclerView init methods must run before
 * getDoctorInfo responds, because its callback writes into the adapters they create. Doctor fields
 * cached by getDoctorInfo are passed on when a service item starts a picture-and-text
 * consultation.
 */
package com.selsalor.jzgx.patients.moudle_doctor.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.EquityProviderVo;
import com.selsalor.jzgx.patients.common.entity.AttentionUpdateEvent;
import com.selsalor.jzgx.patients.common.entity.DoctorInfoDetailEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.ConsultingDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.DoctorInfoEvaluateAdapter;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.DoctorInfoServiceAdapter;
import com.selsalor.jzgx.patients.moudle_doctor.entity.AttentionCreateEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.CancelReportsEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.CheckImgNetTextEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateListEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.ProcessingRightsVo;
import com.selsalor.jzgx.patients.moudle_doctor.model.DoctorInfoModel;
import com.selsalor.jzgx.patients.moudle_doctor.model.MyRightsModel;
import com.selsalor.jzgx.patients.moudle_doctor.view.IDoctorInfoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DoctorInfoPresenter extends BasePresenter<DoctorInfoModel, IDoctorInfoView> {
    /**
     * Same view as the one handed to the base class, kept so the callbacks can push results and
     * toasts to it.
     */
    private IDoctorInfoView iDoctorInfoView;
    /**
     * Host screen. It is the Android context and the source of the login and profile checks and
     * the patient id. It also shows and hides the loading dialogs.
     */
    private BaseActivity activity;
    private DoctorInfoModel doctorInfoModel;
    private DoctorInfoServiceAdapter doctorInfoServiceAdapter;
    private DoctorInfoEvaluateAdapter doctorInfoEvaluateAdapter;
    /**
     * Next evaluation page to request, starting at 1. Page 1 replaces the adapter data and later
     * pages are appended. It goes up by one after each response that has page content, and no
     * method here resets it.
     */
    private int currentPage = 1;
    private ConsultingDialog consultNowDialog;
    /**
     * Doctor name, IM identifier, title, hospital and avatar are cached by getDoctorInfo. They
     * stay null until that request succeeds and are forwarded when the consultation writing screen
     * opens.
     */
    private String nmEmp;
    private String empIdentifier;
    private String jobTitle;
    private String naCdHospital;
    private String docAvator;
    /**
     * Built on first use by initConfirmConditionDialog and reused afterwards.
     */
    private CustomDialog confirmConditionDialog;
    private final MyRightsModel myRightsModel;

    public DoctorInfoPresenter(IDoctorInfoView view, BaseActivity act) {
        super(view);
        iDoctorInfoView = view;
        activity = act;
        doctorInfoModel = new DoctorInfoModel();
        myRightsModel = new MyRightsModel();
    }

    /**
     * 初始化服务列表
     *
     * @param serviceListRv
     */
    public void initServiceRecyclerView(RecyclerView serviceListRv) {
        RecyclerViewUtils.initLinearNotLineV(activity, serviceListRv);
        doctorInfoServiceAdapter = new DoctorInfoServiceAdapter();
        // Shown by the adapter when getDoctorInfo supplies an empty service list.
        doctorInfoServiceAdapter.setEmptyView(View.inflate(activity, R.layout.layout_doctor_info_service_empty, null));

        serviceListRv.setAdapter(doctorInfoServiceAdapter);
        //item 点击监听
        doctorInfoServiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap must pass three gates in order: the fast-click guard, a login check, then a
            // profile completeness check. The login check opens the login screen for a result with
            // request code 16, and any failed gate ends the tap.
            if (OneClickUtils.isFastClick()) return;

            //是否登录
            if (!activity.isLogin()) {
                LoginIntent.openLoginActivityForResult(activity, 16);
                return;
            }

            //身份证、姓名信息是否完整
            if (!activity.isCompleteBody()) {
                MeIntent.openUserInfoActivity();
                return;
            }

            // The row is read by position from the adapter's current data, which getDoctorInfo
            // fills with the doctor's service configurations.
            DoctorInfoDetailEntity.ServiceConfigVoBean serviceNode = doctorInfoServiceAdapter.getData().get(position);
            List<DoctorInfoDetailEntity.DhmtcSvsSpecVOBean> dhmtcSvsSpecVOList = serviceNode.getDhmtcSvsSpecVOList();

            // A service without any specification is reported as an abnormal state, so the index 0
            // reads below only happen on a non-empty list.
            if (dhmtcSvsSpecVOList.size() < 1) {
                iDoctorInfoView.showToast("在线服务状态异常");
                return;
            }

            String cdSv = serviceNode.getCdSv(); // 服务对应的 cdSv
            String idSvs = serviceNode.getDhmtcSvsSpecVOList().get(0).idSvs;//默认取第一个规格
            String idEmp = serviceNode.getIdEmp();//医生id
            // Only the picture-and-text case goes on to the server check. The "730" case logs an
            // event and shows an under-construction toast, and video and any other code do
            // nothing.
            switch (cdSv) {
                case "netImgText"://图文
                    AppUtils.mobclickAgent("hmtc_hzapp_13002");
                    AppUtils.mobclickAgent("hmtc_hzapp_60002");

                    // The first specification supplies both the discounted price and the package
                    // id passed to checkIsChatting.
                    DoctorInfoDetailEntity.DhmtcSvsSpecVOBean specBean = dhmtcSvsSpecVOList.get(0);
                    String price = specBean.getPriceDiscount();//使用折扣价
                    String idSvsetSpec = specBean.getIdSvsetSpec();//套餐id
                    checkIsChatting(cdSv, idEmp, idSvsetSpec, idSvs, price);
                    break;
                case "730"://电话

                    AppUtils.mobclickAgent("hmtc_hzapp_13003");
                    iDoctorInfoView.showToast("功能建设中...");
                    break;
                case "net_video"://视频
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * 判断是否在进行中
     *
     * @param cdSv
     * @param idEmp
     * @param idSvsetSpec
     * @param idSvs
     * @param price
     */
    private void checkIsChatting(String cdSv, String idEmp, String idSvsetSpec, String idSvs, String price) {
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("idPern", activity.getIdPern());
        reqParams.put("cdSv", cdSv);
        reqParams.put("idEmp", idEmp);
        // Asks the server whether a new picture-and-text order may be placed with this doctor,
        // sending only idEmp in this call. The loading dialog opened in onStart is dismissed first
        // in both onSuccess and onFailure.
        HttpReqHelper.reqHttpResBean(activity, doctorInfoModel.checkImgNetTextStatus(idEmp), new HttpReqCallback<CheckImgNetTextEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                activity.showDialog();
            }

            @Override
            public void onSuccess(CheckImgNetTextEntity data) {
                activity.dismissDialog();

                if (data == null) {
                    iDoctorInfoView.showToast("图文咨询失败");
                    return;
                }

                // The branches below work like this: checkCode 1 with a non-null record opens the
                // consulting dialog for that record. checkCode 1 with a null record falls back to
                // the failure toast. A value outside 0 to 2 only closes the loading dialog.
                int checkCode = data.getCheckCode(); // 0 可以进行图文咨询  1 根据权益表状态进行判断   2 有在咨询中的订单，不能进入下单
                ProcessingRightsVo dhmtcPerformRecordVO = data.getDhmtcPerformRecordVO();

                if (checkCode == 0) { // 可以进行图文咨询
                    // The user must confirm the data is truthful before the writing screen opens.
                    // That screen gets this tap's service arguments, the doctor fields cached by
                    // getDoctorInfo and a final flag of false.
                    initConfirmConditionDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmConditionDialog.disMiss();
                            HomeIntent.openWriteTWConsultNewActivityFromTw(idEmp, idSvsetSpec, cdSv, idSvs, price, nmEmp, empIdentifier, jobTitle, naCdHospital, docAvator,false);
                        }
                    });
                } else if (checkCode == 1) { // 根据权益表状态进行判断
                    if (dhmtcPerformRecordVO != null) {
                        initConsultNowDialog(dhmtcPerformRecordVO);
                    } else {
                        iDoctorInfoView.showToast("图文咨询失败");
                    }
                } else if (checkCode == 2) { // 有在咨询的订单，不能进入下单
                    // Two-button alert with an empty title. Confirm closes it and opens the order
                    // list, and the other button only closes it.
                    CommonDialog.showIOSAlertDialogDoubleBtn(activity, "",
                            "您和该医生有待处理的咨询订单，请先完成该订单。",
                            activity.getString(R.string.take_now),
                            activity.getString(R.string.cancel), R.color.COLOR_BLUE_4A8EF4,
                            (dialog, which) -> {
                                dialog.dismiss();
                                //立即查看订单
                                OrderIntent.openOrderListActivity();
                            },
                            (dialog, which) -> dialog.dismiss());
                }

            }

            @Override
            public void onFailure(String resultCode, String codeInfo, boolean isNetError) {
                activity.dismissDialog();
                iDoctorInfoView.showToast(codeInfo);
            }
        });
    }

    /**
     * Uses a single ConsultingDialog for the presenter's lifetime. Each call refills it from the
     * record's provider (id, name, IM identifier, level, hospital, avatar) plus the performance
     * record id. It is shown only if not already visible, so repeated results do not stack
     * dialogs.
     */
    private void initConsultNowDialog(ProcessingRightsVo dhmtcPerformRecordVO) {
        if (consultNowDialog == null) {
            consultNowDialog = ConsultingDialog.getInstance(activity);
        }


        if (dhmtcPerformRecordVO != null) {
            EquityProviderVo equityProviderVo = dhmtcPerformRecordVO.getEquityProviderVO();
            String doctorName = equityProviderVo.getNmEmp();
            String imUserIdentifier = equityProviderVo.getImUserIdentifier();
            String idPerform = dhmtcPerformRecordVO.getIdPerform();
            String jobName = equityProviderVo.getLevel();
            String hospitalName = equityProviderVo.getNaCdHospital();
            String docAvatar = equityProviderVo.getAvator();
            consultNowDialog.setData(equityProviderVo.getIdEmp(), doctorName, imUserIdentifier, idPerform, jobName, hospitalName, docAvatar);
        }

        if (!consultNowDialog.isShowing()) {
            consultNowDialog.show();
        }
    }

    /**
     * 初始化评价列表
     */
    public void initEvaluateRecyclerView(RecyclerView evaluateListRv, List<View> headerViews, boolean useHeader, String doctorId, int clickPosition) {
        // Sets up the evaluation list in one of two modes. With useHeader true it is a preview
        // whose item and tag taps open the full evaluation screen. With useHeader false it is the
        // full list with paged loading.
        RecyclerViewUtils.initLinearNotLineV(activity, evaluateListRv);
        // The first constructor argument is 2 in preview mode and Integer.MAX_VALUE otherwise.
        // clickPosition is handed to the adapter unchanged.
        doctorInfoEvaluateAdapter = new DoctorInfoEvaluateAdapter(useHeader ? 2 : Integer.MAX_VALUE, useHeader, activity, clickPosition);
        if (headerViews != null) {
            // Each header view is added at its index in headerViews, so the list order is the
            // on-screen order.
            for (int i = 0; i < headerViews.size(); i++) {
                doctorInfoEvaluateAdapter.setHeaderView(headerViews.get(i), i);
            }
        }
        // Headers stay visible even while the adapter shows its empty view.
        doctorInfoEvaluateAdapter.setHeaderAndEmpty(true);
        // Load-more is switched off before any listener is set. In full mode a listener is
        // registered just after.
        doctorInfoEvaluateAdapter.setEnableLoadMore(false);
        if (!useHeader) {
            doctorInfoEvaluateAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(doctorInfoEvaluateAdapter, activity));//自定义ui
            // Each scroll to the end fetches the next page of 20 without the activity loading
            // dialog. The request is flagged as load-more, so getEvaluateList reports end or
            // failure back to the adapter.
            doctorInfoEvaluateAdapter.setOnLoadMoreListener(() -> getEvaluateList(20, doctorId, false, true), evaluateListRv);
        }

        //item 监听
        doctorInfoEvaluateAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Item taps open the full list at tag 0 only in preview mode. In full mode they do
            // nothing.
            if (useHeader) {
                DoctorIntent.openWriteEvaluateListActivity(doctorId, 0);
            }
        });
        evaluateListRv.setAdapter(doctorInfoEvaluateAdapter);
        // In preview mode a tag tap opens the full list with the tapped tag's position
        // preselected.
        doctorInfoEvaluateAdapter.setOnSelectTagListener((currentTagPos, tagCode, tagName) -> {
            if (useHeader) {
                DoctorIntent.openWriteEvaluateListActivity(doctorId, currentTagPos);
            }
        });

        doctorInfoEvaluateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (OneClickUtils.isFastClick()) return;
            // The look-more text and both good-evaluate views open the full list at tag 0. Only
            // the look-more text also logs an event.
            switch (view.getId()) {
                case R.id.tv_look_more:
                case R.id.tv_good_evaluate:
                case R.id.iv_good_evaluate:
                    if (view.getId() == R.id.tv_look_more) {
                        AppUtils.mobclickAgent("hmtc_hzapp_13004");
                    }
                    DoctorIntent.openWriteEvaluateListActivity(doctorId, 0);
                    break;
            }
        });
    }

    /**
     * 获取医生信息
     *
     * @param idEmp
     */
    public void getDoctorInfo(String idEmp) {
        // Uses the delay-close loading dialog rather than the plain one, and closes it with
        // dismissDelayCloseDialog in both outcomes.
        HttpReqHelper.reqHttpResBean(activity, doctorInfoModel.queryDoctorInfoDetail(idEmp), new HttpReqCallback<DoctorInfoDetailEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                activity.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(DoctorInfoDetailEntity data) {
                activity.dismissDelayCloseDialog();

                if (data == null) {
                    iDoctorInfoView.showToast("获取医生信息失败");
                    return;
                }

                // These five fields are cached on the presenter for the consultation flow in
                // checkIsChatting, as well as being shown below.
                nmEmp = data.getNmEmp();//姓名
                empIdentifier = data.getImUserIdentifier();//标识
                jobTitle = data.getLevel();// 职称
                naCdHospital = data.getNaCdHospital();//医院
                docAvator = data.getAvator();//头像

                String avator = data.getAvator();
                String naSdTitle = data.getNaSdTitle();
                String naSdDept2 = data.getNaSdDept2();
                // Local variable that holds the same value as the cached field of the same name.
                String naCdHospital = data.getNaCdHospital();
                boolean isTopThreeHospital = data.isTopThreeHospital();
                String applause = data.getApplause();
                String pv = data.getPv();//接诊人次
                String replySpeed = data.getReplySpeed();//回复速度
                // Stays false when presVO is null, so the doctor is then shown as not on shelf.
                boolean fgShelfStatus = false; //是否上架
                DoctorInfoDetailEntity.ServiceConfigVoBean presVO = data.getPresVO();
                if (presVO != null) {
                    fgShelfStatus = presVO.getFgShelfStatus();
                }
                String specSkl = data.getSpecSkl();//擅长
                iDoctorInfoView.setDoctorBaseInfoMsg(nmEmp, naSdTitle, naSdDept2, fgShelfStatus, isTopThreeHospital, naCdHospital, avator, specSkl);

                String desEmp = data.getDesEmp();//简介
                iDoctorInfoView.updateAdeptAndIntroStatus(specSkl, desEmp);
                iDoctorInfoView.setDoctorStatisticsMsg(applause, pv, replySpeed);
                // 设置是否为我的医生
                iDoctorInfoView.updateIsMyDoctor(data.isMyDoctor());

                // 设置分享下的医生信息
                iDoctorInfoView.setSharedDoctorInfo(nmEmp, naSdTitle, naSdDept2, fgShelfStatus, isTopThreeHospital, naCdHospital, avator, specSkl, applause, pv, replySpeed);

                // The service list is read as non-null here. doctorInfoEvaluateAdapter must
                // already exist, so initEvaluateRecyclerView has to run before this response
                // arrives.
                List<DoctorInfoDetailEntity.ServiceConfigVoBean> serviceList = data.getServiceConfigVo();

                iDoctorInfoView.updateServiceListAndEvaluateListState(serviceList.size(), doctorInfoEvaluateAdapter.getData().size());
                //  设置关注状态
                iDoctorInfoView.updateAttentionStatus(1 == data.getFgAttention());
                // Setting the adapter data last lets its empty view appear when the list is empty.
                doctorInfoServiceAdapter.setNewData(serviceList);
            }

            @Override
            public void onFailure(String resultCode, String codeInfo, boolean isNetError) {
                activity.dismissDelayCloseDialog();
                iDoctorInfoView.showToast(codeInfo);
            }
        });
    }

    /**
     * 关注/取消关注
     *
     * @param idEmp 医生id
     * @param idPern p端id
     * @param fgAttention 1:关注  0:取消关注
     */
    public void attentionUpdate(String idEmp, String idPern, String fgAttention, int doctorPosition) {
        // fgAttention is the requested action as a string: "1" follows, and any other value takes
        // the unfollow branch. Success needs the returned flag to match the request. For example,
        // request "1" with a returned 1 succeeds, while a returned 0 shows the follow-failed
        // toast.
        HttpReqHelper.reqHttpResBean(activity, doctorInfoModel.attentionUpdate(idEmp, idPern, fgAttention),new HttpReqCallback<AttentionCreateEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                activity.showDialog();
            }

            @Override
            public void onSuccess(AttentionCreateEntity data) {
                activity.dismissDialog();
                if (data == null) {
                    // A null body counts as failure, with the message chosen by whether an
                    // unfollow ("0") was requested.
                    iDoctorInfoView.showToast("0".equals(fgAttention)?"取消失败":"关注失败");
                    return;
                }
                int fgAttention2 = data.getFgAttention();//1:关注成功  0：取消关注成功
                if ("1".equals(fgAttention)) {
                    if (fgAttention2 == 1) {
                        iDoctorInfoView.showToast("您已成功关注该医生");
                        iDoctorInfoView.updateAttentionStatus(true);
                        // Posts the new state with doctorPosition so EventBus subscribers
                        // elsewhere can update the matching row. It is posted only on a confirmed
                        // change.
                        EventBus.getDefault().post(new AttentionUpdateEvent(true, doctorPosition));
                    }else {
                        iDoctorInfoView.showToast("关注失败");
                    }
                } else {
                    if (fgAttention2 == 0) {
                        iDoctorInfoView.showToast("您已取消关注");
                        iDoctorInfoView.updateAttentionStatus(false);
                        EventBus.getDefault().post(new AttentionUpdateEvent(false, doctorPosition));
                    }else {
                        iDoctorInfoView.showToast("取消失败");
                    }
                }
            }

            @Override
            public void onFailure(String resultCode, String codeInfo, boolean isNetError) {
                activity.dismissDialog();
                // Uses a local failure message when the server message is empty.
                iDoctorInfoView.showToast(TextUtils.isEmpty(codeInfo) ? ("0".equals(fgAttention) ? "取消失败" : "关注失败") : codeInfo);
                // This result code sets the followed state on, whichever action was requested.
                if ("0213000002".equals(resultCode)) { // 该错误码下显示为已关注
                    iDoctorInfoView.updateAttentionStatus(true);
                }
            }
        });
    }


    /**
     * 获取评价列表
     *
     * @param pageSize
     * @param idEmp
     * @param showNativeLoading 是否显示本地dialog
     */
    public void getEvaluateList(final int pageSize, final String idEmp, final boolean showNativeLoading, final boolean isLoadMore) {
        // Requests page currentPage with pageSize records. The page number is read when the
        // request is built, so it is the value current at call time.
        HttpReqHelper.reqHttpResBean(activity, doctorInfoModel.getCommentInfoList(idEmp, currentPage, pageSize), new HttpReqCallback<EvaluateListEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                // showNativeLoading only controls the delay-close dialog. The load-more path
                // passes false, so the adapter's own footer is the only indicator there.
                if (showNativeLoading)
                    activity.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(EvaluateListEntity data) {
                if (showNativeLoading)
                    activity.dismissDelayCloseDialog();

                if (data != null) {
                    List<EvaluateListEntity.CommConsBean> commCons = data.getCommCons();
                    String evaluateCount = data.getEvaluateCount();//评价总条数
                    String praiseRate = data.getPraiseRate();//好评率

                    // Count, praise rate and tags go to the view, and to the adapter header when
                    // the adapter exists.
                    iDoctorInfoView.setEvaluateCount(evaluateCount);
                    iDoctorInfoView.setPraiseRate(praiseRate);
                    iDoctorInfoView.setEvaluateTags(commCons);

                    if (doctorInfoEvaluateAdapter != null) {
                        doctorInfoEvaluateAdapter.setEvaluateHeaderData(evaluateCount, praiseRate, commCons);
                    }

                    //评价列表
                    EvaluateListEntity.PageContentBean pageContent = data.getPageContent();
                    if (pageContent != null) {

                        List<EvaluateListEntity.PageContentBean.RecordsBean> records = pageContent.getRecords();

                        // The first page replaces the list and later pages append to it.
                        if (currentPage == 1) {
                            doctorInfoEvaluateAdapter.setNewData(records);
                        } else {
                            doctorInfoEvaluateAdapter.addData(records);

                        }
                        // End is reached only on load-more calls. With pageSize 20, a load-more
                        // response of 15 records calls loadMoreEnd, while 20 records calls
                        // loadMoreComplete and the next call asks for the following page. Calls
                        // that are not load-more always report complete.
                        if (records.size() < pageSize && isLoadMore) {
                            doctorInfoEvaluateAdapter.loadMoreEnd();
                        } else {
                            doctorInfoEvaluateAdapter.loadMoreComplete();
                        }
                        // Advances after every response with page content, even a short one, so
                        // the next call asks for the page after it.
                        currentPage++;
                    } else if (isLoadMore)
                        doctorInfoEvaluateAdapter.loadMoreFail();

                    // Recomputes the empty-state layout from both adapters' current sizes. The
                    // check guards against the service adapter not existing yet.
                    if (iDoctorInfoView != null && doctorInfoServiceAdapter != null && doctorInfoEvaluateAdapter != null) {
                        iDoctorInfoView.updateServiceListAndEvaluateListState(doctorInfoServiceAdapter.getData().size(), doctorInfoEvaluateAdapter.getData().size());
                    }
                } else if (isLoadMore) {
                    // A null body during load-more is treated as no more data rather than as a
                    // failure.
                    doctorInfoEvaluateAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String resultCode, String codeInfo, boolean isNetError) {
                if (showNativeLoading)
                    activity.dismissDelayCloseDialog();


                // Failures are toasted through the activity, not the view.
                activity.showToast(codeInfo);

                if (isLoadMore) {
                    // Only load-more calls mark the adapter's footer as failed.
                    doctorInfoEvaluateAdapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * 取消报到
     */
    public void cancelReports() {
        // Sends no arguments. Any non-null response body counts as success and switches the view
        // to not-my-doctor.
        HttpReqHelper.reqHttpResBean(activity, doctorInfoModel.cancelReports(),new HttpReqCallback<CancelReportsEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                activity.showDialog();
            }

            @Override
            public void onSuccess(CancelReportsEntity data) {
                activity.dismissDialog();
                if (data != null) {
                    activity.showToast("取消报到成功");
                    iDoctorInfoView.updateIsMyDoctor(false);
                } else {
                    activity.showToast("取消报到失败");
                }
            }

            /**
             * 当请求失败时执行此方法, 并给出提示信息
             * @param resultCode 错误码
             * @param codeInfo   错误提示
             * @param isNetError true=联网错误 false=其他错误
             */
            @Override
            public void onFailure(String resultCode, String codeInfo, boolean isNetError) {
                activity.dismissDialog();
                // These two result codes show the server message in a single-button dialog that
                // only closes itself. All other codes get a toast.
                if ("1113000003".equals(resultCode) || "1113000006".equals(resultCode)) {
                    CommonDialog.showIOSAlertDialogSingleBtn(activity, "", codeInfo,
                            activity.getString(R.string.iknow),
                            (dialog, which) -> dialog.dismiss(),
                            R.color.COLOR_BLUE_4A8EF4, 0);
                } else {
                    activity.showToast(codeInfo);
                }
            }

        });
    }


    /**
     * Builds the confirmation dialog only on the first call. Its confirm button goes to the
     * listener given in that call and its cancel button closes it. Each call then shows it if it
     * is not already visible.
     */
    public void initConfirmConditionDialog(DialogInterface.OnClickListener onClickListener) {
        if (confirmConditionDialog == null) {
            confirmConditionDialog = CommonDialog.showIOSAlertDialogDoubleBtn(activity, "", "我确定提交的病情资料,\n真实有效", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The confirm button delegates to the caller's listener, which must dismiss
                    // the dialog itself, as checkIsChatting does.
                    onClickListener.onClick(dialog, which);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmConditionDialog.disMiss();
                }
            });
        }
        if (!confirmConditionDialog.isShowing()) {
            confirmConditionDialog.show();
        }
    }
}
