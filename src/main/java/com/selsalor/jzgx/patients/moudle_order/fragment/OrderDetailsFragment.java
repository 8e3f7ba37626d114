/*
 * Shows the details of one order. The fragment reads the order id from its arguments, fetches the
 * order when the lazy-load base class calls loadData, and stores the result in orderDetailVo.
 * initData then shows, hides and fills the status, doctor, patient, address, logistics, goods,
 * payment and refund sections from that order. The button handlers all read the same orderDetailVo
 * and do nothing until a load has succeeded. A successful cancel or a PaySuccessfulEvent reloads
 * the order, an EvaluateFinishEvent hides the evaluate button, and an unpaid order runs a
 * one-second countdown held in timer.
 */
package com.selsalor.jzgx.patients.moudle_order.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.common.bean.EvaluateFinishEvent;
import com.selsalor.jzgx.patients.common.entity.CancelOrderEvent;
import com.selsalor.jzgx.patients.common.entity.PaySuccessfulEvent;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.MsgIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.FormatUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.common.utils.TcImUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.moudle_order.R;
import com.selsalor.jzgx.patients.moudle_order.api.OrderApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_order.bean.OrderDetailVo;
import com.selsalor.jzgx.patients.moudle_order.bean.OrderListVo;
import com.selsalor.jzgx.patients.moudle_order.bean.OrderPerformanceVo;
import com.selsalor.jzgx.patients.moudle_order.view.CancelOrderDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are found in initView and listeners attached in setListener, before loadData runs, so the
 * view fields are only usable after initView.
 */
public class OrderDetailsFragment extends LazyLoadFragment {
    private ImageView iv_head;
    private TextView tv_docName, tv_docTitleDepartment, tv_docHospital, tv_patName;
    /**
     * Order id from the "idOrder" argument; it keys the detail, performance and cancel requests.
     */
    private String idOrder;
    private TextView tv_order_msg_title, tv_orderType, tv_goods_msg_title, tv_wuliu_msg, tv_deliveryPhone, tv_deliveryName, tv_deliveryAddress, tv_deliveryDefault,
            tv_deliveryStates, tv_deliveryTime, tv_deliveryWay, tv_deliveryNo, tv_orderNo, tv_orderCreateTime, tv_payTime, tv_payAllMoney, tv_payMoney,
            tv_statesExplain, tv_states, tv_refundMoney, tv_applyRefundTime, tv_refundAccount, tv_cancelRefund, tv_refundTime, tv_bottomMoney, tv_leftBtn, tv_rightBtn,
            tv_copyOrderNo, tv_copyDeliveryNo, tv_chat;
    private BaseQuickAdapter<OrderDetailVo.DhmtcOrderGoodsListBean, BaseViewHolder> adapter;
    /**
     * Last order loaded from the server. It is null until the first successful load and stays null
     * if the server returns no body, which is why every click handler returns early on null.
     */
    private OrderDetailVo orderDetailVo;
    private LinearLayout ll_logistics, ll_refund, ll_showAddress, ll_orderInfo, ll_bottom, ll_orderType, ll_doctorInfo, ll_orderGoods, ll_patLine, ll_lookInfo;
    private ImageView iv_states, iv_orderType;
    /**
     * Subscription of the unpaid-order countdown. Only one is kept: it is disposed whenever
     * initTimer restarts, a cancelled or refund state is rendered, or the fragment is destroyed.
     */
    private Disposable timer;
    /**
     * Body of the last successful cancel response; it is only checked for null before the success
     * toast and reload.
     */
    private OrderPerformanceVo performanceVo;
    private RecyclerView rv_orderGoods;
    private View v_addressTopLine;
    /**
     * 评价按钮
     */
    private TextView tv_right_evaluate;

