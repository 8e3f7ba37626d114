/*
 * Holds one offered release, filled in through chained setters that return this.
 * AppUpdateUtils.checkUpdate stores it and compares its version code, and the ask dialog shows its
 * name, log and force flag. UpdateReceiver downloads from its URL, names the file by its version
 * code, falls back to its size for progress and checks the file against its MD5.
 */
package com.velvoza.update.model;

/**
 * 新版本的信息（来自服务端的版本检查）
 */
public class DownloadInfo {

    private String apkUrl;
    /**
     * Used for progress only when the response gives no length; if this is also zero or less,
     * progress stays at 0.
     */
    private long fileSize;
    private int prodVersionCode;
    private String prodVersionName;
    private String md5Check;
    private int forceUpdateFlag;
    private String updateLog;

    public String getApkUrl() {
        return apkUrl;
    }

    public DownloadInfo setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public DownloadInfo setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public int getProdVersionCode() {
        return prodVersionCode;
    }

    public DownloadInfo setProdVersionCode(int prodVersionCode) {
        this.prodVersionCode = prodVersionCode;
        return this;
    }

    public String getProdVersionName() {
        return prodVersionName;
    }

    public DownloadInfo setProdVersionName(String prodVersionName) {
        this.prodVersionName = prodVersionName;
        return this;
    }

    public String getMd5Check() {
        return md5Check;
    }

    public DownloadInfo setMd5Check(String md5Check) {
        this.md5Check = md5Check;
        return this;
    }

    /**
     * 1 为强制更新
     */
    public boolean isForceUpdate() {
        // Any other value, including the default 0, makes the update optional.
        return forceUpdateFlag == 1;
    }

    public DownloadInfo setForceUpdateFlag(int forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public DownloadInfo setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }
}
