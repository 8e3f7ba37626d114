/*
 * Lists orders awaiting payment by passing status code 3 to the base list fragment, and reloads
 * whenever a PaySuccessfulEvent is posted on the event bus.
 */
package com.selsalor.jzgx.patients.moudle_order.fragment;

import com.selsalor.jzgx.patients.common.entity.PaySuccessfulEvent;
import com.selsalor.jzgx.patients.moudle_order.base.BaseOrderListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * 描    述：待支付订单列表
 * ================================================
 */
public class PaymentOrderListFragment extends BaseOrderListFragment {

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessful(PaySuccessfulEvent event) {
        // A null event yields true; otherwise the event's showLoading flag is passed on to
        // taskData.
        taskData(event == null || event.showLoading);
    }

    @Override
    public String getOrStatus() {
        return "3";
    }
}
