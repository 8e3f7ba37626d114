// Stand-in for the Tencent IM cloud, in process (the real cloud can't be had): it keeps each
// user's conversations and messages in memory, gives each message its time and sequence, stores a
// sent message for the sender and the receiver, and hands a message to the receiver's client
// (V2TIMManager) when that user is logged in, or keeps it until the user logs in.
//
// There is no other party in this process, so deliver() is the cloud's delivery entry point for
// messages from a peer: a test (or another in-process component) creates a message with
// V2TIMManager.getMessageManager().createTextMessage/createCustomMessage/... and calls
// IMCloud.deliver(peerUserID, loggedInUserID, message).
//
// The IM app's after-send callback (Tencent IM posts it to the app server's callback address):
// each one-to-one message, as Tencent's callback JSON ({"CallbackCommand":
// "C2C.CallbackAfterSendMsg", From_Account, To_Account, MsgSeq, MsgRandom, MsgTime, MsgId,
// MsgBody: [{"MsgType","MsgContent"}]}), is handed to the receiver the app server registered
// under the system property CALLBACK (a java.util.function.Consumer of the JSON text: the server
// runs outside the app's class loader).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class IMCloud {

    private static final class Mailbox {
        final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
        final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
        final List<V2TIMMessage> undelivered = new ArrayList<>();
    }

    /** A message stored in a mailbox: its conversation, and whether that conversation is new. */
    static final class Stored {
        final V2TIMConversation conversation;
        final boolean isNew;

        Stored(V2TIMConversation conversation, boolean isNew) {
            this.conversation = conversation;
            this.isNew = isNew;
        }
    }

    public static final String CALLBACK = "tencent.im.callback";

    private static final Map<String, Mailbox> MAILBOXES = new HashMap<>();
    private static long lastSeq;

    private IMCloud() {
    }

    /**
     * The cloud's delivery entry point: the peer fromUserID sends message to toUserID. The message
     * is stored in both users' one-to-one conversation (unread for toUserID); when toUserID is the
     * logged-in user, the app's listeners hear of it at once (new message, conversation changed,
     * total unread changed), otherwise when toUserID logs in.
     *
     * @return the message as toUserID holds it
     */
    public static V2TIMMessage deliver(String fromUserID, String toUserID, V2TIMMessage message) {
        Message m = message.getMessage();
        m.setSenderUserID(fromUserID);
        m.setReceiverUserID(toUserID);
        m.setGroupID(null);
        m.setIsMessageSender(false);
        post(m);
        afterSend(m);
        Message sent = m.copy();
        sent.setIsMessageSender(true);
        store(fromUserID, new V2TIMMessage(sent), false);
        arrive(toUserID, message);
        return message;
    }

    /** Logs userID out of this client as a login elsewhere would, telling the app (onKickedOffline). */
    public static void kickOffline(String userID) {
        V2TIMManager.getInstance().kicked(userID);
    }

    /** Forgets every user's conversations and messages. */
    public static synchronized void reset() {
        MAILBOXES.clear();
    }

    /** Stores a message the logged-in sender sends, for the sender and (one-to-one) the receiver. */
    static Stored send(String sender, V2TIMMessage message) {
        Message m = message.getMessage();
        post(m);
        Stored stored = store(sender, message, false);
        String receiver = m.getReceiverUserID();
        if (m.getGroupID() == null && !sender.equals(receiver)) {
            afterSend(m);
            Message copy = m.copy();
            copy.setIsMessageSender(false);
            arrive(receiver, new V2TIMMessage(copy));
        }
        return stored;
    }

    private static synchronized void post(Message m) {
        m.setMessageStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
        m.setClientTime(System.currentTimeMillis() / 1000);
        m.setSeq(++lastSeq);
    }

    @SuppressWarnings("unchecked")
    private static void afterSend(Message m) {
        Object callback = System.getProperties().get(CALLBACK);
        if (!(callback instanceof Consumer)) {
            return;
        }
        try {
            JSONArray body = new JSONArray();
            for (MessageBaseElement element : m.getMessageBaseElements()) {
                JSONObject content = new JSONObject();
                String type;
                if (element instanceof TextElement) {
                    type = "TIMTextElem";
                    content.put("Text", ((TextElement) element).getTextContent());
                } else if (element instanceof CustomElement) {
                    type = "TIMCustomElem";
                    content.put("Data", new String(((CustomElement) element).getData(), StandardCharsets.UTF_8));
                } else if (element instanceof ImageElement) {
                    type = "TIMImageElem";
                    JSONArray images = new JSONArray();
                    for (ImageElement.Image image : ((ImageElement) element).getImages()) {
                        images.put(new JSONObject().put("Type", image.type).put("URL", image.url));
                    }
                    content.put("ImageInfoArray", images);
                } else {
                    continue;
                }
                body.put(new JSONObject().put("MsgType", type).put("MsgContent", content));
            }
            JSONObject json = new JSONObject()
                    .put("CallbackCommand", "C2C.CallbackAfterSendMsg")
                    .put("From_Account", m.getSenderUserID())
                    .put("To_Account", m.getReceiverUserID())
                    .put("MsgSeq", m.getSeq())
                    .put("MsgRandom", m.getMsgID().split("-")[2])
                    .put("MsgTime", m.getClientTime())
                    .put("MsgId", m.getMsgID())
                    .put("MsgBody", body);
            ((Consumer<String>) callback).accept(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void arrive(String owner, V2TIMMessage message) {
        Stored stored = store(owner, message, true);
        V2TIMManager.getInstance().received(owner, message, stored);
    }

    private static synchronized Stored store(String owner, V2TIMMessage message, boolean unread) {
        Mailbox box = mailbox(owner);
        boolean group = message.getGroupID() != null;
        int type = group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
        String target = group ? message.getGroupID() : message.getUserID();
        String id = V2TIMConversation.conversationID(type, target);
        V2TIMConversation conversation = box.conversations.get(id);
        boolean isNew = conversation == null;
        if (isNew) {
            conversation = new V2TIMConversation(type, target);
            box.conversations.put(id, conversation);
            box.messages.put(id, new ArrayList<>());
        }
        box.messages.get(id).add(message);
        conversation.lastMessage = message;
        if (unread) {
            conversation.unreadCount++;
        }
        return new Stored(conversation, isNew);
    }

    static synchronized void keepUndelivered(String owner, V2TIMMessage message) {
        mailbox(owner).undelivered.add(message);
    }

    static synchronized List<V2TIMMessage> takeUndelivered(String owner) {
        Mailbox box = mailbox(owner);
        List<V2TIMMessage> list = new ArrayList<>(box.undelivered);
        box.undelivered.clear();
        return list;
    }

    /** The owner's conversations, the one with the newest message first. */
    static synchronized List<V2TIMConversation> conversations(String owner) {
        List<V2TIMConversation> list = new ArrayList<>(mailbox(owner).conversations.values());
        Collections.sort(list, (a, b) -> Long.compare(b.lastMessage.getSeq(), a.lastMessage.getSeq()));
        return list;
    }

    static synchronized V2TIMConversation conversation(String owner, String conversationID) {
        return mailbox(owner).conversations.get(conversationID);
    }

    /** Up to count messages before lastMsg (or the newest when null), the newest first. */
    static synchronized List<V2TIMMessage> history(String owner, String conversationID, int count, V2TIMMessage lastMsg) {
        List<V2TIMMessage> all = mailbox(owner).messages.get(conversationID);
        List<V2TIMMessage> page = new ArrayList<>();
        if (all == null) {
            return page;
        }
        int end = all.size();
        if (lastMsg != null) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getMsgID().equals(lastMsg.getMsgID())) {
                    end = i;
                    break;
                }
            }
        }
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(all.get(i));
        }
        return page;
    }

    /** Marks the conversation read; null when the owner has no such conversation. */
    static synchronized V2TIMConversation markRead(String owner, String conversationID) {
        V2TIMConversation conversation = conversation(owner, conversationID);
        if (conversation != null) {
            conversation.unreadCount = 0;
        }
        return conversation;
    }

    static synchronized long totalUnread(String owner) {
        long total = 0;
        for (V2TIMConversation conversation : mailbox(owner).conversations.values()) {
            total += conversation.unreadCount;
        }
        return total;
    }

    /** Marks every party's copy of the message revoked; returns the owner's conversation of it. */
    static synchronized V2TIMConversation revoke(String owner, V2TIMMessage message) {
        V2TIMConversation found = null;
        for (Map.Entry<String, Mailbox> box : MAILBOXES.entrySet()) {
            for (Map.Entry<String, List<V2TIMMessage>> conversation : box.getValue().messages.entrySet()) {
                for (V2TIMMessage m : conversation.getValue()) {
                    if (m.getMsgID().equals(message.getMsgID())) {
                        m.getMessage().setMessageStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
                        if (box.getKey().equals(owner)) {
                            found = box.getValue().conversations.get(conversation.getKey());
                        }
                    }
                }
            }
        }
        message.getMessage().setMessageStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
        return found;
    }

    private static Mailbox mailbox(String owner) {
        Mailbox box = MAILBOXES.get(owner);
        if (box == null) {
            box = new Mailbox();
            MAILBOXES.put(owner, box);
        }
        return box;
    }
}
