/*
 * Lists orders with no status filter, because getOrStatus hands an empty string to the base list
 * fragment. The event bus is switched on so that both a payment success and an order cancellation
 * reload the list on the main thread.
 */
package com.selsalor.jzgx.patients.moudle_order.fragment;

import com.selsalor.jzgx.patients.common.entity.CancelOrderEvent;
import com.selsalor.jzgx.patients.common.entity.PaySuccessfulEvent;
import com.selsalor.jzgx.patients.moudle_order.base.BaseOrderListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * 描    述：全部订单列表
 * ================================================
 */
public class AllOrderListFragment extends BaseOrderListFragment {

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessful(PaySuccessfulEvent event) {
        // Passes true whatever the event carries, unlike the filtered lists, which pass on
        // event.showLoading.
        taskData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrder(CancelOrderEvent event) {
        taskData(true);
    }

    @Override
    public String getOrStatus() {
        return "";
    }
}
