// Stand-in for Tencent IM's V2TIMConversation: a one-to-one (c2c_<userID>) or group
// (group_<groupID>) conversation with its last message, unread count and draft.
package com.tencent.imsdk.v2;

/**
 * Tencent IM's class also gives the face URL and group type; this one does not.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final int type;
    private final String targetID;
    int unreadCount;
    V2TIMMessage lastMessage;
    String draftText;

    V2TIMConversation(int type, String targetID) {
        this.type = type;
        this.targetID = targetID;
        this.conversationID = conversationID(type, targetID);
    }

    static String conversationID(int type, String targetID) {
        return (type == V2TIM_GROUP ? "group_" : "c2c_") + targetID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    /** The peer of a one-to-one conversation, else null. */
    public String getUserID() {
        return type == V2TIM_C2C ? targetID : null;
    }

    /** The group of a group conversation, else null. */
    public String getGroupID() {
        return type == V2TIM_GROUP ? targetID : null;
    }

    /** The peer's or group's id (there are no profiles in the in-process IM). */
    public String getShowName() {
        return targetID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public String getDraftText() {
        return draftText;
    }
}
