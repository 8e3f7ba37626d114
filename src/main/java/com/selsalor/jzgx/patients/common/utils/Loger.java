/*
 * Logging wrapper that writes under one fixed tag. The debug flag is read once when the class
 * loads, and every method does nothing when it is false.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.util.Log;

import com.selsalor.jzgx.patients.common.CommonApplication;

/**
 * 打印日志
 */
public class Loger {
    private static final String TAG = "高血压大夫";
    private static final boolean DEBUG = CommonApplication.isDebug();

    public static void i(String string) {
        if (DEBUG) {
            Log.i(TAG, string);
        }
    }

    public static void e(String string) {
        if (DEBUG) Log.e(TAG, string);
    }

    public static void e(String string, Exception e) {
        // Only e.toString() is appended after two spaces, with no stack trace.
        if (DEBUG) Log.e(TAG, string + "  " + e.toString());
    }

    public static void w(String string) {
        if (DEBUG) Log.e(TAG, string);
    }

    public static void d(String string) {
        if (DEBUG) Log.d(TAG, string);
    }
}
