/*
 * Treats a click as a repeat when it comes less than 500 ms after the last accepted click; being
 * synchronized keeps the check and update together.
 */
package com.selsalor.jzgx.patients.common.utils;

/**
 * @描述 防重复点击工具类
 */
public class OneClickUtils {

    /**
     * 最近一次点击的时间
     */
    private static long lastClickTime;
    /**
     * 指定时间内为防重复点击，即小于500ms，就视为再次点击
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;

    public synchronized static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move the time: taps at 0, 300 and 600 ms give false, true, false.
        lastClickTime = curClickTime;
        return false;
    }
}
