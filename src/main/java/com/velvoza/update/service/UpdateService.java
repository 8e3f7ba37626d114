/*
 * Keeps one UpdateReceiver registered for three package-prefixed update broadcasts for as long as
 * this unbindable service is alive.
 */
package com.velvoza.update.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * 用于安装包的更新
 */

public class UpdateService extends Service {

    private UpdateReceiver updateReceiver = new UpdateReceiver();

    public UpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each action is the package name with a suffix appended directly, with no separator, so
        // senders must build identical strings.
        registerReceiver(updateReceiver,new IntentFilter(getPackageName()+"app.update"));
        //注册下载工具类中的广播事件
        registerReceiver(updateReceiver,new IntentFilter(getPackageName()+"app.re_download"));
        registerReceiver(updateReceiver,new IntentFilter(getPackageName()+"app.download_cancel"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // One call removes the receiver from all three filters registered in onCreate.
        unregisterReceiver(updateReceiver);
    }
}
