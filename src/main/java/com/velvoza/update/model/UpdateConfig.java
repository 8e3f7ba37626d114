/*
 * Chained settings given once to AppUpdateUtils.init. Of these, only needFileMD5Check has a
 * getter, and UpdateReceiver reads it after each download.
 */
package com.velvoza.update.model;

/**
 * 更新的设置。下载进度只显示在更新对话框里：通知栏进度（showNotification、notificationIconRes）
 * 和别的界面主题（uiThemeType）没有实现，只记下设置；版本信息总是由应用查询后交给 checkUpdate
 * （dataSourceType）。
 */
public class UpdateConfig {

    private int dataSourceType;
    private int notificationIconRes;
    private int uiThemeType;
    private boolean showNotification;
    /**
     * Even when true, the check is skipped if DownloadInfo has no MD5, and the package is then
     * installed unchecked.
     */
    private boolean needFileMD5Check;

    public UpdateConfig setDataSourceType(int dataSourceType) {
        this.dataSourceType = dataSourceType;
        return this;
    }

    public UpdateConfig setNotificationIconRes(int notificationIconRes) {
        this.notificationIconRes = notificationIconRes;
        return this;
    }

    public UpdateConfig setUiThemeType(int uiThemeType) {
        this.uiThemeType = uiThemeType;
        return this;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /**
     * Read through AppUpdateUtils.getUpdateConfig when a download finishes, so init must have run
     * before then.
     */
    public boolean isNeedFileMD5Check() {
        return needFileMD5Check;
    }

    /**
     * 下载完后用 DownloadInfo 的 MD5 校验安装包，不符则不安装
     */
    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        this.needFileMD5Check = needFileMD5Check;
        return this;
    }
}
