package com.selsalor.jzgx.patients.common.entity;

/**
 * 订单已取消，订单列表和详情刷新
 */
public class CancelOrderEvent {
    /**
     * 刷新时是否显示加载框
     */
    public boolean showLoading;

    public CancelOrderEvent(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
