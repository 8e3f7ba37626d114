// Stand-in for TUIKit's ChatInfo: the conversation a chat layout shows: its type
// (V2TIMConversation.V2TIM_C2C or V2TIM_GROUP), id (peer user or group), name and group type.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

public class ChatInfo {
    private int type = V2TIMConversation.V2TIM_C2C;
    private String id;
    private String chatName;
    private String groupType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public boolean isGroup() {
        return type == V2TIMConversation.V2TIM_GROUP;
    }

    /** The IM conversation id: c2c_<id> or group_<id>. */
    public String getConversationID() {
        return (isGroup() ? "group_" : "c2c_") + id;
    }
}
