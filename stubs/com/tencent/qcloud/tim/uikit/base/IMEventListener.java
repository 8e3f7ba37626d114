// Stand-in for TUIKit's IMEventListener: the app's listener for IM events, fed by TUIKit from the
// IM client: a received message, changed conversations, and being forced offline.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    /** The user was logged in elsewhere and is now logged out here. */
    public void onForceOffline() {
    }

    /** The user's signature expired (the in-process IM never expires one). */
    public void onUserSigExpired() {
    }

    public void onNewMessage(V2TIMMessage msg) {
    }

    public void onRefreshConversation(List<V2TIMConversation> conversations) {
    }
}
