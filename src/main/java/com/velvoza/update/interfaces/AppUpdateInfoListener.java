/*
 * checkUpdate passes true when the offered version code does not exceed the installed one.
 */
package com.velvoza.update.interfaces;

/**
 * 版本检查的结果
 */
public interface AppUpdateInfoListener {
    void isLatestVersion(boolean isLatest);
}
