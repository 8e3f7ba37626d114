package com.selsalor.jzgx.patients.common.widget.rulerView;

import android.content.res.Resources;

/**
 * Sizes for the ruler views, from the screen's density.
 */
public class DrawUtil {

    /**
     * Rounds to the nearest px: 10 dp at density 2.75 is 27.5, which gives 28.
     */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
