package com.selsalor.jzgx.patients.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selsalor.jzgx.patients.common.CommonApplication;

/**
 * 网络变化监听：系统的网络连接广播到达时通知监听者
 */
public class NetworkChange {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    /**
     * volatile together with the double check keeps other threads from seeing a half-built
     * instance.
     */
    private static volatile NetworkChange instance;
    private OnNetWorkChange onNetWorkChange;
    private boolean registered;
    /**
     * It starts at NETWORK_NONE, so the first broadcast reports noticeStatus 1 unless the device
     * has no network.
     */
    private int lastNetMobile = NETWORK_NONE;

    public static NetworkChange getInstance() {
        if (instance == null) {
            synchronized (NetworkChange.class) {
                if (instance == null) {
                    instance = new NetworkChange();
                }
            }
        }
        return instance;
    }

    /**
     * The listener replaces the previous one; the receiver is registered with the application
     * the first time.
     */
    public void setOnNetWorkChange(OnNetWorkChange onNetWorkChange) {
        // Only one listener is kept at a time. Passing null silences the callbacks but leaves the
        // receiver registered.
        this.onNetWorkChange = onNetWorkChange;
        if (!registered) {
            registered = true;
            // The receiver is registered with the application context and this class never
            // unregisters it, so it lives as long as the process.
            CommonApplication.getInstance().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    notifyChange(context);
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void notifyChange(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // Any connected network that is not Wi-Fi counts as NETWORK_MOBILE.
        int netMobile = !connected ? NETWORK_NONE
                : info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
        // noticeStatus is 1 when the kind of network differs from the last one reported.
        int noticeStatus = netMobile != lastNetMobile ? 1 : 0;
        // This is updated even when no listener is set, so a listener added later compares against
        // the latest state.
        lastNetMobile = netMobile;
        if (onNetWorkChange != null) {
            // type and subtype are -1 only when there is no active network. An active network that
            // is not connected still reports its own type.
            onNetWorkChange.onChange(netMobile, info == null ? -1 : info.getType(), info == null ? -1 : info.getSubtype(),
                    connected ? 1 : 0, noticeStatus);
        }
    }

    /**
     * The callback runs on the thread that delivers the broadcast.
     */
    public interface OnNetWorkChange {
        /**
         * @param netMobile    NETWORK_NONE, NETWORK_MOBILE or NETWORK_WIFI
         * @param type         ConnectivityManager's type of the active network, -1 without one
         * @param subType      its subtype, -1 without one
         * @param netWorkState 1 connected, 0 not
         * @param noticeStatus 1 when the kind of network changed since the last call
         */
        void onChange(int netMobile, int type, int subType, int netWorkState, int noticeStatus);
    }
}
