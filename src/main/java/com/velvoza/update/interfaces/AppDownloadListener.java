package com.velvoza.update.interfaces;

/**
 * 安装包下载的进度与结果
 */
public interface AppDownloadListener {

    /**
     * Called before the request is queued, and again on every retry.
     */
    void downloadStart();

    /**
     * @param fraction 当前进度，单位为%
     */
    void downloading(int fraction);

    void downloadFail(String msg);

    /**
     * @param path 下载好的安装包路径
     */
    void downloadComplete(String path);

    /**
     * 下载被取消
     */
    void pause();

    /**
     * Called just before a retry starts a new download.
     */
    void reDownload();
}
