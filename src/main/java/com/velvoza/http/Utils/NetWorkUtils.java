package com.velvoza.http.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velvoza.http.LifeHttp;

/**
 * The state of the device's network.
 */
public class NetWorkUtils {

    /** Whether a network is connected; true before LifeHttp knows a context. */
    public static boolean isNetworkAvailable() {
        Context context = LifeHttp.getInstance().getContext();
        if (context == null) {
            return true;
        }
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE", … or "NONE". */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
