// Stand-in for Tencent IM's V2TIMMessage: the app's view of a Message: ids, sender and peer,
// status, time and the first element by type.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

/**
 * This class has no nickname, face URL, cloud custom data or read state, all of which Tencent IM's
 * V2TIMMessage gives.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    private final Message message;

    public V2TIMMessage() {
        this(new Message());
    }

    V2TIMMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public String getMsgID() {
        return message.getMsgID();
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return message.getClientTime();
    }

    public long getSeq() {
        return message.getSeq();
    }

    public String getSender() {
        return message.getSenderUserID();
    }

    /** The other party of a one-to-one message; null for a group message. */
    public String getUserID() {
        if (message.getGroupID() != null) {
            return null;
        }
        return message.isMessageSender() ? message.getReceiverUserID() : message.getSenderUserID();
    }

    public String getGroupID() {
        return message.getGroupID();
    }

    public boolean isSelf() {
        return message.isMessageSender();
    }

    public int getStatus() {
        return message.getMessageStatus();
    }

    /** The type of the first element, or V2TIM_ELEM_TYPE_NONE when there is none. */
    public int getElemType() {
        return message.getMessageBaseElements().isEmpty() ? V2TIM_ELEM_TYPE_NONE
                : message.getMessageBaseElements().get(0).getElementType();
    }

    public V2TIMTextElem getTextElem() {
        return (V2TIMTextElem) first(V2TIM_ELEM_TYPE_TEXT);
    }

    public V2TIMCustomElem getCustomElem() {
        return (V2TIMCustomElem) first(V2TIM_ELEM_TYPE_CUSTOM);
    }

    public V2TIMImageElem getImageElem() {
        return (V2TIMImageElem) first(V2TIM_ELEM_TYPE_IMAGE);
    }

    public V2TIMSoundElem getSoundElem() {
        return (V2TIMSoundElem) first(V2TIM_ELEM_TYPE_SOUND);
    }

    public V2TIMVideoElem getVideoElem() {
        return (V2TIMVideoElem) first(V2TIM_ELEM_TYPE_VIDEO);
    }

    public V2TIMFileElem getFileElem() {
        return (V2TIMFileElem) first(V2TIM_ELEM_TYPE_FILE);
    }

    public V2TIMLocationElem getLocationElem() {
        return (V2TIMLocationElem) first(V2TIM_ELEM_TYPE_LOCATION);
    }

    public V2TIMFaceElem getFaceElem() {
        return (V2TIMFaceElem) first(V2TIM_ELEM_TYPE_FACE);
    }

    /** The first element when it has this type, else null. */
    private V2TIMElem first(int type) {
        return getElemType() == type ? V2TIMElem.of(message, 0) : null;
    }
}
