/*
 * Attaches click handling to a View in one of two modes. In rx mode it subscribes to RxBinding
 * clicks throttled to the first click in each 500 ms window. In the other mode it calls the
 * listener at once, during the registration call itself, and only when OneClickUtils.isFastClick
 * reports no rapid repeat. The four shorthand overloads all delegate to the five-argument method
 * with the touch effect turned on; the two without a uniqueId pass the view id as a string.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

public class RxViewUtils {
    public static void setRxOnClickListener(View view, final OnClickListener listener) {
        setOnClickListener(view, String.valueOf(view.getId()), true, true, listener);
    }

    public static void setOnClickListener(View view, final OnClickListener listener) {
        setOnClickListener(view, String.valueOf(view.getId()), true, false, listener);
    }

    public static void setRxOnClickListener(View view, String uniqueId, final OnClickListener listener) {
        setOnClickListener(view, uniqueId, true, true, listener);
    }

    public static void setOnClickListener(View view, String uniqueId, final OnClickListener listener) {
        setOnClickListener(view, uniqueId, true, false, listener);
    }

    public static void setOnClickListener(View view, String uniqueId, boolean useEffect, boolean rx, final OnClickListener listener) {
        isEffect(view, useEffect);
        if (rx) {
            // throttleFirst passes the first click and drops any others in the next 500 ms. For
            // example, taps at 0, 200 and 600 ms fire the listener at 0 and 600.
            RxView.clicks(view)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Exception {
                            listener.onClick();
                        }
                    });
        } else {
            // This runs now, not on a later click.
            if (!OneClickUtils.isFastClick()) {
                listener.onClick();
            }
        }
    }

    private static void isEffect(View view, boolean useEffect) {
        // When useEffect is false the view is left unchanged.
        if (useEffect) MotionEventUtils.motionEvent(view);
    }

    public interface OnClickListener {
        void onClick();
    }

}
