/*
 * Loads one medicine order from the server, keeps the returned entity in a field and pushes its
 * parts (status, address, delivery, goods, fees, invoice, remark, refund and cancel info) to the
 * view. The other actions (pay, confirm receipt, delivery pages, prescription view, re-buy) read
 * that cached entity, so they need a successful detail load before they run. Cancel and
 * confirm-receipt do not refresh the view themselves: on success they post an EventBus event for
 * subscribers. Re-buy chains two requests, first the prescription link and then a pre-validation
 * whose flag decides which screen opens or which message appears.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.presenter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.PreValidVo;
import com.selsalor.jzgx.patients.common.bean.PresUrlVo;
import com.selsalor.jzgx.patients.common.entity.CancelOrderEvent;
import com.selsalor.jzgx.patients.common.entity.ConfirmOrderEvent;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.common.utils.FormatUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedicinePlanDetailAdapter;
import com.selsalor.jzgx.patients.moudle_medicine_order.api.MedOrderServiceUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCancelEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCancelReq;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderConfirmRecReq;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderGoodsBOSBean;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderListDetailEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderReceiveBOBean;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedPlanEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.model.MedOrderDetailModel;
import com.selsalor.jzgx.patients.moudle_medicine_order.view.IMedOrderDetailView;
import com.selsalor.jzgx.patients.moudle_medicine_order.widget.dialog.CancelOrderDialog;
import com.selsalor.jzgx.patients.moudle_medicine_order.widget.dialog.RefundRuleDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MedOrderDetailPresenter extends BasePresenter<MedOrderDetailModel, IMedOrderDetailView> {

    /**
     * Used as the context for every request, for loading dialogs and toasts, and as the screen
     * closed after a redirect in preValid.
     */
    private BaseActivity mBaseActivity;
    private MedicinePlanDetailAdapter mPlanDetailAdapter;
    /**
     * Set only in getMedOrderDetail's onSuccess; every later action reads order id, prescription
     * number, logistics number or pay fee from here.
     */
    private MedOrderListDetailEntity mMedOrderListDetailEntity;
    /**
     * Created on first use and reused for later calls.
     */
    private CancelOrderDialog mCancelOrderDialog;
    private RefundRuleDialog mRefundRuleDialog;

    public MedOrderDetailPresenter(IMedOrderDetailView iView, BaseActivity baseActivity) {
        super(iView);
        this.mBaseActivity = baseActivity;

    }

    /**
     * When showDialog is false no loading dialog is shown, but onComplete still calls
     * dismissDialog.
     */
    public void getMedOrderDetail(String idOrder, boolean showDialog) {
        HttpReqHelper.reqHttpResBean(mBaseActivity, MedOrderServiceUtils.createService().getMedListDetail(idOrder),
                new HttpReqCallback<MedOrderListDetailEntity>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (showDialog) {
                            mBaseActivity.showDialog();
                        }
                    }

                    @Override
                    public void onSuccess(MedOrderListDetailEntity data) {
                        mMedOrderListDetailEntity = data;
                        // The second argument tells the view whether a logistics id exists; an id
                        // of 0 counts as none.
                        mView.updatePageType(data.getSdStatusOrder(), data.getIdLogNo() != 0);
                        MedOrderReceiveBOBean orderReceiveBO = data.getOrderReceiveBO();
                        // The entity is cached and the page type set even when receive info is
                        // null, but all other view updates only happen when it is present.
                        if (orderReceiveBO != null) {
                            mView.updateAddress(orderReceiveBO.getNmUsr(), FormatUtils.encryptPhone(orderReceiveBO.getPhoneUsr()), false,
                                    orderReceiveBO.getAddrUsr());
                            mView.updateDelivery(data.getInfoLogLatest(), data.getIdLogNo(), mMedOrderListDetailEntity.getOrderReceiveBO().getNoLog());
                            initMedPlanAdapter(data.getOrderGoodsBOS());
                            // Each fee is joined to a "￥" prefix by string concatenation, so a
                            // goods fee of 12.5 shows as "￥12.5".
                            mView.updateOrderFee("￥" + data.getGoodsFee(), "￥" + data.getCfee(),
                                    "￥" + data.getTotalFee(), "￥" + data.getPayFee());
                            // The payment method label is fixed as online payment ("线上支付") for
                            // every order.
                            mView.updateOrderDetail(data.getIdOrder(), data.getDtmOr(), data.getDtmPay(), "线上支付", data.getIdSvsetSpec());
                            // An invoice type of 1 shows as applied ("已申请"); any other value shows
                            // as "无".
                            String bl = data.getInvoiceTy().intValue() == 1 ? "已申请" : "无";
                            mView.updateBill(bl);
                            // A null remark is shown as "无" rather than left blank.
                            String remark = data.getOrderReceiveBO().getRemark() != null ? data.getOrderReceiveBO().getRemark() : "无";
                            mView.updateRemark(remark);
                            mView.updateRefundInfo(data.getDtmBackReq(), data.getBackReason(), "￥" + data.getFeeBack());
                            mView.updateCancelInfo(data.getDtmCancel(), data.getDesCancel());
                        }
                    }


                    @Override
                    public void onFailure(String resultCode, String resultMsg, boolean isShowToast) {
                        mBaseActivity.showToast(resultMsg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mBaseActivity.dismissDialog();
                    }
                });
    }


    /**
     * Copies each goods bean into the plan-entity bean type the detail adapter displays. The
     * adapter is created once; each call replaces its data and hands it to the view again.
     */
    public void initMedPlanAdapter(List<MedOrderGoodsBOSBean> list) {
        if (mPlanDetailAdapter == null) {
            mPlanDetailAdapter = new MedicinePlanDetailAdapter();
        }
        ArrayList<MedPlanEntity.PayMedcinelDetailVosBean> planList = new ArrayList<>();
        for (MedOrderGoodsBOSBean goodsBean : list) {
            MedPlanEntity.PayMedcinelDetailVosBean payMedcinelDetailVosBean = new MedPlanEntity.PayMedcinelDetailVosBean();
            payMedcinelDetailVosBean.setDrunit(goodsBean.getCdUint());
            payMedcinelDetailVosBean.setDrname(goodsBean.getNmSv());
            payMedcinelDetailVosBean.setStandardDesc(goodsBean.getCdSpec());
            payMedcinelDetailVosBean.setIcon(goodsBean.getGoodIconUrl());
            payMedcinelDetailVosBean.setPrice(goodsBean.getUintPrice());
            payMedcinelDetailVosBean.setOrgName(goodsBean.getNmOrgFac());
            payMedcinelDetailVosBean.setCount(goodsBean.getNoGoods());
            // The goods code is stored in the idMedicineChannel field of the plan bean.
            payMedcinelDetailVosBean.setIdMedicineChannel(goodsBean.getCdGoods());
            planList.add(payMedcinelDetailVosBean);
        }
        mPlanDetailAdapter.setNewData(planList);
        mView.updateGoodsList(mPlanDetailAdapter);
        // The listener is set again on each call, so clicks index into the list built by the
        // latest call.
        mPlanDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the plan detail for the clicked row, using that row's goods code and icon.
                MedOrderIntent.openMedicineDetailPlan(planList.get(position).getCDGoods(), planList.get(position).getIcon());
            }
        });
    }

    /**
     * The dialog and its callback are built on the first call only; later calls just show it
     * again.
     */
    public void showCancelDialog(String idOrder) {
        if (mCancelOrderDialog == null) {
            mCancelOrderDialog = new CancelOrderDialog(mBaseActivity);
            mCancelOrderDialog.setCallback(new CancelOrderDialog.Callback() {
                @Override
                public void onCancelCommit() {
                    mCancelOrderDialog.dismiss();
                }

                @Override
                public void onConfirmCommit(String des, int checkedId) {
                    mCancelOrderDialog.dismiss();
                    MedOrderCancelReq req = new MedOrderCancelReq();
                    // Cancel type is always "1"; the checked reason id from the dialog is sent as
                    // a string reason code next to the free-text description.
                    req.setCancelType("1");
                    req.setDesc(des);// 退款退货原因文字描述
                    req.setRefundReason(String.valueOf(checkedId));// 退款退货原因
                    req.setIdOrder(idOrder);// 订单ID
                    cancelOrder(req);
                }
            });
        }
        mCancelOrderDialog.show();
    }

    /**
     * Sends the cancel request with a loading dialog. On success it only posts a
     * CancelOrderEvent(true) and leaves the page unchanged; failures show the server message.
     */
    private void cancelOrder(MedOrderCancelReq req) {
        HttpReqHelper.reqHttpResBean(mBaseActivity, MedOrderServiceUtils.createService().cancelOrder(req),
                new HttpReqCallback<MedOrderCancelEntity>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mBaseActivity.showDialog();
                    }

                    @Override
                    public void onSuccess(MedOrderCancelEntity data) {
                        EventBus.getDefault().post(new CancelOrderEvent(true));
                    }


                    @Override
                    public void onFailure(String resultCode, String resultMsg, boolean isShowToast) {
                        mBaseActivity.showToast(resultMsg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mBaseActivity.dismissDialog();
                    }
                });
    }

    /**
     * Fetches the prescription link for the cached order's prescription number and opens the
     * e-prescription screen (rebuy flag false).
     */
    public void turnToMedPres() {
        //处方详情
        taskPresUrl(mBaseActivity, mMedOrderListDetailEntity.getPresNo(), false);
    }

    /**
     * The order id is passed as both of the first two arguments, with the cached pay fee and a
     * fixed online-purchase ("在线购药") title.
     */
    public void turnToPay() {
        //去支付
        OrderIntent.openPayOrderActivity(mMedOrderListDetailEntity.getIdOrder(), mMedOrderListDetailEntity.getIdOrder(),
                "netGyOrder", mMedOrderListDetailEntity.getPayFee(), "", "在线购药", 1);
    }

    /**
     * Confirms receipt of the cached order. A ConfirmOrderEvent(true) is posted only when the
     * server returns true; a false result only dismisses the loading dialog.
     */
    public void confirmOrder() {
        MedOrderConfirmRecReq req = new MedOrderConfirmRecReq();
        req.setIdOrder(mMedOrderListDetailEntity.getIdOrder());
        HttpReqHelper.reqHttpResBean(mBaseActivity, MedOrderServiceUtils.createService().confirmOrderRec(req),
                new HttpReqCallback<Boolean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mBaseActivity.showDialog();
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        if (data) {
                            EventBus.getDefault().post(new ConfirmOrderEvent(true));
                        }
                    }


                    @Override
                    public void onFailure(String resultCode, String resultMsg, boolean isShowToast) {
                        mBaseActivity.showToast(resultMsg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mBaseActivity.dismissDialog();
                    }
                });
    }

    /**
     * The refund-rule dialog is created once and shown only when it is not already visible, so
     * repeated taps do not stack it.
     */
    public void showRefundDialog() {
        if (mRefundRuleDialog == null) {
            mRefundRuleDialog = new RefundRuleDialog(mBaseActivity);
        }
        if (!mRefundRuleDialog.isShowing()) {
            mRefundRuleDialog.show();
        }
    }

    /**
     * Delivery detail is keyed by the logistics number, while the delivery list below is keyed by
     * the order id.
     */
    public void openMedDeliveryDetail() {
        MedOrderIntent.openMedDeliveryDetail(mMedOrderListDetailEntity.getNoLog());
    }

    public void openMedDeliveryList() {
        MedOrderIntent.openMedDeliveryList(mMedOrderListDetailEntity.getIdOrder());
    }

    /**
     * Same prescription-link request as turnToMedPres, but with rebuy set, so success goes on to
     * preValid instead of the prescription screen.
     */
    public void reBuyMed() {
        taskPresUrl(mBaseActivity, mMedOrderListDetailEntity.getPresNo(), true);
    }

    /**
     * Here the loading dialog is dismissed in onSuccess and onFailure, not in onComplete, and an
     * empty failure message shows no toast.
     */
    private void taskPresUrl(BaseActivity activity, String presId, boolean rebuyMed) {
        // 获取处方链接
        Map<String, String> map = new HashMap<>();
        map.put("presId", presId);// 处方ID
        HttpReqHelper.reqHttpResBean(activity, CommonApiServiceUtils.createService().getPresUrl(map), new HttpReqCallback<PresUrlVo>() {

            @Override
            public void onStart() {
                super.onStart();
                activity.showDialog();
            }

            @Override
            public void onSuccess(PresUrlVo data) {
                activity.dismissDialog();
                if (!rebuyMed) {
                    // Passes validity, buy flag, expiry and link from the response, a fixed 0 and
                    // the prescription id.
                    MeIntent.openElecPrescriptionActivity(data.fgValidity, data.fgBuyMed, data.dtmExpiry, data.urlPres, 0, presId);
                } else {
                    // Expiry and link from this response are carried into preValid for the
                    // buy-plan screen.
                    preValid(activity, presId, data.dtmExpiry, data.urlPres);
                }
            }

            @Override
            public void onFailure(String resultCode, String resultMsg, boolean isShowToast) {
                activity.dismissDialog();
                if (!TextUtils.isEmpty(resultMsg)) {
                    activity.showToast(resultMsg);
                }
            }
        });
    }

    /**
     * Branches on the response's presFlagDis: null shows the error code; 1 with no order id, or 3,
     * opens the buy plan; 1 with an order id opens that order; 2 reports purchase already done;
     * any other value reports the prescription as expired.
     */
    private void preValid(BaseActivity activity, String presId, String dtmExpiry, String urlPres) {
        HttpReqHelper.reqHttpResBean(activity, CommonApiServiceUtils.createService().preValid(presId), new HttpReqCallback<PreValidVo>() {

            @Override
            public void onStart() {
                super.onStart();
                activity.showDialog();
            }

            @Override
            public void onSuccess(PreValidVo vo) {
                if (vo.getPresFlagDis() == null) {
                    activity.showToast(vo.getErrorCode());
                } else if ((vo.getPresFlagDis() == 1 && vo.getIdOrder() == null) || vo.getPresFlagDis() == 3) {
                    MedOrderIntent.openBuyMedicinePlan(presId, dtmExpiry, urlPres);
                } else if (vo.getPresFlagDis() == 1 && vo.getIdOrder() != null) {
                    MedOrderIntent.openMedOrderDetail(vo.getIdOrder());
                    // After opening the existing order's detail, this detail screen is closed.
                    mBaseActivity.finish();
                } else if (vo.getPresFlagDis() == 2) {
                    ToastUtil.toastShortMessage("当前处方已完成购药");
                } else {
                    activity.showToast("当前处方已失效");

                }
            }

            @Override
            public void onFailure(String resultCode, String resultMsg, boolean isShowToast) {
                if (!TextUtils.isEmpty(resultMsg)) {
                    activity.showToast(resultMsg);
                }
            }

            @Override
            public void onComplete() {
                // Unlike taskPresUrl, this callback dismisses the loading dialog in onComplete,
                // before the base handling runs.
                activity.dismissDialog();
                super.onComplete();
            }
        });

    }

}
