/*
 * Gives a view press feedback: its alpha drops to 0.3 on touch down and returns to 1 on up, cancel
 * or outside.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.view.MotionEvent;
import android.view.View;

public class MotionEventUtils {
    /**
     * 为View增加触摸变化
     *
     * @param view
     */
    public static void motionEvent(final View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.setAlpha(0.3f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    view.setAlpha(1);
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            return false;
        });
    }
}
