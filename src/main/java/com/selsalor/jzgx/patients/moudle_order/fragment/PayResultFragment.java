/*
 * Shows the screen that follows a payment, with its behavior chosen by the shopType argument.
 * initView reads the order and doctor details from the arguments and finds the button and hint
 * views. loadData then fills in their text, and for netImgText it first runs a five-second
 * countdown before enabling the button. A click on the button either fetches the order's
 * performance record and opens a chat after an IM login check, or opens an order detail screen,
 * depending on shopType. The countdown subscription is held in timer and disposed in onDestroy.
 */
package com.selsalor.jzgx.patients.moudle_order.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.common.route.module.MsgIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.common.utils.TcImUtils;
import com.selsalor.jzgx.patients.moudle_order.R;
import com.selsalor.jzgx.patients.moudle_order.api.OrderApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_order.bean.OrderPerformanceVo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * ================================================
 * 描    述：支付结果页面
 * ================================================
 */
public class PayResultFragment extends LazyLoadFragment {

    /**
     * These values are filled from the fragment arguments in initView and stay null when no
     * arguments were given.
     */
    private String idOrder;
    private String empIdentifier;
    private String nmEmp;
    private String idEmp;
    private String jobTitle;
    private String naCdHospital;
    private String docAvator;
    /**
     * Selects the flow: netImgText, filialPiety or netGyOrder. Any other value gets no text change
     * in loadData and no action on click.
     */
    private String shopType;

    private TextView tv_examine;
    private TextView tv_hint;

    /**
     * Holds the countdown subscription started in loadData, so that onDestroy can stop it.
     */
    private Disposable timer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            idOrder = arguments.getString("idOrder");
            idEmp = arguments.getString("idEmp");
            nmEmp = arguments.getString("nmEmp");
            empIdentifier = arguments.getString("empIdentifier");
            jobTitle = arguments.getString("jobTitle");
            naCdHospital = arguments.getString("naCdHospital");
            docAvator = arguments.getString("docAvator");
            shopType = arguments.getString("shopType");
        }
        tv_examine = findViewById(R.id.tv_examine);
        tv_hint = findViewById(R.id.tv_hint);
    }

    @Override
    public void setListener() {
        RxViewUtils.setRxOnClickListener(tv_examine, () -> {
            if ("netImgText".equals(shopType)) {
                taskOrderPerformance();
            } else if ("filialPiety".equals(shopType)) {
                OrderIntent.openOrderDetailsActivity(idOrder);
            } else if ("netGyOrder".equals(shopType)) {
                MedOrderIntent.openMedOrderDetail(idOrder);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval, so that later ticks no longer update the views of a
        // destroyed fragment.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
    }

    @Override
    public void loadData() {
        if ("netImgText".equals(shopType)) {
            // interval(0, 1s) emits 0, 1, 2, … starting at once, and take(5) keeps ticks 0 through
            // 4. Ticks are observed on the main thread because each one changes views.
            timer = Flowable.interval(0, 1, TimeUnit.SECONDS).take(5).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        Log.e("TAG", "aLong=" + aLong);
                        // remain counts down 4, 3, 2, 1, 0 over ticks 0 to 4. For example, tick 2
                        // gives remain 2, which shows "请2秒后点击进入对话".
                        int remain = (int) (4 - aLong);
                        tv_examine.setEnabled(false);
                        tv_examine.setBackgroundResource(R.drawable.bg_solid_cee6ff_r1000);
                        // Only the last tick (remain 0) enables the button and switches it to the
                        // active background; every earlier tick leaves it disabled.
                        if (remain == 0) {
                            tv_examine.setEnabled(true);
                            tv_examine.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r1000);
                        }
                        tv_examine.setText(remain == 0 ? "进入对话" : "请" + remain + "秒后点击进入对话");
                    });
            tv_hint.setText("医生会尽快回复消息,如果24小时内没有回复,则款项会退还到您的账户中。");
        } else if ("filialPiety".equals(shopType)) {
            tv_examine.setText("查看订单详情");
            tv_examine.setEnabled(true);
            tv_hint.setText("我们会尽快安排发货，您在收到货后请按照操作说明书绑定血压计，绑定成功即可查看我的权益。");
        } else if ("netGyOrder".equals(shopType)) {
            tv_examine.setText("查看订单详情");
            tv_examine.setEnabled(true);
            tv_hint.setText("");
        }
    }

    private void taskOrderPerformance() {
        // Requests the performance record for idOrder. The dialog shown in onStart is dismissed on
        // both the success and the failure path.
        HttpReqHelper.reqHttpResBean(this, OrderApiServiceUtils.createService().orderPerformance(idOrder), new HttpReqCallback<OrderPerformanceVo>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(OrderPerformanceVo orderPerformanceVo) {
                dismissDialog();
                // A null record stops the flow with a failure toast, before any chat is opened.
                if (orderPerformanceVo == null) {
                    showToast("咨询失败");
                    return;
                }
                // The chat opens only after the IM login check succeeds; if the check fails, the
                // login error string is shown instead.
                TcImUtils.checkLoginState(getActivity(), new TcImUtils.OnLoginListener() {
                    @Override
                    public void onSuccess() {
                        MsgIntent.openChatActivity(idEmp, nmEmp, empIdentifier, orderPerformanceVo.idPerform, jobTitle, naCdHospital, docAvator
                                , (orderPerformanceVo.isAccept() && !orderPerformanceVo.unfinished()) || (!orderPerformanceVo.isAccept() && !orderPerformanceVo.unfinished()));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast(getResources().getString(com.selsalor.jzgx.patients.common.R.string.tc_im_login_error));
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg, boolean isDoctorError) {
                dismissDialog();
                showToast(msg);
            }
        });
    }
}
