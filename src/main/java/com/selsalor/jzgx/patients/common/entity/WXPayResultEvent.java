package com.selsalor.jzgx.patients.common.entity;

/**
 * 微信支付结果
 */
public class WXPayResultEvent {
    private final boolean result;

    public WXPayResultEvent(boolean result) {
        this.result = result;
    }

    /**
     * true 支付成功
     */
    public boolean isResult() {
        return result;
    }
}
