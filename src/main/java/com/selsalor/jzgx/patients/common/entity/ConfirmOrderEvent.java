package com.selsalor.jzgx.patients.common.entity;

/**
 * 订单已确认收货，订单列表和详情刷新
 */
public class ConfirmOrderEvent {
    /**
     * 刷新时是否显示加载框
     */
    public boolean showLoading;

    public ConfirmOrderEvent(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
