/*
 * Turns download-status broadcasts into callbacks, choosing by the "type" extra. Subclasses
 * implement the three abstract methods to receive failure messages, percentage progress and a
 * completion signal.
 */
package com.velvoza.update.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 接收下载状态的广播
 */

public abstract class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle=intent.getExtras();
        String status=bundle.getString("type");//得到相关信息
        // Types other than "err" and "doing" are ignored.
        if (status.equals("err")){
            downloadFail(bundle.getString("err"));
        }else if (status.equals("doing")){
            int downingprogress=bundle.getInt("progress");//得到进度，单位为%
            downloading(downingprogress);
            // At 100 the subclass first gets downloading(100), then downloadComplete().
            if (downingprogress==100){
                downloadComplete();
            }
        }
    }

    /**
     * 下载完成
     */
    protected abstract void downloadComplete();

    /**
     * 下载失败
     * @param msg 错误信息
     */
    protected abstract void downloadFail(String msg);

    /**
     * 下载中
     * @param progress 当前进度，单位为%
     */
    protected abstract void downloading(int progress);
}
