/*
 * Checkout screen that shows an order's type, doctor and amount, offers WeChat or Alipay, and
 * confirms payment with the server. Pressing pay sends a unified-order request. Its result goes
 * either to the WeChat SDK, whose outcome returns later as a WXPayResultEvent, or to Alipay's
 * PayTask on an io thread. Either success path posts a what == 1 message to mHandler, which drives
 * taskStatus polling with the shared count until the server reports paid or another final status,
 * or the poll budget runs out. initView reads Intent-injected fields such as isWho, docName and
 * payType, so they must already be set.
 */
package com.selsalor.jzgx.patients.moudle_order.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.entity.CancelPayEvent;
import com.selsalor.jzgx.patients.common.entity.PaySuccessfulEvent;
import com.selsalor.jzgx.patients.common.entity.WXPayResultEvent;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.moudle_order.R;
import com.selsalor.jzgx.patients.moudle_order.api.OrderApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_order.bean.PayWayVo;
import com.selsalor.jzgx.patients.moudle_order.bean.UnifiedOrderVo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOrderActivity extends BaseActivity {
    private TextView tv_doPay;
    /**
     * Package-visible so the generated injector can assign them from Intent extras. isWho selects
     * both the type label and the success page.
     */
    String idOrder;
    String noOrder;
    String isWho;
    String docName;
    String money;
    String typeName;
    String idEmp;
    String empIdentifier;
    String jobTitle;
    String naCdHospital;
    String docAvator;
    /**
     * Chooses the offered methods in initPayWay: 0 offers both, 1 offers WeChat only, 2 offers
     * Alipay only, and any other value offers none.
     */
    int payType;

    private IWXAPI iwxapi;// 微信api
    private BaseQuickAdapter<PayWayVo, BaseViewHolder> adapter;

    /**
     * Counts status polls for the current payment attempt. It is reset when a new attempt starts,
     * so at most three polls run after each successful SDK result.
     */
    private int count = 0;   // 微信查询 - 3次(长轮询) - 次数
    /**
     * Built during field initialisation, so it uses the Looper of the thread that creates the
     * activity, and poll messages are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 triggers a poll. The fourth message ends polling, closes the dialog
            // shown by taskStatus and re-enables the pay button.
            if (msg.what == 1) {
                count++;
                if (count <= 3) {   // 重复三次
                    taskStatus();
                } else {
                    dismissDialog();
                    tv_doPay.setEnabled(true);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("订单支付");
        // 注册微信支付
        iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        LinearLayout ll_doctor = (LinearLayout) findViewById(R.id.ll_doctor);

        TextView tv_type = (TextView) findViewById(R.id.tv_type);
        TextView tv_money = (TextView) findViewById(R.id.tv_money);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);

        RecyclerView rv_pay = (RecyclerView) findViewById(R.id.rv_pay);

        tv_doPay = (TextView) findViewById(R.id.tv_doPay);

        // Only these three isWho values set the type label. Any other value leaves tv_type as it
        // is in the layout.
        if ("netImgText".equals(isWho)) {
            // 统计
            AppUtils.mobclickAgent("hmtc_hzapp_60007");
            tv_type.setText("图文咨询");
        } else if ("filialPiety".equals(isWho)) {
            tv_type.setText(typeName);
        } else if ("netGyOrder".equals(isWho)) {
            tv_type.setText(typeName);
        }

        if (EmptyUtils.isEmpty(docName)) ll_doctor.setVisibility(View.GONE);
        else tv_name.setText(docName);
        // Shown as received after the currency sign, so a missing extra displays as "￥null".
        tv_money.setText("￥" + money);

        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_pay);
        adapter = new BaseQuickAdapter<PayWayVo, BaseViewHolder>(R.layout.item_rv_pay_list) {

            @Override
            protected void convert(BaseViewHolder helper, PayWayVo item) {
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                TextView tv_payName = helper.getView(R.id.tv_payName);
                ImageView iv_check = helper.getView(R.id.iv_check);

                iv_icon.setImageResource(item.payIcon);
                tv_payName.setText(item.payName);
                // PayWayVo draws its own check state into the tick image, which is why
                // notifyDataSetChanged after a selection redraws every tick.
                item.setCheck(iv_check);
            }
        };
        rv_pay.setAdapter(adapter);
        // Filled once from payType. An empty list means nothing can be checked, and pay then only
        // shows the choose-a-method toast.
        adapter.setNewData(initPayWay());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        backPage();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        RxViewUtils.setRxOnClickListener(backRootLayout, () -> backPage());
        RxViewUtils.setRxOnClickListener(tv_doPay, () -> {
            if ("netImgText".equals(isWho)) {
                // 统计
                AppUtils.mobclickAgent("hmtc_hzapp_60008");
            }
            PayWayVo payWayVo = getPayWayVo();
            if (payWayVo == null) {
                showToast("请选择支付方式");
                return;
            }
            // 统一处理预支付
            taskUnifiedOrder(idOrder, noOrder, payWayVo);
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            RxViewUtils.setOnClickListener(view, () -> {
                PayWayVo payWayVo = adapter.getData().get(position);
                // Every item is cleared before the toggle, so the tapped item always ends checked
                // and at most one item is selected; tapping the selected item again does not clear
                // it.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).isCheck = false;
                }
                boolean is = payWayVo.isCheck;
                payWayVo.isCheck = !is;
                adapter.notifyDataSetChanged();
            });
        });
    }

    private void backPage() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setNegativeText("继续支付");
        builder.setPositiveButton("确认离开", (dialog, which) -> {
            dialog.dismiss();
            // Posted before finish so that subscribers learn the checkout was abandoned.
            EventBus.getDefault().post(new CancelPayEvent());
            finish();
        });
        builder.hintDoubleBtnNoTitleDialog("确认要离开收银台吗？\n超过支付时效后，订单将被取消", R.color.COLOR_BLUE_4A8EF4).show();
    }

    /**
     * 支付方式
     */
    private List<PayWayVo> initPayWay() {
        // WeChat starts checked, so with payType 0 or 1 a default method exists. With payType 2,
        // Alipay starts unchecked and must be tapped before paying.
        PayWayVo wayVo1 = new PayWayVo("WX", "微信支付",
                R.drawable.icon_wechat_icon, true);
        PayWayVo wayVo2 = new PayWayVo("ALIPAY", "支付宝支付",
                R.drawable.icon_alipay_icon, false);

        List<PayWayVo> list = new ArrayList<>();
        if (payType == 0) {
            list.add(wayVo1);
            list.add(wayVo2);
        } else if (payType == 1) {
            list.add(wayVo1);
        } else if (payType == 2) {
            list.add(wayVo2);
        }
        return list;
    }

    /**
     * 获取支付方式信息
     */
    private PayWayVo getPayWayVo() {
        PayWayVo payWayVo = null;
        for (PayWayVo item : adapter.getData()) {
            // Keeps the last checked item. The click handler allows at most one, so the result is
            // the selection or null.
            if (item.isCheck) payWayVo = item;
        }
        return payWayVo;
    }

    /**
     * 统一处理预支付
     */
    private void taskUnifiedOrder(String orderId, String orderNo, PayWayVo payWayVo) {
        Map<String, Object> map = new HashMap<>();
        map.put("idOrder", orderId);
        map.put("noOrder", orderNo);
        map.put("payChannel", payWayVo.payChannel);
        map.put("payType", payWayVo.payType);
        map.put("appid", "YOUR_WECHAT_APP_ID");

        HttpReqHelper.reqHttpResBean(this, OrderApiServiceUtils.createService().unifiedCreate(map)
                , new HttpReqCallback<UnifiedOrderVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Disabling the button blocks a second unified-order request while this
                        // attempt is in flight or polling. Each failure exit re-enables it.
                        tv_doPay.setEnabled(false);
                        count = 0;
                        showDialog();
                    }

                    @Override
                    public void onSuccess(UnifiedOrderVo result) {
                        dismissDialog();
                        if (result == null) {
                            showToast("统单失败");
                            tv_doPay.setEnabled(true);
                            return;
                        }
                        // sendReq only launches WeChat. Success is confirmed later through
                        // paySuccessful, so the button stays disabled on this path.
                        if (payWayVo.isWeChat()) {
                            // 微信支付
                            if (!iwxapi.sendReq(result.getPayReq())) {
                                // 调起微信失败
                                tv_doPay.setEnabled(true);
                                showToast("调起微信失败");
                            }
                        } else if (payWayVo.isAlipay()) {
                            // 支付宝支付
                            if (TextUtils.isEmpty(result.payParams)) {
                                showToast("统单失败");
                                tv_doPay.setEnabled(true);
                                return;
                            }
                            // Returns immediately. The Alipay result comes back later on the main
                            // thread.
                            initAliPay(result.payParams);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg, boolean requestSuccess) {
                        // Any request failure ends the attempt here; no status poll is started.
                        dismissDialog();
                        showToast(errorMsg);
                        tv_doPay.setEnabled(true);
                    }
                });
    }

    private void initAliPay(String payParams) {
        Observable
                .create((ObservableEmitter<Map<String, String>> emitter) -> {
                    // payV2 blocks until the user leaves the Alipay screen, which is why the work
                    // is subscribed on the io scheduler.
                    PayTask aliPay = new PayTask(PayOrderActivity.this);
                    Map<String, String> result = aliPay.payV2(payParams, true);
                    emitter.onNext(result);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((Map<String, String> result) -> {
                    // Delivered on the main thread, and bindUntilEvent ends the subscription on
                    // DESTROY, so the UI is not touched after the activity is destroyed.
                    String resultStatus = result.get("resultStatus");
                    String resultData = result.get("result");
                    String resultMemo = result.get("memo");
                    // Only status "9000" schedules the first poll, 1 s later. The server status,
                    // not the SDK status, then decides success.
                    if ("9000".equals(resultStatus)) {
                        // 查询支付状态
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else {
                        // 支付失败
                        showToast("支付失败");
                        tv_doPay.setEnabled(true);
                    }
                });
    }

    /**
     * 跳转支付成功页面
     */
    public void setPaySuccessful() {
        // isWho picks the success page. For any other value no page opens, but the activity still
        // finishes.
        if ("netImgText".equals(isWho)) { // 图文咨询
            OrderIntent.openOrderPaySuccessActivity(idOrder, idEmp, docName, empIdentifier, jobTitle, naCdHospital, docAvator);
        } else if ("filialPiety".equals(isWho)) {
            OrderIntent.openOrderPaySuccessActivity(idOrder);
        } else if ("netGyOrder".equals(isWho)) {
            OrderIntent.openMedPaySuccessActivity(idOrder);
        }
        finish();
    }

    /**
     * 微信支付回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessful(WXPayResultEvent event) {
        // Only a successful WeChat result starts polling. On failure no toast is shown; only the
        // button is re-enabled.
        if (event.isResult()) {// 支付成功
            // 查询支付状态
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessageDelayed(message, 1000);
        } else {
            // 支付失败
            tv_doPay.setEnabled(true);
        }
    }

    /**
     * 查询当前订单的状态
     */
    private void taskStatus() {
        // Called only from mHandler, so it runs at most three times per attempt, and each call
        // shows the loading dialog again.
        HttpReqHelper.reqHttpResBean(this, OrderApiServiceUtils.createService().queryOrderStatus(noOrder, idOrder)
                , new HttpReqCallback<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        // Status 3 means paid and ends polling. Status 1 means pending, so another
                        // poll is scheduled 1 s later. Any other value stops polling, dismisses
                        // the dialog and re-enables the button.
                        if (3 == result.intValue()) {  // 已支付
                            // 关闭弹窗
                            dismissDialog();
                            // 刷新订单列表
                            EventBus.getDefault().post(new PaySuccessfulEvent(false));
                            showToast("支付成功");
                            setPaySuccessful();
                        } else if (1 == result.intValue()) {  // 支付中
                            // 每间隔1s后发起查询本地订单状态
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessageDelayed(message, 1000);
                        } else {
                            dismissDialog();
                            tv_doPay.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg, boolean requestSuccess) {
                        // 每间隔1s后发起查询本地订单状态
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessageDelayed(message, 1000);
                    }
                });
    }

}