    public OrderDetailsFragment() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        v_addressTopLine = findViewById(R.id.v_addressTopLine);
        ll_patLine = (LinearLayout) findViewById(R.id.ll_patLine);
        ll_orderGoods = (LinearLayout) findViewById(R.id.ll_orderGoods);
        tv_chat = (TextView) findViewById(R.id.tv_chat);
        rv_orderGoods = (RecyclerView) findViewById(R.id.rv_orderGoods);
        iv_states = (ImageView) findViewById(R.id.iv_states);
        iv_orderType = (ImageView) findViewById(R.id.iv_orderType);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_states = (TextView) findViewById(R.id.tv_states);
        tv_statesExplain = (TextView) findViewById(R.id.tv_statesExplain);
        tv_refundMoney = (TextView) findViewById(R.id.tv_refundMoney);
        tv_applyRefundTime = (TextView) findViewById(R.id.tv_applyRefundTime);
        tv_refundAccount = (TextView) findViewById(R.id.tv_refundAccount);
        tv_cancelRefund = (TextView) findViewById(R.id.tv_cancelRefund);
        tv_refundTime = (TextView) findViewById(R.id.tv_refundTime);
        tv_deliveryName = (TextView) findViewById(R.id.tv_deliveryName);
        tv_deliveryPhone = (TextView) findViewById(R.id.tv_deliveryPhone);
        tv_deliveryDefault = (TextView) findViewById(R.id.tv_deliveryDefault);
        tv_deliveryAddress = (TextView) findViewById(R.id.tv_deliveryAddress);
        tv_orderType = (TextView) findViewById(R.id.tv_orderType);
        tv_docName = (TextView) findViewById(R.id.tv_docName);
        tv_docTitleDepartment = (TextView) findViewById(R.id.tv_docTitleDepartment);
        tv_docHospital = (TextView) findViewById(R.id.tv_docHospital);
        tv_patName = (TextView) findViewById(R.id.tv_patName);
        tv_deliveryStates = (TextView) findViewById(R.id.tv_deliveryStates);
        tv_deliveryTime = (TextView) findViewById(R.id.tv_deliveryTime);
        tv_deliveryWay = (TextView) findViewById(R.id.tv_deliveryWay);
        tv_deliveryNo = (TextView) findViewById(R.id.tv_deliveryNo);
        tv_copyDeliveryNo = (TextView) findViewById(R.id.tv_copyDeliveryNo);
        tv_orderNo = (TextView) findViewById(R.id.tv_orderNo);
        tv_copyOrderNo = (TextView) findViewById(R.id.tv_copyOrderNo);
        tv_orderCreateTime = (TextView) findViewById(R.id.tv_orderCreateTime);
        tv_payTime = (TextView) findViewById(R.id.tv_payTime);
        tv_payAllMoney = (TextView) findViewById(R.id.tv_payAllMoney);
        tv_payMoney = (TextView) findViewById(R.id.tv_payMoney);
        tv_leftBtn = (TextView) findViewById(R.id.tv_leftBtn);
        tv_bottomMoney = (TextView) findViewById(R.id.tv_bottomMoney);
        tv_rightBtn = (TextView) findViewById(R.id.tv_rightBtn);
        ll_refund = (LinearLayout) findViewById(R.id.ll_refund);
        ll_showAddress = (LinearLayout) findViewById(R.id.ll_showAddress);
        ll_orderType = (LinearLayout) findViewById(R.id.ll_orderType);
        ll_doctorInfo = (LinearLayout) findViewById(R.id.ll_doctorInfo);
        ll_lookInfo = (LinearLayout) findViewById(R.id.ll_lookInfo);
        ll_logistics = (LinearLayout) findViewById(R.id.ll_logistics);
        ll_orderInfo = (LinearLayout) findViewById(R.id.ll_orderInfo);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_right_evaluate = findViewById(R.id.tv_right_evaluate);
        // Hidden until initData has an order to show, so the action buttons never appear over an
        // empty screen.
        ll_bottom.setVisibility(View.GONE);
        // The fragment must be created with an arguments Bundle; a null getArguments() would throw
        // here.
        idOrder = getArguments().getString("idOrder");
        // Goods rows show a name, a rounded icon and a quantity; the data arrives later through
        // setNewData in initData.
        adapter = new BaseQuickAdapter<OrderDetailVo.DhmtcOrderGoodsListBean, BaseViewHolder>(R.layout.item_recy_submit_order_goods_list_layout) {
            @Override
            protected void convert(BaseViewHolder helper, OrderDetailVo.DhmtcOrderGoodsListBean item) {
                helper.setText(R.id.tv_goodsName, item.nmSv);
                ImageView iv_goodsIcon = helper.getView(R.id.iv_goodsIcon);
                GlideUtils.loadImageRoundNoBorder(mContext, FormatUtils.netImgFormat(item.goodIconUrl), iv_goodsIcon);
                // 商品数量显示
                TextView tv_goodsNum = helper.getView(R.id.tv_goodsNum);
                // A quantity of "0", null or empty hides the count; for example, noGoods "3" shows
                // "x      3".
                if (!"0".equals(item.noGoods) && !TextUtils.isEmpty(item.noGoods)) {
                    tv_goodsNum.setVisibility(View.VISIBLE);
                    tv_goodsNum.setText("x      " + item.noGoods);
                } else {
                    tv_goodsNum.setVisibility(View.GONE);
                }
            }
        };
        rv_orderGoods.setAdapter(adapter);
        // 商品显示
        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_orderGoods);
        tv_order_msg_title = (TextView) findViewById(R.id.tv_order_msg_title);
        tv_wuliu_msg = (TextView) findViewById(R.id.tv_wuliu_msg);
        tv_goods_msg_title = (TextView) findViewById(R.id.tv_goods_msg_title);
        // The bold styling runs after every view it names has been found, including the three
        // looked up just above.
        TextViewUtils.setTextViewBold(tv_order_msg_title, tv_orderType, tv_wuliu_msg, tv_goods_msg_title, tv_states, tv_docName, tv_patName);
    }


    @Override
    public void setListener() {
        // 医生详情
        RxViewUtils.setRxOnClickListener(ll_doctorInfo, () -> {
            if (orderDetailVo == null || orderDetailVo.orderProviderBaseInfo == null) {
                return;
            }
            DoctorIntent.openDoctorInfoActivity(orderDetailVo.orderProviderBaseInfo.idEmp);
        });
        // 复制订单号
        RxViewUtils.setRxOnClickListener(tv_copyOrderNo, () -> {
            // The order number is copied from the text view rather than the model, so it is
            // whatever initData last displayed, trimmed.
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("label", tv_orderNo.getText().toString().trim());
            cmb.setPrimaryClip(data);
            showToast("复制成功");
        });
        // 复制物流单号
        RxViewUtils.setRxOnClickListener(tv_copyDeliveryNo, () -> {
            // Works like the order-number copy but reads tv_deliveryNo; initData hides this button
            // when the logistics id is empty.
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("label", tv_deliveryNo.getText().toString().trim());
            cmb.setPrimaryClip(data);
            showToast("复制成功");
        });
        // 查看资料
        RxViewUtils.setRxOnClickListener(ll_lookInfo, () -> {
            if (null == orderDetailVo) {
                return;
            }
            lookInfoJump();
        });

        // 取消订单
        RxViewUtils.setRxOnClickListener(tv_leftBtn, () -> {
            if (null == orderDetailVo) {
                return;
            }
            // 取消订单
            if (orderDetailVo.isCancelOrder()) {
                AppUtils.mobclickAgent("hmtc_hzapp_80004");
                // 未支付
                if (orderDetailVo.isWait()) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                    builder.setNegativeText("再想想");
                    builder.setPositiveButton("取消订单", (dialog, which) -> {
                        // The dialog is dismissed before the request starts, so it does not stay
                        // on screen alongside the progress dialog.
                        dialog.dismiss();
                        taskCancel("");
                    });
                    builder.hintDoubleBtnNoTitleDialog("确定取消该订单吗？", R.color.COLOR_RED_F04848).show();
                    // 已支付
                } else {
                    CancelOrderDialog dialog = new CancelOrderDialog(mContext, orderDetailVo.isTw(), this, refundReason -> taskCancel(refundReason));
                    dialog.show();
                }
                return;
            }
            // 删除订单
            if (orderDetailVo.isDelOrder()) {

            }
        });
        // What the right button does depends on the order state; rightBtnJump chooses the action.
        RxViewUtils.setRxOnClickListener(tv_rightBtn, () -> {
            if (null == orderDetailVo) {
                return;
            }
            rightBtnJump();
        });
        // initData shows the chat button only for completed isTw orders.
        RxViewUtils.setRxOnClickListener(tv_chat, () -> {
            AppUtils.mobclickAgent("hmtc_hzapp_80005");
            jumpChat();
        });
        // This handler does nothing when orderDetailVo or its provider info is missing.
        RxViewUtils.setRxOnClickListener(tv_right_evaluate, () -> {
            if (orderDetailVo == null || orderDetailVo.orderProviderBaseInfo == null) {
                return;
            }
            AppUtils.mobclickAgent("hmtc_hzapp_80001");
            OrderDetailVo.OrderProviderBaseInfoBean orderProviderBaseInfo = orderDetailVo.orderProviderBaseInfo;
            // The evaluation screen receives the doctor's profile fields plus the order number,
            // order type and service names; the fixed "order" and -1 are passed through unchanged.
            DoctorIntent.openWriteEvaluateActivity(orderProviderBaseInfo.idEmp,
                    orderProviderBaseInfo.avator,
                    orderProviderBaseInfo.nmEmp,
                    orderProviderBaseInfo.naSdDept2,
                    orderProviderBaseInfo.naSdTitle,
                    orderProviderBaseInfo.naCdHospital,
                    "order",
                    orderDetailVo.noOrder,
                    orderDetailVo.tpOrder,
                    -1,
                    orderDetailVo.nmSvs);
        });
    }

    @Override
    public void loadData() {
        // Runs once when the lazy-load base class asks for data; taskOrderDetails is also called
        // again after a cancel or a payment event.
        taskOrderDetails();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the countdown here stops ticks from writing to tv_statesExplain or calling
        // taskCancel after the fragment is gone.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
    }

    /**
     * 跳转聊天
     */
    private void jumpChat() {
        // Both the order and its provider info are required: the chat screen opens with the
        // provider's id, name, IM identifier, level, hospital and avatar, while the request itself
        // only needs idOrder.
        if (orderDetailVo == null) {
            return;
        }
        if (orderDetailVo.orderProviderBaseInfo == null) {
            return;
        }
        taskOrderPerformance(idOrder, orderDetailVo.orderProviderBaseInfo.idEmp, orderDetailVo.orderProviderBaseInfo.nmEmp,
                orderDetailVo.orderProviderBaseInfo.imUserIdentifier, orderDetailVo.orderProviderBaseInfo.getLevel(),
                orderDetailVo.orderProviderBaseInfo.naCdHospital, orderDetailVo.orderProviderBaseInfo.avator);
    }

    /**
     * Runs only with a loaded order. The three checks are separate ifs rather than else-ifs, so
     * when several state checks are true for one order, each matching action runs in turn.
     */
    private void rightBtnJump() {
        // 去支付
        if (orderDetailVo.isWait()) {
            AppUtils.mobclickAgent("hmtc_hzapp_80003");
            // An isTw payment needs the provider for the pay screen, so missing provider info
            // ignores the tap. An isFilialPiety payment passes an empty doctor name instead.
            if (orderDetailVo.isTw()) {
                if (orderDetailVo.orderProviderBaseInfo == null) {
                    return;
                }
                OrderIntent.openTWPayOrderActivity(orderDetailVo.idOrder, orderDetailVo.noOrder, orderDetailVo.cdSvs, orderDetailVo.totalFee, orderDetailVo.orderProviderBaseInfo.nmEmp,
                        orderDetailVo.orderProviderBaseInfo.idEmp, orderDetailVo.orderProviderBaseInfo.imUserIdentifier, orderDetailVo.orderProviderBaseInfo.getLevel(),
                        orderDetailVo.orderProviderBaseInfo.naCdHospital, orderDetailVo.orderProviderBaseInfo.avator);
            } else if (orderDetailVo.isFilialPiety()) {
                OrderIntent.openPayOrderActivity(orderDetailVo.idOrder, orderDetailVo.noOrder, orderDetailVo.cdSvs, orderDetailVo.totalFee, orderDetailVo.orderProviderBaseInfo != null ? orderDetailVo.orderProviderBaseInfo.nmEmp : "", orderDetailVo.nmSvs);
            }
        }
        // 联系医生
        if (orderDetailVo.isPayComplete() && orderDetailVo.isTw()) {
            AppUtils.mobclickAgent("hmtc_hzapp_80005");
            jumpChat();
        }
        // 再次购买
        if (orderDetailVo.isBuyAgain()) {
            AppUtils.mobclickAgent("hmtc_hzapp_80002");
            // 图问跳医生详情
            if (orderDetailVo.isTw()) {
                if (orderDetailVo.orderProviderBaseInfo != null) {
                    DoctorIntent.openDoctorInfoActivity(orderDetailVo.orderProviderBaseInfo.idEmp);
                }
                // 孝义行动跳转套餐详情
            } else if (orderDetailVo.isFilialPiety()) {
                DoctorIntent.openServicePackageDetailsActivity(orderDetailVo.idSvs);
            }
        }
    }

    /**
     * Only isTw orders open the inquiry details; other order types ignore the tap. Missing patient
     * or extra-info objects leave the defaults below (empty strings, 0 and null), so every
     * argument is always supplied.
     */
    private void lookInfoJump() {
        if (orderDetailVo.isTw()) {
            String nmPern = "", sexAndAge = "", BP = "",
                    naSdLastMed = "",
                    nmDiagMaj = "",
                    mainChief = "";
            String jsonHospital = "", nmHospital = "";
            int fgMedHospital = 0, fgVoucher = 0;
            ArrayList<String> diseaseAtch_style = null;
            if (orderDetailVo.hiSysPernMedVO != null) {
                OrderDetailVo.HiSysPernMedVOBean hiSysPernMedVO = orderDetailVo.hiSysPernMedVO;
                nmPern = hiSysPernMedVO.nmPern;
                sexAndAge = hiSysPernMedVO.getSexAndAge();
            }
            if (orderDetailVo.orderExtraInfoObject != null) {
                BP = orderDetailVo.orderExtraInfoObject.getBP();
                naSdLastMed = orderDetailVo.orderExtraInfoObject.naSdLastMed;
                nmDiagMaj = orderDetailVo.orderExtraInfoObject.nmDiagMaj;
                mainChief = orderDetailVo.orderExtraInfoObject.mainChief;
                // The list is cast to ArrayList because that is the parameter type of
                // openInquiryDetailsActivity.
                diseaseAtch_style = (ArrayList<String>) orderDetailVo.orderExtraInfoObject.diseaseAtch_style;
                fgMedHospital = orderDetailVo.orderExtraInfoObject.fgMedHospital;
                fgVoucher = orderDetailVo.orderExtraInfoObject.fgVoucher;
                jsonHospital = orderDetailVo.orderExtraInfoObject.jsonHospital;
                nmHospital = orderDetailVo.orderExtraInfoObject.nmHospital;
            }

            MsgIntent.openInquiryDetailsActivity(nmPern, sexAndAge, BP,
                    naSdLastMed,
                    nmDiagMaj,
                    mainChief,
                    diseaseAtch_style,
                    fgMedHospital,
                    fgVoucher, jsonHospital, nmHospital);

        }
    }

    /**
     * Renders orderDetailVo into the views and runs after each successful load. It first sets the
     * state-dependent sections to a default visibility, then shows again what this order needs.
     */
    public void initData() {
        ll_bottom.setVisibility(View.VISIBLE);
        ll_orderType.setVisibility(View.VISIBLE);
        ll_orderInfo.setVisibility(View.VISIBLE);
        // 订单状态
        ll_logistics.setVisibility(View.GONE);
        ll_showAddress.setVisibility(View.GONE);
        // A state image of 0 leaves the current image in place.
        if (orderDetailVo.getStatesImg() != 0) {
            iv_states.setImageResource(orderDetailVo.getStatesImg());
        }
        // The status text and several amounts and dates below go through Html.fromHtml, so their
        // getters may carry markup.
        tv_states.setText(Html.fromHtml(orderDetailVo.getStatesText()));
        tv_chat.setVisibility(View.GONE);
        // Chat appears only for completed isTw orders; the right button offers chat for paid isTw
        // orders.
        if (orderDetailVo.isOrderComplete() && orderDetailVo.isTw()) {
            tv_chat.setVisibility(View.VISIBLE);
        }

        //订单类型
        GlideUtils.simpleLoadImg(mContext, FormatUtils.netImgFormat(orderDetailVo.goodIconUrl), iv_orderType);
        tv_orderType.setText(orderDetailVo.nmOrder);
        //医生信息
        OrderDetailVo.OrderProviderBaseInfoBean orderProviderBaseInfo = orderDetailVo.orderProviderBaseInfo;
        // 是否展示医生信息
        ll_doctorInfo.setVisibility(View.GONE);
        // The doctor row is shown only when provider info exists; the ll_doctorInfo click handler
        // checks the same null case.
        if (orderProviderBaseInfo != null) {
            ll_doctorInfo.setVisibility(View.VISIBLE);
            tv_docName.setText(orderProviderBaseInfo.nmEmp);
            tv_docTitleDepartment.setText(orderProviderBaseInfo.getTitleDepartment());
            tv_docHospital.setText(orderProviderBaseInfo.naCdHospital);
            GlideUtils.loadDoctorHeaderImg(mContext, orderProviderBaseInfo.avator, iv_head);
        }
        //就诊人信息
        OrderDetailVo.HiSysPernMedVOBean hiSysPernMedVO = orderDetailVo.hiSysPernMedVO;
        ll_patLine.setVisibility(View.GONE);
        if (hiSysPernMedVO != null) {
            ll_patLine.setVisibility(View.VISIBLE);
            // A null or empty patient string is shown as empty text.
            String str = TextUtils.isEmpty(hiSysPernMedVO.getPatInfo()) ? "" : hiSysPernMedVO.getPatInfo();
            tv_patName.setText(str);
        }

        // 收货人信息
        if (orderDetailVo.dhmtcOrderReceiveVO != null) {
            ll_showAddress.setVisibility(View.VISIBLE);
            tv_deliveryName.setText(orderDetailVo.dhmtcOrderReceiveVO.nmUsr);
            tv_deliveryPhone.setText(orderDetailVo.dhmtcOrderReceiveVO.phoneUsr);
            tv_deliveryAddress.setText(orderDetailVo.dhmtcOrderReceiveVO.addrUsr);
        }
        // 物流信息
        if (orderDetailVo.isHaveLogistics() && !EmptyUtils.isEmpty(orderDetailVo.dhmtcOrderDeleverVOList)) {
            OrderDetailVo.DhmtcOrderDeleverVOListBean dhmtcOrderDeleverVOListBean = orderDetailVo.getDhmtcOrderDeleverVOListBean();
            if (dhmtcOrderDeleverVOListBean != null) {
                ll_logistics.setVisibility(View.VISIBLE);
                tv_deliveryStates.setText(Html.fromHtml(dhmtcOrderDeleverVOListBean.getOrderLogisticsState()));
                tv_deliveryTime.setText(dhmtcOrderDeleverVOListBean.getDtmSend());
                tv_deliveryWay.setText(dhmtcOrderDeleverVOListBean.getNmLog());
                tv_deliveryNo.setText(dhmtcOrderDeleverVOListBean.getIdLog());
                if (TextUtils.isEmpty(dhmtcOrderDeleverVOListBean.getIdLog())) {
                    // 复制物流
                    tv_copyDeliveryNo.setVisibility(View.GONE);
                }
            }
        }

        // 商品信息
        List<OrderDetailVo.DhmtcOrderGoodsListBean> dhmtcOrderGoodsList = orderDetailVo.dhmtcOrderGoodsList;
        ll_orderGoods.setVisibility(View.GONE);
        if (!EmptyUtils.isEmpty(dhmtcOrderGoodsList)) {
            // When both the patient and the doctor rows are hidden, the divider above the goods is
            // hidden too.
            if (ll_patLine.getVisibility() == View.GONE && ll_doctorInfo.getVisibility() == View.GONE) {
                v_addressTopLine.setVisibility(View.GONE);
            }
            ll_orderGoods.setVisibility(View.VISIBLE);
            adapter.setNewData(dhmtcOrderGoodsList);
        }
        // 订单金额详情
        tv_orderNo.setText(orderDetailVo.getNoOrder());
        tv_orderCreateTime.setText(orderDetailVo.getDtmOr());
        // Payment time and paid amount apply only once the order is no longer waiting for payment;
        // an empty payment time hides its row.
        if (!orderDetailVo.isWait()) {
            tv_payTime.setVisibility(View.VISIBLE);
            if (EmptyUtils.isEmpty(orderDetailVo.getDtmPay())) {
                tv_payTime.setVisibility(View.GONE);
                tv_payMoney.setVisibility(View.GONE);
            }
            tv_payTime.setText(orderDetailVo.getDtmPay());
            tv_payMoney.setVisibility(View.VISIBLE);
            tv_payMoney.setText(Html.fromHtml(orderDetailVo.getPayFee()));
        } else {
            tv_payTime.setVisibility(View.GONE);
            tv_payMoney.setVisibility(View.GONE);
        }
        tv_payAllMoney.setText(orderDetailVo.getTotalFee());
        // The bottom amount is the sum still due, so it shows only while the order waits for
        // payment.
        if (orderDetailVo.isWait()) {
            tv_bottomMoney.setText(Html.fromHtml(orderDetailVo.getWaitPayFee()));
        } else {
            tv_bottomMoney.setVisibility(View.GONE);
        }
        // 退款 退款中(没有退款时间)  退款成功（有退款时间）
        if (orderDetailVo.isRefunding() || orderDetailVo.isRefundSuccessful()) {
            ll_refund.setVisibility(View.VISIBLE);
            tv_rightBtn.setVisibility(View.GONE);
            tv_refundMoney.setText(Html.fromHtml(orderDetailVo.getFeeBack()));
            tv_applyRefundTime.setText(Html.fromHtml(orderDetailVo.getDtmBackReq()));
            tv_refundAccount.setText(orderDetailVo.getAccount());
            // 退款中
            if (orderDetailVo.isRefunding()) {
                tv_refundTime.setVisibility(View.GONE);
                tv_refundMoney.setText(Html.fromHtml(orderDetailVo.getFeeBack()));
            }
            tv_refundTime.setText(Html.fromHtml(orderDetailVo.getDtmBack()));
        } else {
            ll_refund.setVisibility(View.GONE);
        }
        // 订单取消、退款申请中、退款、退款成功 需要这里处理一下
        if (orderDetailVo.isOrderCancel()
                || orderDetailVo.isRefunding()
                || orderDetailVo.isRefundSuccessful()
                || orderDetailVo.isWait()) {
            // 待支付时 计算超时未支付取消倒计时
            if (orderDetailVo.isWait()) {
                initTimer();
            } else {
                tv_statesExplain.setVisibility(View.GONE);
                if (timer != null && !timer.isDisposed()) {
                    timer.dispose();
                    timer = null;
                }
            }
            // 取消订单
            if (orderDetailVo.isOrderCancel()) {
                // For a cancelled order, the line shows only when a cancel reason is present; when
                // isSdOrderCancelReason is true, a fixed refund notice replaces the reason.
                if (EmptyUtils.isEmpty(orderDetailVo.naSdOrderCancelReason)) {
                    tv_statesExplain.setVisibility(View.GONE);
                } else {
                    tv_statesExplain.setVisibility(View.VISIBLE);
                }
                if (orderDetailVo.isSdOrderCancelReason()) {
                    tv_statesExplain.setText("您已取消订单，费用将退回您的支付账户");
                } else {
                    tv_statesExplain.setText(orderDetailVo.naSdOrderCancelReason);
                }
            }
            // 退款申请中
            if (orderDetailVo.isRefunding()) {
                tv_statesExplain.setVisibility(View.VISIBLE);
                tv_statesExplain.setText("费用将在1~3个工作日退回您的支付账户");
            }
            // 退款成功
            if (orderDetailVo.isRefundSuccessful()) {
                tv_statesExplain.setVisibility(View.VISIBLE);
                tv_statesExplain.setText("费用已退回您的支付账户");
            }
        } else {
            tv_statesExplain.setVisibility(View.GONE);
        }


        // 显示取消订单
        if (orderDetailVo.isCancelOrder()) {
            tv_leftBtn.setText("取消订单");
            tv_leftBtn.setVisibility(View.VISIBLE);
        } else {
            tv_leftBtn.setVisibility(View.GONE);
        }
        // 右侧按钮状态
        Pair<Integer, String> rightStates = orderDetailVo.getRightStates();
        // The right button is shown for isTw orders and for isFilialPiety orders that can be paid
        // or bought again, never for refunding orders; a refunded order offers buy-again as in
        // the list. rightStates only styles it.
        if (!orderDetailVo.isRefunding()
                && (orderDetailVo.isTw() || (orderDetailVo.isFilialPiety() && (orderDetailVo.isWait() || orderDetailVo.isBuyAgain())))) {
            tv_rightBtn.setVisibility(View.VISIBLE);
        } else {
            tv_rightBtn.setVisibility(View.GONE);
        }
        // When getRightStates returns null, the button keeps its previous background and text.
        if (rightStates != null) {
            tv_rightBtn.setBackgroundResource(rightStates.first);
            tv_rightBtn.setText(rightStates.second);
        }
        // 评价按钮
        if (orderDetailVo.isOrderComplete()) {
            OrderListVo.CommentResultVO commentResultVO = orderDetailVo.commentResultVO;
            if (commentResultVO != null) {
                if (commentResultVO.commentState == 0) {
                    tv_right_evaluate.setVisibility(View.VISIBLE);
                } else {
                    tv_right_evaluate.setVisibility(View.GONE);
                }
            }
        } else {
            tv_right_evaluate.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the unpaid-order countdown shown in tv_statesExplain. A wait time of 0 hides the text
     * and starts nothing. Any earlier timer is disposed first, so only one countdown runs.
     */
    private void initTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
        // getWaitPayTime is used as a count of seconds, since the interval below ticks once per
        // second.
        long waitPayTime = orderDetailVo.getWaitPayTime();
        if (waitPayTime == 0) {
            tv_statesExplain.setVisibility(View.GONE);
            return;
        }
        // interval(0, 1, SECONDS) emits 0 at once and then one value per second, and
        // take(waitPayTime) stops after waitPayTime values. With waitPayTime 5, ticks 0 to 4 pass
        // remaining seconds of 5, 4, 3, 2 and 1 to getTime via waitPayTime - aLong. Ticks are
        // produced on the io scheduler and the text is set on the main thread.
        timer = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(waitPayTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    String time = DateUtils.getTime(waitPayTime - aLong);
                    String stringBuffer = "订单将于 " + time + " 后取消";
                    tv_statesExplain.setText(stringBuffer);
                    // When DateUtils.getTime gives an empty string, the order is cancelled with
                    // the timeout reason, and the successful cancel then reloads the details.
                    if (EmptyUtils.isEmpty(time)) {
                        taskCancel("超时未付款");
                    }
                });
    }

    /*****************************  接口  *****************************/

    /**
     * 订单详情
     */
    private void taskOrderDetails() {
        // Shows a progress dialog for the request. On success the response replaces orderDetailVo
        // and the screen is rendered; a null body leaves the screen as it was. A failure only
        // toasts the server message.
        HttpReqHelper.reqHttpResBean(this, OrderApiServiceUtils.createService().orderDetail(idOrder), new HttpReqCallback<OrderDetailVo>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(OrderDetailVo response) {
                dismissDialog();
                orderDetailVo = response;
                if (orderDetailVo == null) {
                    return;
                }
                // Rendering happens only here, so the screen reflects the most recent response.
                initData();
            }

            @Override
            public void onFailure(String errorCode, String mesg, boolean isHiddenErrorMsg) {
                dismissDialog();
                showToast(mesg);
            }
        });

    }

    /**
     * 获取绩效详情
     */
    private void taskOrderPerformance(String orderId, String idEmp, String nmEmp, String empIdentifier, String jobTitle, String naCdHospital, String docAvator) {
        // Fetches the order's performance record, then checks the IM login before opening chat
        // with the performance id.
        HttpReqHelper.reqHttpResBean(this, OrderApiServiceUtils.createService().orderPerformance(orderId), new HttpReqCallback<OrderPerformanceVo>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(OrderPerformanceVo response) {
                dismissDialog();
                if (response == null) {
                    showToast("咨询失败");
                    return;
                }
                TcImUtils.checkLoginState(getActivity(), new TcImUtils.OnLoginListener() {
                    @Override
                    public void onSuccess() {
                        // 去聊天
                        MsgIntent.openChatActivity(idEmp, nmEmp, empIdentifier, response.idPerform, jobTitle, naCdHospital, docAvator, (response.isAccept() && !response.unfinished()) || (!response.isAccept() && !response.unfinished()));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // An IM login failure shows a fixed message from the common resources, not
                        // the code or msg it received.
                        showToast(getResources().getString(com.selsalor.jzgx.patients.common.R.string.tc_im_login_error));
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String mesg, boolean isHiddenErrorMsg) {
                dismissDialog();
                showToast(mesg);
            }
        });
    }

    /**
     * 订单取消
     */
    private void taskCancel(String refundReason) {
        // The cancel parameters are a fixed cancelType of "1", the order id and the refund reason.
        // The reason is empty for unpaid orders and "超时未付款" for the countdown timeout.
        Map<String, String> params = new ArrayMap<>();
        params.put("cancelType", "1");
        params.put("idOrder", idOrder);
        params.put("refundReason", refundReason);
        HttpReqHelper.reqHttpResBean(this, OrderApiServiceUtils.createService().orderCancel(params), new HttpReqCallback<OrderPerformanceVo>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(OrderPerformanceVo response) {
                dismissDialog();
                performanceVo = response;
                // A null response returns silently, with no toast, no reload and no event.
                if (performanceVo == null) {
                    return;
                }
                showToast("已取消订单");
                // Reloading renders the cancelled state, which also disposes the countdown; the
                // CancelOrderEvent is then posted for other EventBus subscribers.
                taskOrderDetails();
                // 发取消订单的事件出去
                EventBus.getDefault().post(new CancelOrderEvent((false)));
            }

            @Override
            public void onFailure(String errorCode, String mesg, boolean isHiddenErrorMsg) {
                dismissDialog();
                showToast(mesg);
            }
        });
    }

    /*****************************  EventBus  *****************************/
    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessful(PaySuccessfulEvent event) {
        // A payment made elsewhere reloads the order, so initData replaces the waiting state, the
        // countdown and the pay button with the paid layout.
        taskOrderDetails();
    }
    /**
     * @param event 评价成功后设置不可显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEvaluateFinished(EvaluateFinishEvent event) {
        // Hides the button directly without reloading the order.
        tv_right_evaluate.setVisibility(View.GONE);
    }
}
