/*
 * Shows the detail page of a medicine order. initView binds the views, setListener routes taps to
 * onClick, and loadData creates a MedOrderDetailPresenter that fetches the order for idOrder and
 * sends the results back through the IMedOrderDetailView callbacks. updatePageType maps the
 * order's numeric status to one state method, which switches sections, the status icon and text,
 * and the bottom buttons on or off. The other update methods only fill in text or an adapter.
 * Cancel, pay, confirm, re-buy and prescription actions go to the presenter, and EventBus pay,
 * cancel and confirm events make the page reload the same order.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.entity.CancelOrderEvent;
import com.selsalor.jzgx.patients.common.entity.ConfirmOrderEvent;
import com.selsalor.jzgx.patients.common.entity.PaySuccessfulEvent;
import com.selsalor.jzgx.patients.common.utils.CallPhoneUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedicinePlanDetailAdapter;
import com.selsalor.jzgx.patients.moudle_medicine_order.presenter.MedOrderDetailPresenter;
import com.selsalor.jzgx.patients.moudle_medicine_order.utils.HiddenAnimUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.view.IMedOrderDetailView;
import com.lihang.ShadowLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 药品-订单-详情
 */
public class MedOrderDetailActivity extends BaseActivity implements IMedOrderDetailView {
    /**
     * Tapping this opens the prescription detail through the presenter. initView gives it an
     * anonymous listener, and setListener later replaces that with this activity; both paths call
     * turnToMedPres.
     */
    private LinearLayout moLytPrescription;
    private TextView moTvPrescriptionLabel;
    private ImageView moIvStates;
    private TextView moTvStates;
    private TextView tvStatesExplain;
    private LinearLayout llStatesExplain;
    /**
     * Shown and hidden as a pair: updateAddress shows gpHasData and hides gpEmpty. Nothing in this
     * class reverses that.
     */
    private Group gpHasData;
    private Group gpEmpty;
    private ImageView moIvLocation;
    private TextView moTvDeliveryName;
    private TextView moTvDeliveryPhone;
    private TextView moTvDeliveryDefault;
    private ImageView moIvAddressArrow;
    private TextView moTvDeliveryAddress;
    private ImageView moIvLocation2;
    private TextView moTvAddressAdd;
    private RecyclerView moRvOrderGoods;
    private TextView moTvProductAmountLabel;
    private TextView moTvProductOrderAmount;
    private TextView moTvFreightLabel;
    private TextView moTvFreight;
    private TextView moTvOrderAmountLabel;
    private TextView moTvOrderAmount;
    private TextView moTvActuallyAmountLabel;
    private TextView moTvActuallyAmount;
    private TextView moTvOrderNo;
    private TextView moTvCopyOrderNo;
    private TextView moTvOrderCreateTimeLabel;
    private TextView moTvOrderCreateTime;
    private TextView moTvPayTimeLabel;
    private TextView moTvPayTime;
    private TextView moTvPayTypeLabel;
    private TextView moTvPayType;
    private TextView moTvPrescriptionNumTypeLabel;
    private TextView moTvPrescriptionNumType;
    private LinearLayout moBtnAfterSell;
    private ImageView moIvClip;
    private TextView moTvService;
    private LinearLayout moLlPayType;
    private LinearLayout moLlPayTime;
    private LinearLayout moLlBill;
    private TextView moTvBill;
    private TextView moTvRemark;
    private LinearLayout moLlCancel;
    private TextView moTvCancelLabel;
    private TextView moTvCancelTime;
    private TextView moTvCancelReason;
    private TextView moTvRefundAmountLabel;
    private TextView moTvRefundAmount;
    private TextView moTvRefundTime;
    private LinearLayout moLlBtnPay;
    private LinearLayout moLlBtnConfirm;
    private LinearLayout moLlBtnReBuy;
    private TextView moTvConfirm;
    private TextView moTvReBuy;
    private LinearLayout llAmountInfo;
    private LinearLayout llContent;
    private LinearLayout moLlOrderGoods;
    private LinearLayout moLlOrderInfo;
    private ConstraintLayout moLlShowAddress;
    private LinearLayout moLlRefund;
    private LinearLayout moLlOrderType;
    private TextView moTvGoodsMsgTitle;
    private TextView moTvOrderMsgTitle;
    private LinearLayout moLlContent;
    private ConstraintLayout clCancelTip;
    private ShadowLayout moLlBottom;
    private TextView moTvLeftBtn;
    private TextView moTvPay;
    /**
     * The pay button's amount. updateOrderFee fills it with the same payAmount string as the
     * paid-amount row.
     */
    private TextView moTvRightBtnAmount;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;
    private TextView tvRightBtnAmount;
    private RelativeLayout moRlBackIcon;
    /**
     * Assigned only in loadData. Every click handler and event subscriber that calls it relies on
     * loadData having already run, or the call throws NullPointerException.
     */
    private MedOrderDetailPresenter mPresenter;


