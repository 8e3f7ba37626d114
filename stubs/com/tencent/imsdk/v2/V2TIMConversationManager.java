// Stand-in for Tencent IM's V2TIMConversationManager: the logged-in user's conversations (newest
// first), drafts and total unread count, and the listeners told when they change.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** count conversations from index nextSeq of the list (0 for the first page). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        List<V2TIMConversation> all = IMCloud.conversations(user);
        // Here nextSeq is a plain index into the newest-first list, clamped to 0..size, and the
        // page's nextSeq is its end index; in the Tencent IM SDK nextSeq is a paging cursor that
        // the server returns and the app passes back unchanged.
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + Math.max(count, 0), all.size());
        V2TIMConversationResult result = new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to)));
        V2TIMManager.runOnMain(() -> callback.onSuccess(result));
    }

    /** A conversation by id (c2c_<userID> or group_<groupID>); an error when there is none. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        V2TIMConversation conversation = IMCloud.conversation(user, conversationID);
        V2TIMManager.runOnMain(() -> {
            if (conversation == null) {
                callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
            } else {
                callback.onSuccess(conversation);
            }
        });
    }

    /** Keeps draftText (null or "" clears it) with an existing conversation. */
    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        String user = manager.requireLogin(callback);
        if (user == null) {
            return;
        }
        V2TIMConversation conversation = IMCloud.conversation(user, conversationID);
        if (conversation == null) {
            manager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
            return;
        }
        conversation.draftText = draftText == null || draftText.isEmpty() ? null : draftText;
        if (callback != null) {
            V2TIMManager.runOnMain(callback::onSuccess);
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user != null) {
            long total = IMCloud.totalUnread(user);
            V2TIMManager.runOnMain(() -> callback.onSuccess(total));
        }
    }

    void notifyChanged(List<V2TIMConversation> conversations, boolean isNew) {
        for (V2TIMConversationListener listener : listeners) {
            if (isNew) {
                listener.onNewConversation(conversations);
            } else {
                listener.onConversationChanged(conversations);
            }
        }
    }

    void notifyTotalUnread(long total) {
        for (V2TIMConversationListener listener : listeners) {
            listener.onTotalUnreadMessageCountChanged(total);
        }
    }
}
