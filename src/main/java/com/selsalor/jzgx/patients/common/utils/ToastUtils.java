/*
 * Shows plain short or long toasts through the Toasty library, taking either a literal string or a
 * string resource id.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class ToastUtils {
    public static void showShort(Context mContext, String msg) {
        Toasty.normal(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context mContext, int msgResourceId) {
        Toasty.normal(mContext, msgResourceId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context mContext, String msg) {
        Toasty.normal(mContext, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context mContext, int msgResourceId) {
        Toasty.normal(mContext, msgResourceId, Toast.LENGTH_LONG).show();
    }
}
