/*
 * Static logging front end: each level-specific overload hands its android.util.Log priority to a
 * private triggerLogger, which does nothing unless enabled is true and otherwise logs through
 * Timber under the given tag. The varargs overloads run String.format only after the enabled check
 * passes, so no formatting work is done while logging is off.
 */
package com.selsalor.jzgx.patients.common.ble.utils;

import android.util.Log;

import com.selsalor.jzgx.patients.common.CommonApplication;

import timber.log.Timber;

public class Logger {

    /**
     * Read once, when the class initializes, from CommonApplication.isDebug(). Because it is
     * public and non-final, callers can switch every overload on or off at runtime.
     */
    public static boolean enabled = CommonApplication.isDebug();

    public static void v(String tag, String msg) {
        triggerLogger(Log.VERBOSE, tag, msg);
    }

    public static void v(String tag, String msg, Object... args) {
        triggerLogger(Log.VERBOSE, tag, msg, args);
    }

    public static void d(String tag, String msg) {
        triggerLogger(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg, Object... args) {
        triggerLogger(Log.DEBUG, tag, msg, args);
    }

    public static void i(String tag, String msg) {
        triggerLogger(Log.INFO, tag, msg);
    }

    public static void i(String tag, String msg, Object... args) {
        triggerLogger(Log.INFO, tag, msg, args);
    }

    public static void w(String tag, String msg) {
        triggerLogger(Log.WARN, tag, msg);
    }

    public static void w(String tag, String msg, Object... args) {
        triggerLogger(Log.WARN, tag, msg, args);
    }

    public static void e(String tag, String msg) {
        triggerLogger(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Object... args) {
        triggerLogger(Log.ERROR, tag, msg, args);
    }

    public static void wtf(String tag, String msg) {
        triggerLogger(Log.ASSERT, tag, msg);
    }

    public static void wtf(String tag, String msg, Object... args) {
        triggerLogger(Log.ASSERT, tag, msg, args);
    }

    private static void triggerLogger(int priority, String tag, String msg, Object... args) {
        if (enabled) {
            // String.format throws IllegalFormatException when the specifiers in msg do not match
            // args, so a malformed template reaches the caller only while enabled.
            triggerLogger(priority, tag, String.format(msg, args));
        }
    }

    private static void triggerLogger(int priority, String tag, String msg) {
        if (enabled) {
            Timber.tag(tag).log(priority, msg);
        }
    }

}
