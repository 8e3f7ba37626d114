// Stand-in for TUIKit's ChatProvider: the chat list's messages, oldest first, each once (by id),
// and the list it tells of changes.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatProvider {

    /** Told when the messages change; appended is true when newer messages came at the end. */
    public interface OnDataChangedListener {
        void onDataChanged(boolean appended);
    }

    private final List<MessageInfo> dataSource = new ArrayList<>();
    private OnDataChangedListener listener;

    public List<MessageInfo> getDataSource() {
        return dataSource;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    /** Adds messages (front: older ones before the list); those already listed are skipped. */
    public boolean addMessageList(List<MessageInfo> msgs, boolean front) {
        if (msgs == null) {
            return false;
        }
        List<MessageInfo> added = new ArrayList<>();
        for (MessageInfo msg : msgs) {
            if (msg != null && !contains(msg) && !contains(added, msg)) {
                added.add(msg);
            }
        }
        if (added.isEmpty()) {
            return false;
        }
        dataSource.addAll(front ? 0 : dataSource.size(), added);
        Collections.sort(dataSource, (a, b) -> Long.compare(a.getMsgTime(), b.getMsgTime()));
        changed(!front);
        return true;
    }

    /** Adds one newer message at the end, unless it is listed already. */
    public boolean addMessageInfo(MessageInfo msg) {
        if (msg == null || contains(msg)) {
            return false;
        }
        dataSource.add(msg);
        changed(true);
        return true;
    }

    /** A listed message changed (sent, failed, revoked). */
    public void updateMessageInfo(MessageInfo msg) {
        // This stub ignores msg and only tells the listener of a change. TUIKit finds the listed
        // message with the same id and replaces it.
        changed(false);
    }

    public void clear() {
        dataSource.clear();
        changed(false);
    }

    private boolean contains(MessageInfo msg) {
        return contains(dataSource, msg);
    }

    private static boolean contains(List<MessageInfo> list, MessageInfo msg) {
        for (MessageInfo info : list) {
            if (info == msg || (info.getId() != null && info.getId().equals(msg.getId()))) {
                return true;
            }
        }
        return false;
    }

    private void changed(boolean appended) {
        if (listener != null) {
            listener.onDataChanged(appended);
        }
    }
}
