/*
 * Runs one APK download at a time on OkHttp's background thread, and mCall marks that a download
 * is active. The three actions are matched as the package name with the action text appended.
 * Listener lists come from the AppUpdateUtils singleton, and callbacks raised on the network
 * thread are posted to the main thread. The body is streamed to a cache file and hashed. finish
 * then compares the hash, notifies listeners and opens the installer. mCall is cleared on the main
 * thread before the final callbacks, so those callbacks can start a new download.
 */
package com.velvoza.update.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.velvoza.update.interfaces.AppDownloadListener;
import com.velvoza.update.interfaces.MD5CheckListener;
import com.velvoza.update.model.DownloadInfo;
import com.velvoza.update.utils.AppUpdateUtils;
import com.velvoza.update.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载安装包：app.update 开始下载，app.re_download 重新下载，app.download_cancel 取消。
 * 下载完按设置校验MD5，通过后打开系统安装界面。监听在主线程收到进度和结果。
 */
public class UpdateReceiver extends BroadcastReceiver {

    /**
     * This is per-instance state, so cancel and the busy check in download only see a call started
     * by this same receiver object.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Call mCall;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String packageName = context.getPackageName();
        // Cancelling with no active call does nothing; a cancelled call ends in onFailure, where
        // isCanceled selects pause instead of downloadFail.
        if ((packageName + "app.download_cancel").equals(action)) {
            if (mCall != null) {
                mCall.cancel();
            }
        } else if ((packageName + "app.re_download").equals(action)) {
            // reDownload is sent before download checks for an active call, so listeners receive
            // it even if no new download starts.
            for (AppDownloadListener listener : downloadListeners()) {
                listener.reDownload();
            }
            download(context.getApplicationContext());
        } else if ((packageName + "app.update").equals(action)) {
            download(context.getApplicationContext());
        }
    }

    private void download(Context context) {
        DownloadInfo info = AppUpdateUtils.getInstance().getDownloadInfo();
        // With no info from checkUpdate, or with a call still running, the request does nothing
        // and no listener is called.
        if (info == null || mCall != null) {
            return;
        }
        // Example: version code 42 gives <cache>/update/update_42.apk, so a retry of the same
        // version overwrites the earlier file.
        File apk = new File(new File(context.getCacheDir(), "update"), "update_" + info.getProdVersionCode() + ".apk");
        for (AppDownloadListener listener : downloadListeners()) {
            listener.downloadStart();
        }
        mCall = mClient.newCall(new Request.Builder().url(info.getApkUrl()).build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Posting keeps the change to mCall and the listener calls on the main thread.
                mMainHandler.post(() -> {
                    mCall = null;
                    for (AppDownloadListener listener : downloadListeners()) {
                        if (call.isCanceled()) {
                            listener.pause();
                        } else {
                            listener.downloadFail("下载失败：" + e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String localMd5;
                // The body is closed on every path, and a non-2xx status becomes an IOException so
                // it follows the failure path.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    save(body, info.getFileSize(), apk);
                    localMd5 = Md5Utils.getFileMD5(apk);
                } catch (IOException e) {
                    // A cancel during the read also arrives here as an IOException and is reported
                    // as pause; onFailure does its own posting.
                    onFailure(call, e);
                    return;
                }
                mMainHandler.post(() -> {
                    mCall = null;
                    finish(context, info, apk, localMd5);
                });
            }
        });
    }

    /**
     * 写入文件，每变化1%报一次进度；服务端不给长度时按 DownloadInfo 的文件大小算
     */
    private void save(ResponseBody body, long fileSize, File apk) throws IOException {
        // Example: with no Content-Length (-1) and a fileSize of 2,000,000, the total is
        // 2,000,000. If both are unknown, only 0 is ever reported.
        long total = body.contentLength() > 0 ? body.contentLength() : fileSize;
        // Creates the update folder on first use; FileOutputStream truncates an existing file of
        // the same name.
        apk.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int reported = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // Example: 512,000 of 1,024,000 bytes gives 50; min caps the value at 100 when the
                // body is larger than the expected total.
                int fraction = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                // Posts only when the whole percent changes, so a download posts at most 101
                // progress updates.
                if (fraction != reported) {
                    reported = fraction;
                    mMainHandler.post(() -> {
                        for (AppDownloadListener listener : downloadListeners()) {
                            listener.downloading(fraction);
                        }
                    });
                }
            }
        }
    }

    private void finish(Context context, DownloadInfo info, File apk, String localMd5) {
        String originMd5 = info.getMd5Check();
        boolean check = AppUpdateUtils.getInstance().getUpdateConfig().isNeedFileMD5Check() && !TextUtils.isEmpty(originMd5);
        // equalsIgnoreCase lets an upper-case expected hash match the lower-case output of
        // Md5Utils.
        if (check && !originMd5.equalsIgnoreCase(localMd5)) {
            // The mismatched file is deleted before any listener hears of the failure.
            apk.delete();
            for (MD5CheckListener listener : new ArrayList<>(AppUpdateUtils.getInstance().getMd5CheckListeners())) {
                listener.fileMd5CheckFail(originMd5, localMd5);
            }
            for (AppDownloadListener listener : downloadListeners()) {
                listener.downloadFail("安装包校验失败");
            }
            return;
        }
        if (check) {
            for (MD5CheckListener listener : new ArrayList<>(AppUpdateUtils.getInstance().getMd5CheckListeners())) {
                listener.fileMd5CheckSuccess();
            }
        }
        // downloadComplete fires before install, so the dialog's listener has already removed
        // itself when the installer opens.
        for (AppDownloadListener listener : downloadListeners()) {
            listener.downloadComplete(apk.getPath());
        }
        install(context, apk);
    }

    private static void install(Context context, File apk) {
        // From Android N on, a file Uri cannot be handed to another app, so a Uri from the
        // package's .fileprovider authority is used, with read access granted by flag.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 监听可能在回调里移除自己，所以遍历副本
     */
    private static ArrayList<AppDownloadListener> downloadListeners() {
        return new ArrayList<>(AppUpdateUtils.getInstance().getAppDownloadListeners());
    }
}
