// Stand-in for Tencent IM's V2TIMOfflinePushManager: keeps the vendor push token the app hands to
// IM. The cloud pushes nothing offline here (there is no vendor push service), so going to the
// background and back only succeeds.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    private V2TIMOfflinePushConfig config;

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (V2TIMManager.getInstance().requireLogin(callback) == null) {
            return;
        }
        this.config = config;
        if (callback != null) {
            V2TIMManager.runOnMain(callback::onSuccess);
        }
    }

    /** Stand-in read-back of the config last set, or null. */
    public V2TIMOfflinePushConfig getOfflinePushConfig() {
        return config;
    }

    /** The app went to the background with this unread count. */
    public void doBackground(int unreadCount, V2TIMCallback callback) {
        if (callback != null) {
            V2TIMManager.runOnMain(callback::onSuccess);
        }
    }

    public void doForeground(V2TIMCallback callback) {
        if (callback != null) {
            V2TIMManager.runOnMain(callback::onSuccess);
        }
    }
}