    @Override
    public int getLayoutId() {
        // BaseActivity uses this to inflate the page, so every id bound in initView must exist in
        // this layout.
        return R.layout.mo_activity_medicine_order_detial;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title is set even though titleBarLayout is hidden at the end of this method. The
        // page's own header supplies the back action through moRlBackIcon.
        setPageTitle("订单详情");
        llContent = findViewById(R.id.ll_content);
        moIvStates = findViewById(R.id.mo_iv_states);
        moTvStates = findViewById(R.id.mo_tv_states);
        tvStatesExplain = findViewById(R.id.tv_statesExplain);
        llStatesExplain = findViewById(R.id.ll_statesExplain);
        moLlShowAddress = findViewById(R.id.mo_ll_showAddress);
        gpHasData = findViewById(R.id.gp_has_data);
        gpEmpty = findViewById(R.id.gp_empty);
        moIvLocation = findViewById(R.id.mo_iv_location);
        moTvDeliveryName = findViewById(R.id.mo_tv_deliveryName);
        moTvDeliveryPhone = findViewById(R.id.mo_tv_deliveryPhone);
        moTvDeliveryDefault = findViewById(R.id.mo_tv_deliveryDefault);
        moIvAddressArrow = findViewById(R.id.mo_iv_address_arrow);
        // The address arrow is hidden once here, and no method in this class shows it again.
        moIvAddressArrow.setVisibility(View.GONE);
        moTvDeliveryAddress = findViewById(R.id.mo_tv_deliveryAddress);
        moIvLocation2 = findViewById(R.id.mo_iv_location_2);
        moTvAddressAdd = findViewById(R.id.mo_tv_address_add);
        moLlOrderType = findViewById(R.id.mo_ll_orderType);
        moLlOrderGoods = findViewById(R.id.mo_ll_orderGoods);
        moTvGoodsMsgTitle = findViewById(R.id.mo_tv_goods_msg_title);
        moRvOrderGoods = findViewById(R.id.mo_rv_orderGoods);
        llAmountInfo = findViewById(R.id.ll_amount_info);
        moTvProductAmountLabel = findViewById(R.id.mo_tv_product_amount_label);
        moTvProductOrderAmount = findViewById(R.id.mo_tv_product_order_amount);
        moTvFreightLabel = findViewById(R.id.mo_tv_freight_label);
        moTvFreight = findViewById(R.id.mo_tv_freight);
        moTvOrderAmountLabel = findViewById(R.id.mo_tv_order_amount_label);
        moTvOrderAmount = findViewById(R.id.mo_tv_order_amount);
        moTvActuallyAmountLabel = findViewById(R.id.mo_tv_actually_amount_label);
        moTvActuallyAmount = findViewById(R.id.mo_tv_actually_amount);
        moLlOrderInfo = findViewById(R.id.mo_ll_orderInfo);
        moTvOrderMsgTitle = findViewById(R.id.mo_tv_order_msg_title);
        moTvOrderNo = findViewById(R.id.mo_tv_orderNo);
        moTvCopyOrderNo = findViewById(R.id.mo_tv_copyOrderNo);
        moTvOrderCreateTimeLabel = findViewById(R.id.mo_tv_orderCreateTime_label);
        moTvOrderCreateTime = findViewById(R.id.mo_tv_orderCreateTime);
        moTvPayTimeLabel = findViewById(R.id.mo_tv_payTime_label);
        moTvPayTime = findViewById(R.id.mo_tv_payTime);
        moTvPayTypeLabel = findViewById(R.id.mo_tv_pay_type_label);
        moTvPayType = findViewById(R.id.mo_tv_pay_type);
        moTvPrescriptionNumTypeLabel = findViewById(R.id.mo_tv_prescription_num_type_label);
        moTvPrescriptionNumType = findViewById(R.id.mo_tv_prescription_num_type);
        moLytPrescription = findViewById(R.id.mo_lyt_prescription);
        moTvPrescriptionLabel = findViewById(R.id.mo_tv_prescription_label);
        moBtnAfterSell = findViewById(R.id.mo_btn_after_sell);
        moIvClip = findViewById(R.id.mo_iv_clip);
        moLlContent = findViewById(R.id.mo_ll_content);
        moTvService = findViewById(R.id.mo_tv_service);
        moLlPayType = findViewById(R.id.mo_ll_pay_type);
        moLlPayTime = findViewById(R.id.mo_ll_pay_time);
        moLlBill = findViewById(R.id.mo_ll_bill);
        moTvBillLabel = findViewById(R.id.mo_tv_bill_label);
        moTvBill = findViewById(R.id.mo_tv_bill);
        moTvRemarkLabel = findViewById(R.id.mo_tv_remark_label);
        moTvRemark = findViewById(R.id.mo_tv_remark);
        moLlCancel = findViewById(R.id.mo_ll_cancel);
        moTvCancelLabel = findViewById(R.id.mo_tv_cancel_label);
        moTvCancelTime = findViewById(R.id.mo_tv_cancel_time);
        moTvReasonLabel = findViewById(R.id.mo_tv_reason_label);
        moTvCancelReason = findViewById(R.id.mo_tv_cancel_reason);
        moLlRefund = findViewById(R.id.mo_ll_refund);
        moTvRefundAmountLabel = findViewById(R.id.mo_tv_refund_amount_label);
        moTvRefundAmount = findViewById(R.id.mo_tv_refund_amount);
        moTvRefundTitle = findViewById(R.id.mo_tv_refund_title);
        moTvRefundTimeLabel = findViewById(R.id.mo_tv_refund_time_label);
        moTvRefundTime = findViewById(R.id.mo_tv_refund_time);
        moTvRefundReasonLabel = findViewById(R.id.mo_tv_refund_reason_label);
        moTvRefundReasonRemark = findViewById(R.id.mo_tv_refund_reason_remark);
        moLlBottom = findViewById(R.id.mo_layout_button);
        moTvLeftBtn = findViewById(R.id.mo_tv_leftBtn);
        moLlBtnPay = findViewById(R.id.mo_ll_btn_pay);
        moTvPay = findViewById(R.id.mo_tv_pay);
        moTvRightBtnAmount = findViewById(R.id.mo_tv_rightBtn_amount);
        moLlBtnConfirm = findViewById(R.id.mo_ll_btn_confirm);
        moTvConfirm = findViewById(R.id.mo_tv_confirm);
        moLlBtnReBuy = findViewById(R.id.mo_ll_btn_re_buy);
        moTvReBuy = findViewById(R.id.mo_tv_re_buy);
        clCancelTip = findViewById(R.id.cl_cancel_tip);
        moRlBackIcon = findViewById(R.id.mo_rl_back_icon);
        moBtnReturnRules = findViewById(R.id.mo_btn_return_rules);
        // The goods list gets its layout set up here, before any adapter arrives from
        // updateGoodsList.
        initGoodRv();

        moLytPrescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.turnToMedPres();
            }
        });

        // The shared title bar is hidden, so this icon is the on-screen way to close the page.
        moRlBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The status bar gets the blue color resource; the title bar is then hidden so the page
        // header takes its place.
        StatuBarUtils.barActivity(this, R.color.COLOR_BLUE_59A9FF);
        titleBarLayout.setVisibility(View.GONE);
        setTvBold();
    }

    /**
     * Bolds the status text, the receiver's name and phone, and the cancel button label.
     */
    public void setTvBold() {
        TextViewUtils.setTextViewBold(moTvStates);
        TextViewUtils.setTextViewBold(moTvDeliveryName);
        TextViewUtils.setTextViewBold(moTvDeliveryPhone);
        TextViewUtils.setTextViewBold(moTvLeftBtn);
    }


    @Override
    public void setListener() {
        // All targets are fields bound in initView, so this has to run after initView. Each
        // listener is this activity, so every tap goes to onClick, which tells the views apart by
        // id.
        moTvCopyOrderNo.setOnClickListener(this);
        moTvLeftBtn.setOnClickListener(this);
        moLlBtnPay.setOnClickListener(this);
        moLlBtnConfirm.setOnClickListener(this);
        moIvClip.setOnClickListener(this);
        moBtnReturnRules.setOnClickListener(this);
        moLlBtnReBuy.setOnClickListener(this);
        moLytPrescription.setOnClickListener(this);
        moBtnAfterSell.setOnClickListener(this);
        moTvConfirm.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The presenter is built here, after the views exist, and the first fetch passes true as
        // the loading flag. Later reloads from the event subscribers pass the event's own flag
        // instead.
        mPresenter = new MedOrderDetailPresenter(this, this);
        mPresenter.getMedOrderDetail(idOrder, true);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids with no matching branch do nothing.
        if (v.getId() == R.id.mo_tv_leftBtn) {
            //左按钮 --取消
            mPresenter.showCancelDialog(idOrder);
        } else if (v.getId() == R.id.mo_ll_btn_pay) {
            //右按钮 --支付
            mPresenter.turnToPay();
        } else if (v.getId() == R.id.mo_tv_confirm) {
            //右按钮 --确认收货
            mPresenter.confirmOrder();
        } else if (v.getId() == R.id.mo_iv_clip) {
            // The helper is created on the first tap only, so the height it receives is
            // moLlContent's measured height at that moment. Later layout changes don't update it.
            if (mHiddenAnimUtils == null) {
                mHiddenAnimUtils = HiddenAnimUtils.newInstance(this, moLlContent, moIvClip, moLlContent.getMeasuredHeight());
            }
            mHiddenAnimUtils.toggle();
        } else if (v.getId() == R.id.mo_tv_copyOrderNo) {
            // The order number is copied from the text view after trimming, so it matches what
            // updateOrderDetail last set, minus surrounding whitespace.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            //创建ClipData对象
            //第一个参数只是一个标记，随意设置
            //第二个参数是要复制到剪贴板的文本
            ClipData clipData = ClipData.newPlainText("label", moTvOrderNo.getText().toString().trim());
            //传递clipdata对象
            cm.setPrimaryClip(clipData);
            // The toast is shown right after setPrimaryClip returns, with no separate check of the
            // clipboard.
            showToast("复制成功");
        } else if (v.getId() == R.id.mo_btn_return_rules) {
            //退货规则
            mPresenter.showRefundDialog();
        } else if (v.getId() == R.id.mo_ll_btn_re_buy) {
            //重新购买
            mPresenter.reBuyMed();
        } else if (v.getId() == R.id.mo_lyt_prescription) {
            //跳转到处方详情
            mPresenter.turnToMedPres();
        } else if (v.getId() == R.id.mo_btn_after_sell) {
            // The after-sales row calls customer service directly through CallPhoneUtils and
            // doesn't go through the presenter.
            CallPhoneUtils.callServicePhone(this);
        }
    }


    /**
     * 页面状态变更
     */
    @Override
    public void updatePageType(int pageType, boolean isAfterSale) {
        // Maps statuses to states: 1, 2 and 4 go to noPayed; 3 goes to toBeReceived when
        // isAfterSale is true and payedDelivery otherwise; 5 goes to done; 6, 7 and 9 go to
        // canceled; 8 goes to refunded. Any other value leaves the page unchanged. For example,
        // pageType 3 with isAfterSale false shows "待发货" and hides the bottom bar.
        switch (pageType) {
            case 1:
                //待付款
            case 2:
            case 4:
                //都属于待付款
                noPayed();
                break;

            case 3:
                //已付款
                if (isAfterSale) {
                    //收货后体验
                    toBeReceived();
                } else {
                    //收货前体验
                    payedDelivery();
                }

                break;

            case 5:
                //已完成
                done();
                break;
            case 6:
                //已取消
            case 7:
            case 9:
                //都是已取消
                canceled();
                break;
            case 8:
                //已退款
                refunded();
                break;

        }
    }

    /**
     * 物流信息 状态解释 点击跳转物流信息
     *
     * @param status 状态描述
     * @param type   订单状态详情页面发货类型
     * @param camera 物流追踪跳转入参
     */
    @Override
    public void updateDelivery(String status, int type, String camera) {
        // Type 0 hides the explanation row and leaves llContent's click listener as it was.
        if (type == 0) {
            //隐藏
            llStatesExplain.setVisibility(View.GONE);
            return;
        }

        // Type 1 is a single package. An empty or null status hides the row and returns before any
        // click listener is set. A non-empty status only sets the text; this method never makes
        // the row visible, so it shows only if the current state method has done so.
        if (type == 1) {
            //只隐藏解释部分
            if (status == null || status.isEmpty()) {
                llStatesExplain.setVisibility(View.GONE);
                return;
            } else {
                tvStatesExplain.setText(status);
            }
            // This listener replaces any earlier one on llContent. noPayed and payedDelivery clear
            // it again, so a later updatePageType into those states removes the tap-through.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.openMedDeliveryDetail();
                }
            });
            return;
        }

        // With two or more packages, the count goes into the text; for example, type 3 gives
        // "该订单已拆分3个包裹发出，点击可查看物流详情". The tap then opens the package list instead of a single
        // delivery. Negative types match no branch and change nothing.
        if (type > 1) {
            tvStatesExplain.setText("该订单已拆分" + type + "个包裹发出，点击可查看物流详情");
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.openMedDeliveryList();
                }
            });
            return;
        }

    }

    /**
     * 更新收货地址
     */

    @Override
    public void updateAddress(String name, String phone, boolean isDefault, String address) {
        // Receiving an address switches from the empty placeholder group to the data group. The
        // default tag is shown only when isDefault is true.
        gpHasData.setVisibility(View.VISIBLE);
        gpEmpty.setVisibility(View.GONE);
        moTvDeliveryAddress.setText(address);
        moTvDeliveryName.setText(name);
        moTvDeliveryPhone.setText(phone);
        moTvDeliveryDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新药品列表
     */
    @Override
    public void updateGoodsList(MedicinePlanDetailAdapter adapter) {
        // The adapter comes fully built from the presenter; the list was set up earlier by
        // initGoodRv.
        moRvOrderGoods.setAdapter(adapter);
    }

    /**
     * 更新订单费用信息
     *
     * @param goodAmount  商品金额
     * @param freight     运费
     * @param orderAmount 订单金额
     * @param payAmount   实付金额
     */
    @Override
    public void updateOrderFee(String goodAmount, String freight, String orderAmount, String payAmount) {
        // The strings are displayed as given, with no formatting or arithmetic here. payAmount
        // fills both the paid row and the pay button.
        moTvProductOrderAmount.setText(goodAmount);
        moTvFreight.setText(freight);
        moTvOrderAmount.setText(orderAmount);
        moTvActuallyAmount.setText(payAmount);
        moTvRightBtnAmount.setText(payAmount);
    }

    /**
     * 更新订单参数
     *
     * @param orderNo           订单号
     * @param createTime        创建时间
     * @param payTime           支付时间
     * @param payType           支付方式
     * @param prescriptionNumer 处方笺号
     */
    @Override
    public void updateOrderDetail(String orderNo, String createTime, String payTime, String payType, String prescriptionNumer) {
        // Only text is set. Whether the pay-time and pay-type rows are visible is decided by the
        // state methods, not by this call.
        moTvOrderNo.setText(orderNo);
        moTvOrderCreateTime.setText(createTime);
        moTvPayTime.setText(payTime);
        moTvPayType.setText(payType);
        moTvPrescriptionNumType.setText(prescriptionNumer);
    }

    /**
     * 更新流水单号
     */
    @Override
    public void updateBill(String bill) {
        moTvBill.setText(bill);
    }

    /**
     * 更新买家备注
     */
    @Override
    public void updateRemark(String remark) {
        moTvRemark.setText(remark);
    }

    /**
     * 更新退款信息
     */
    @Override
    public void updateRefundInfo(String refundTime, String reason, String amount) {
        // Fills the refund section's fields. The section itself is shown only by refunded.
        moTvRefundTime.setText(refundTime);
        moTvRefundReasonRemark.setText(reason);
        moTvRefundAmount.setText(amount);
    }

    /**
     * 更新取消信息
     */
    @Override
    public void updateCancelInfo(String cancelTime, String reason) {
        moTvCancelTime.setText(cancelTime);
        moTvCancelReason.setText(reason);
    }


    /**
     * State for the unpaid statuses 1, 2 and 4. The bottom bar shows the cancel button, the cancel
     * tip and the pay button, while the confirm and re-buy buttons are hidden. Pay time and pay
     * type are hidden because nothing has been paid.
     */
    public void noPayed() {
        llStatesExplain.setVisibility(View.GONE);//取物流信息
        moLlCancel.setVisibility(View.GONE);
        llAmountInfo.setVisibility(View.VISIBLE);
        moLlRefund.setVisibility(View.GONE);
        moLlBill.setVisibility(View.VISIBLE);
        moIvStates.setImageResource(R.drawable.icon_order_wait);
        moTvStates.setText("待付款");
        moTvService.setText("联系客服");
        moLlPayTime.setVisibility(View.GONE);
        moLlPayType.setVisibility(View.GONE);
        moLlOrderInfo.setVisibility(View.VISIBLE);
        //按钮
        moLlBottom.setVisibility(View.VISIBLE);
        moTvLeftBtn.setVisibility(View.VISIBLE);
        clCancelTip.setVisibility(View.VISIBLE);
        moLlBtnPay.setVisibility(View.VISIBLE);
        moLlBtnConfirm.setVisibility(View.GONE);
        moLlBtnReBuy.setVisibility(View.GONE);

        // Removes any delivery tap-through left on llContent by updateDelivery.
        llContent.setOnClickListener(null);
    }

    /**
     * State for status 3 before shipping. The whole bottom bar is hidden, so no cancel, pay or
     * confirm action is offered. The tap-through on llContent is cleared, and the pay rows are
     * shown.
     */
    public void payedDelivery() {
        llStatesExplain.setVisibility(View.GONE);
        llAmountInfo.setVisibility(View.VISIBLE);
        moLlBill.setVisibility(View.VISIBLE);
        moLlCancel.setVisibility(View.GONE);
        moLlRefund.setVisibility(View.GONE);
        moIvStates.setImageResource(R.drawable.icon_order_complete);
        moTvStates.setText("待发货");

        llContent.setOnClickListener(null);
        moTvService.setText("申请售后");
        moLlPayTime.setVisibility(View.VISIBLE);
        moLlPayType.setVisibility(View.VISIBLE);
        moLlOrderInfo.setVisibility(View.VISIBLE);

        // Hiding moLlBottom hides every action button at once; the individual buttons keep
        // whatever visibility an earlier state gave them.
        moLlBottom.setVisibility(View.GONE);
        clCancelTip.setVisibility(View.GONE);

    }

    //收货后 待收货
    public void toBeReceived() {
        // State for status 3 with isAfterSale true. The delivery explanation row becomes visible,
        // and the bottom bar offers only the confirm-receipt button.
        llStatesExplain.setVisibility(View.VISIBLE);//取物流信息
        moLlCancel.setVisibility(View.GONE);
        llAmountInfo.setVisibility(View.VISIBLE);
        moLlBill.setVisibility(View.VISIBLE);
        moLlRefund.setVisibility(View.GONE);
        moIvStates.setImageResource(R.drawable.icon_order_complete);
        moTvStates.setText("待收货");
        moTvService.setText("申请售后");
        moLlPayTime.setVisibility(View.VISIBLE);
        moLlPayType.setVisibility(View.VISIBLE);
        moLlOrderInfo.setVisibility(View.VISIBLE);
        //按钮
        moLlBottom.setVisibility(View.VISIBLE);
        moTvLeftBtn.setVisibility(View.GONE);
        clCancelTip.setVisibility(View.GONE);
        moLlBtnPay.setVisibility(View.GONE);
        moLlBtnConfirm.setVisibility(View.VISIBLE);  //确认收货
        moLlBtnReBuy.setVisibility(View.GONE);

    }

    //收货后 已收货
    public void received() {
        // Shows "已签收" with the same delivery row and confirm-receipt button as toBeReceived. It
        // leaves llAmountInfo, the bill row and the pay rows as the layout or an earlier state
        // left them.
        llStatesExplain.setVisibility(View.VISIBLE);//取物流信息
        moLlCancel.setVisibility(View.GONE);
        moLlRefund.setVisibility(View.GONE);
        moIvStates.setImageResource(R.drawable.icon_order_complete);
        moTvStates.setText("已签收");
        moTvService.setText("申请售后");
        moLlOrderInfo.setVisibility(View.VISIBLE);
        //按钮
        moLlBottom.setVisibility(View.VISIBLE);
        moTvLeftBtn.setVisibility(View.GONE);
        clCancelTip.setVisibility(View.GONE);
        moLlBtnPay.setVisibility(View.GONE);
        moLlBtnConfirm.setVisibility(View.VISIBLE);  //确认收货
        moLlBtnReBuy.setVisibility(View.GONE);
    }


    /**
     * State for statuses 6, 7 and 9. The cancel section appears, the order-info block is hidden,
     * and the bottom bar shows only the re-buy button.
     */
    public void canceled() {
        llStatesExplain.setVisibility(View.GONE);
        moLlCancel.setVisibility(View.VISIBLE);
        moLlRefund.setVisibility(View.GONE);
        llAmountInfo.setVisibility(View.VISIBLE);
        moLlBill.setVisibility(View.VISIBLE);
        moIvStates.setImageResource(R.drawable.icon_order_cancel);
        moTvStates.setText("已取消");
        moTvService.setText("申请售后");
        moLlOrderInfo.setVisibility(View.GONE);
        //按钮
        moLlBottom.setVisibility(View.VISIBLE);
        moTvLeftBtn.setVisibility(View.GONE);
        clCancelTip.setVisibility(View.GONE);
        moLlBtnPay.setVisibility(View.GONE);
        moLlBtnConfirm.setVisibility(View.GONE);
        moLlBtnReBuy.setVisibility(View.VISIBLE);
    }

    /**
     * State for status 8. The refund section appears and the bottom bar is hidden. The order-info
     * block, pay rows and llContent's listener aren't touched, so they keep their earlier state.
     */
    public void refunded() {
        llStatesExplain.setVisibility(View.GONE);
        moLlCancel.setVisibility(View.GONE);
        moLlRefund.setVisibility(View.VISIBLE);
        llAmountInfo.setVisibility(View.VISIBLE);
        moLlBill.setVisibility(View.VISIBLE);
        moIvStates.setImageResource(R.drawable.icon_order_refund);
        moTvStates.setText("已退款");
        moTvService.setText("申请售后");

        moLlBottom.setVisibility(View.GONE);
        clCancelTip.setVisibility(View.GONE);
    }

    /**
     * State for status 5. The delivery row shows and the bottom bar hides. Views not set here,
     * such as the pay rows and the order-info block, keep what the layout or an earlier state
     * left.
     */
    public void done() {
        llStatesExplain.setVisibility(View.VISIBLE);//取物流信息
        moLlCancel.setVisibility(View.GONE);
        moLlRefund.setVisibility(View.GONE);
        llAmountInfo.setVisibility(View.VISIBLE);
        moLlBill.setVisibility(View.VISIBLE);
        moIvStates.setImageResource(R.drawable.icon_order_complete);
        moLlBill.setVisibility(View.VISIBLE);
        moTvStates.setText("已完成");
        moTvService.setText("申请售后");
        moLlBottom.setVisibility(View.GONE);
        clCancelTip.setVisibility(View.GONE);


    }

    /**
     * Created lazily by the first tap on moIvClip and reused afterwards, so its captured height
     * stays fixed.
     */
    private HiddenAnimUtils mHiddenAnimUtils;
    private TextView moTvRemarkLabel;
    private TextView moTvReasonLabel;
    private TextView moTvRefundTitle;
    private TextView moTvRefundTimeLabel;
    private TextView moTvRefundReasonLabel;
    private TextView moTvRefundReasonRemark;
    private TextView moBtnReturnRules;
    private TextView moTvBillLabel;
    /**
     * The order id passed to every presenter fetch, both the first load and the reloads triggered
     * by events.
     */
    String idOrder;

    public void initGoodRv() {
        // Sets up the goods list with a gray color resource and a zero dimension resource through
        // the shared helper.
        RecyclerViewUtils.initLinearV(this, moRvOrderGoods, R.color.COLOR_GRAY_F0F0F0, R.dimen.dip0);
    }

    /**
     * description: 是否开启事件监听
     */
    @Override
    protected boolean eventBusEnable() {
        // Returning true opts this page into the EventBus subscriptions below.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessfulEvent paySuccessfulEvent) {
        // Each of the three subscribers runs on the main thread and refetches the same order,
        // using the event's showLoading flag. The resulting callbacks then rebuild the page state
        // through updatePageType and the other update methods.
        mPresenter.getMedOrderDetail(idOrder,paySuccessfulEvent.showLoading);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrder(CancelOrderEvent cancelOrderEvent) {
        mPresenter.getMedOrderDetail(idOrder,cancelOrderEvent.showLoading);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confirmOrder(ConfirmOrderEvent confirmOrderEvent) {
        mPresenter.getMedOrderDetail(idOrder,confirmOrderEvent.showLoading);
    }

}
