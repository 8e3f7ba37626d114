/*
 * Called by AppUpdateUtils when the user declines a forced update.
 */
package com.velvoza.update.interfaces;

/**
 * 用户拒绝了强制更新
 */
public interface AppForceUpdateCancelListener {
    void onCancelForceUpdate();
}
