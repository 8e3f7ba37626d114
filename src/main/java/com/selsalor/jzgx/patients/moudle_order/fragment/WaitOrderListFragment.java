/*
 * Order list tab for statuses "1,2,4" that opts into the event bus and reloads when a
 * CancelOrderEvent is posted.
 */
package com.selsalor.jzgx.patients.moudle_order.fragment;

import com.selsalor.jzgx.patients.common.entity.CancelOrderEvent;
import com.selsalor.jzgx.patients.moudle_order.base.BaseOrderListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitOrderListFragment extends BaseOrderListFragment{

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrder(CancelOrderEvent event) {
        // A null event passes true to taskData; otherwise the event's showLoading flag is passed.
        taskData(event == null || event.showLoading);
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public String getOrStatus() {
        return "1,2,4";
    }
}
