package com.selsalor.jzgx.patients.common.entity;

/**
 * 支付完成，订单列表和详情刷新
 */
public class PaySuccessfulEvent {
    /**
     * 刷新时是否显示加载框
     */
    public boolean showLoading;

    public PaySuccessfulEvent(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
