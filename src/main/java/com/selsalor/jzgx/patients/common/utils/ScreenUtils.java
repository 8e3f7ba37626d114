/*
 * Reads the screen size and converts dp and sp to pixels, all from the context's display metrics.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕尺寸和单位换算
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies by the display density, and the result is rounded to the
        // nearest pixel: 10 dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) {
        // sp values also follow the user's font scale.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    /** The system's status_bar_height dimension, 0 where there is none. */
    public static int getStatusBarHeight(Context context) {
        // The dimension is looked up by name among the platform's resources; getIdentifier returns
        // 0 when no such resource exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
