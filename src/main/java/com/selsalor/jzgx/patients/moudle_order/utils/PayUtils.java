/*
 * Reports whether payment is needed, returning true on every call.
 */
package com.selsalor.jzgx.patients.moudle_order.utils;

public class PayUtils {

    /**
     * 判断是否需要支付
     */
    public boolean isNeedPay() {
        return true;
    }

}
