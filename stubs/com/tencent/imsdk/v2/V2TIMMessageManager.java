// Stand-in for Tencent IM's V2TIMMessageManager: creates text, custom, image and sound messages,
// sends them through the in-process cloud, reads a conversation's history, marks conversations
// read, revokes a message and tells listeners of received messages.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        TextElement element = new TextElement();
        element.setTextContent(text);
        return create(element);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        CustomElement element = new CustomElement();
        element.setData(data);
        return create(element);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        ImageElement element = new ImageElement();
        element.setOriginImageFilePath(imagePath);
        return create(element);
    }

    /** A voice message from a local file, duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        SoundElement element = new SoundElement();
        element.setSoundFilePath(soundPath);
        element.setSoundDuration(duration);
        return create(element);
    }

    private static V2TIMMessage create(MessageBaseElement element) {
        V2TIMMessage message = new V2TIMMessage();
        message.getMessage().addElement(element);
        message.getMessage().setIsMessageSender(true);
        return message;
    }

    /**
     * Sends message from the logged-in user to receiver (one-to-one) or to groupID. On success the
     * message is stored in the sender's conversation (and the receiver's) and the conversation
     * listeners hear of the sender's changed conversation.
     *
     * @return the message's id
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        // This takes no priority, no online-only flag and no offline push info, and it reports no
        // upload progress. The SDK's sendMessage takes all three and reports through a
        // V2TIMSendCallback.
        V2TIMManager manager = V2TIMManager.getInstance();
        String sender = manager.requireLogin(callback);
        if (sender == null) {
            message.getMessage().setMessageStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            return message.getMsgID();
        }
        message.getMessage().setSenderUserID(sender);
        message.getMessage().setReceiverUserID(groupID == null ? receiver : null);
        message.getMessage().setGroupID(groupID);
        message.getMessage().setIsMessageSender(true);
        IMCloud.Stored stored = IMCloud.send(sender, message);
        V2TIMManager.runOnMain(() -> {
            V2TIMManager.getConversationManager().notifyChanged(Collections.singletonList(stored.conversation), stored.isNew);
            if (callback != null) {
                callback.onSuccess(message);
            }
        });
        return message.getMsgID();
    }

    /** Up to count messages of the one-to-one conversation with userID before lastMsg (null: the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.conversationID(V2TIMConversation.V2TIM_C2C, userID), count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.conversationID(V2TIMConversation.V2TIM_GROUP, groupID), count, lastMsg, callback);
    }

    private void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user != null) {
            List<V2TIMMessage> page = IMCloud.history(user, conversationID, count, lastMsg);
            V2TIMManager.runOnMain(() -> callback.onSuccess(page));
        }
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(V2TIMConversation.conversationID(V2TIMConversation.V2TIM_C2C, userID), callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(V2TIMConversation.conversationID(V2TIMConversation.V2TIM_GROUP, groupID), callback);
    }

    private void markRead(String conversationID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        V2TIMConversation conversation = IMCloud.conversation(user, conversationID);
        boolean hadUnread = conversation != null && conversation.getUnreadCount() > 0;
        IMCloud.markRead(user, conversationID);
        V2TIMManager.runOnMain(() -> {
            if (hadUnread) {
                V2TIMConversationManager conversations = V2TIMManager.getConversationManager();
                conversations.notifyChanged(Collections.singletonList(conversation), false);
                conversations.notifyTotalUnread(IMCloud.totalUnread(user));
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** Revokes a message the logged-in user sent; every party's copy shows it revoked. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        String user = manager.requireLogin(callback);
        if (user == null) {
            return;
        }
        // The only check here is that the logged-in user sent the message, so a message of any age
        // can be revoked. The SDK by default refuses to revoke a message more than two minutes
        // old.
        if (!msg.isSelf()) {
            manager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "only the sender can revoke a message");
            return;
        }
        V2TIMConversation conversation = IMCloud.revoke(user, msg);
        V2TIMManager.runOnMain(() -> {
            if (conversation != null) {
                V2TIMManager.getConversationManager().notifyChanged(Collections.singletonList(conversation), false);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    void notifyNewMessage(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener listener : listeners) {
            listener.onRecvNewMessage(msg);
        }
    }
}
