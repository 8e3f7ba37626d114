// Stand-in for Heytap (OPPO) push's HeytapPushManager: without OPPO's push service, OPPO, realme
// and OnePlus devices get a register id made on this device; other devices are not supported.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static boolean initialized;
    private static boolean debug;
    private static String registerId;

    public static void init(Context context, boolean debugMode) {
        initialized = true;
        debug = debugMode;
    }

    /** Push is supported once init ran, and only on OPPO, realme and OnePlus devices. */
    public static boolean isSupportPush() {
        String brand = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase();
        return initialized && (brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus"));
    }

    public static synchronized void register(Context context, String appKey, String appSecret,
                                             ICallBackResultService callback) {
        if (!isSupportPush()) {
            callback.onRegister(-1, null);
            return;
        }
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
        }
        if (debug) {
            Log.d("HeytapPush", "register " + registerId);
        }
        // The callback runs at once on the caller's thread; OPPO's service answers later.
        callback.onRegister(0, registerId);
    }
}
