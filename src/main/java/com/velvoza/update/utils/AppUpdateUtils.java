/*
 * A process-wide singleton holds the last offered DownloadInfo and three listener lists, while
 * init fills the static context, the config and the forced-update cancel callback. checkUpdate
 * stores the info and tells info listeners the verdict. If the version is newer and an activity is
 * in the foreground, it also starts UpdateService and shows the ask dialog. Accepting opens a
 * progress dialog, adds a one-shot download listener that drives it, and broadcasts an action
 * within the package for UpdateReceiver. UpdateReceiver reads the info and the listener lists back
 * from this object. init must run before checkUpdate, since checkUpdate and sendAction use
 * sContext.
 */
package com.velvoza.update.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvoza.update.interfaces.AppDownloadListener;
import com.velvoza.update.interfaces.AppForceUpdateCancelListener;
import com.velvoza.update.interfaces.AppUpdateInfoListener;
import com.velvoza.update.interfaces.MD5CheckListener;
import com.velvoza.update.model.DownloadInfo;
import com.velvoza.update.model.UpdateConfig;
import com.velvoza.update.service.UpdateService;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本更新：比较版本号，有新版本时询问用户，同意后由 UpdateService 里的 UpdateReceiver 下载、校验并安装。
 * 下载进度显示在更新对话框里。
 */
public class AppUpdateUtils {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile AppUpdateUtils sInstance;
    /**
     * Set only by init; it stays null if init never ran.
     */
    private static Context sContext;
    private static UpdateConfig sConfig;
    private static AppForceUpdateCancelListener sForceUpdateCancelListener;

    /**
     * UpdateReceiver iterates copies of these lists, so a listener may remove itself while it is
     * being notified.
     */
    private final List<AppUpdateInfoListener> mUpdateInfoListeners = new ArrayList<>();
    private final List<AppDownloadListener> mDownloadListeners = new ArrayList<>();
    private final List<MD5CheckListener> mMd5CheckListeners = new ArrayList<>();
    private DownloadInfo mDownloadInfo;

    private AppUpdateUtils() {
    }

    /**
     * 在 Application 里调用一次
     */
    public static void init(Context context, UpdateConfig config, AppForceUpdateCancelListener forceUpdateCancelListener) {
        sContext = context.getApplicationContext();
        sConfig = config;
        sForceUpdateCancelListener = forceUpdateCancelListener;
    }

    public static AppUpdateUtils getInstance() {
        if (sInstance == null) {
            synchronized (AppUpdateUtils.class) {
                if (sInstance == null) {
                    sInstance = new AppUpdateUtils();
                }
            }
        }
        return sInstance;
    }

    public UpdateConfig getUpdateConfig() {
        return sConfig;
    }

    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    /**
     * Returns the live list, so anyone who notifies its listeners should iterate a copy.
     */
    public List<AppDownloadListener> getAppDownloadListeners() {
        return mDownloadListeners;
    }

    public List<MD5CheckListener> getMd5CheckListeners() {
        return mMd5CheckListeners;
    }

    /**
     * 清掉上一次检查的版本信息和监听
     */
    public void clearAllData() {
        // This also drops listeners added by startDownload, so an open progress dialog would no
        // longer receive progress.
        mUpdateInfoListeners.clear();
        mDownloadListeners.clear();
        mMd5CheckListeners.clear();
        mDownloadInfo = null;
    }

    public AppUpdateUtils addAppUpdateInfoListener(AppUpdateInfoListener listener) {
        mUpdateInfoListeners.add(listener);
        return this;
    }

    public AppUpdateUtils addAppDownloadListener(AppDownloadListener listener) {
        mDownloadListeners.add(listener);
        return this;
    }

    public AppUpdateUtils addMd5CheckListener(MD5CheckListener listener) {
        mMd5CheckListeners.add(listener);
        return this;
    }

    /**
     * 新版本的版本号大于本应用的版本号时询问用户是否更新
     */
    public void checkUpdate(DownloadInfo downloadInfo) {
        mDownloadInfo = downloadInfo;
        // Example: with installed code 10, an offered 10 counts as latest and an offered 11 does
        // not.
        boolean isLatest = downloadInfo.getProdVersionCode() <= currentVersionCode();
        // Info listeners are notified on every call, even when no dialog follows.
        for (AppUpdateInfoListener listener : mUpdateInfoListeners) {
            listener.isLatestVersion(isLatest);
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (!isLatest && activity != null) {
            // 应用在前台时启动接收下载广播的 UpdateService，用户点“立即更新”前它已注册好
            sContext.startService(new Intent(sContext, UpdateService.class));
            showUpdateDialog(activity, downloadInfo);
        }
    }

    private int currentVersionCode() {
        try {
            // If the app's own package is not found, 0 is returned, so any positive offered code
            // counts as newer.
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(Activity activity, DownloadInfo info) {
        // A forced update cannot be dismissed by back or by touching outside; only its buttons
        // close it.
        boolean force = info.isForceUpdate();
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.getProdVersionName())
                .setMessage(info.getUpdateLog())
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> startDownload(activity, "app.update"))
                .setNegativeButton(force ? "取消" : "以后再说", (dialog, which) -> {
                    // Declining an optional update only closes the dialog.
                    if (force && sForceUpdateCancelListener != null) {
                        sForceUpdateCancelListener.onCancelForceUpdate();
                    }
                })
                .show();
    }

    /**
     * 显示下载进度，并让 UpdateReceiver 开始下载（action 为 app.update 或 app.re_download）
     */
    private void startDownload(Activity activity, String action) {
        // Each start, including each retry from the failure dialog, creates a new progress dialog
        // and a new listener.
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setTitle("正在下载新版本");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        // Only the cancel button can close it early; its broadcast ends the call, and the
        // resulting pause removes this listener.
        progress.setCancelable(false);
        progress.setButton(DialogInterface.BUTTON_NEGATIVE, "取消下载", (dialog, which) -> sendAction("app.download_cancel"));
        progress.show();
        // Added before the broadcast, so the receiver's first callbacks already find it.
        mDownloadListeners.add(new AppDownloadListener() {
            @Override
            public void downloadStart() {
            }

            @Override
            public void downloading(int fraction) {
                progress.setProgress(fraction);
            }

            @Override
            public void downloadFail(String msg) {
                // finish runs first, so a retry adds a fresh listener; the isFinishing check keeps
                // the dialog off a closing activity.
                finish();
                if (!activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setTitle("下载失败")
                            .setMessage(msg)
                            .setPositiveButton("重新下载", (dialog, which) -> startDownload(activity, "app.re_download"))
                            .setNegativeButton("取消", null)
                            .show();
                }
            }

            @Override
            public void downloadComplete(String path) {
                finish();
            }

            @Override
            public void pause() {
                finish();
            }

            @Override
            public void reDownload() {
            }

            // A listener can remove itself during a callback because UpdateReceiver iterates a
            // copy of the list.
            private void finish() {
                progress.dismiss();
                mDownloadListeners.remove(this);
            }
        });
        sendAction(action);
    }

    private void sendAction(String action) {
        // The action is the package name with the text appended directly; setPackage limits
        // delivery to this app's own receivers.
        sContext.sendBroadcast(new Intent(sContext.getPackageName() + action).setPackage(sContext.getPackageName()));
    }
}
