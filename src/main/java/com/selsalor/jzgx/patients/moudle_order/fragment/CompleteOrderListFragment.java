/*
 * Lists completed orders by passing status code 5 to the base list fragment, and adds no event
 * handling of its own.
 */
package com.selsalor.jzgx.patients.moudle_order.fragment;

import com.selsalor.jzgx.patients.moudle_order.base.BaseOrderListFragment;

/**
 * ================================================
 * 描    述：已完成订单列表
 * ================================================
 */
public class CompleteOrderListFragment extends BaseOrderListFragment {


    @Override
    public String getOrStatus() {
        return "5";
    }
}
