// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common 9.5.6 is served, but like its analytics
// jar its bytecode has methods without the stack map frames a JVM requires, so the JVM refuses the
// classes with a VerifyError). An analytics service can't be had here: init only keeps its
// settings in this process.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean initialized;
    private static boolean logEnabled;
    private static boolean processEvent;

    /**
     * The arguments are ignored and only the call is noted, while Umeng's init starts its SDK with
     * the app key and channel.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }
}
