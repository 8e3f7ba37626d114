// Stand-in for Tencent IM's V2TIMConversationListener: told of new and changed conversations of
// the logged-in user and of a change of the total unread count.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Tencent IM's listener also has onSyncServerStart and onSyncServerFinish; these are not here.
 */
public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
