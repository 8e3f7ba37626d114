/*
 * Lists cancelled orders by asking the base fragment for status codes 6, 7 and 9, and reloads
 * whenever a CancelOrderEvent is posted on the event bus.
 */
package com.selsalor.jzgx.patients.moudle_order.fragment;

import com.selsalor.jzgx.patients.common.entity.CancelOrderEvent;
import com.selsalor.jzgx.patients.moudle_order.base.BaseOrderListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * 描    述：已取消订单列表
 * ================================================
 */
public class CancelOrderListFragment extends BaseOrderListFragment {

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrder(CancelOrderEvent event) {
		// A null event yields true; otherwise the event's showLoading flag is passed through to
		// taskData.
		taskData(event == null || event.showLoading);
    }

    @Override
    public String getOrStatus() {
        return "6,7,9";
    }
}
