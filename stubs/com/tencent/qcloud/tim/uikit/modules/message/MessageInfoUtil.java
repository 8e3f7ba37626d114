// Stand-in for TUIKit's MessageInfoUtil: builds the chat list's infos from IM messages (a
// registered chat controller first, else by the first element's type) and the infos of messages
// to send.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {

    /** The infos of these messages in order; messages without content are left out. */
    public static List<MessageInfo> TIMMessages2MessageInfos(List<V2TIMMessage> timMessages, boolean isGroup) {
        List<MessageInfo> infos = new ArrayList<>();
        if (timMessages == null) {
            return infos;
        }
        for (V2TIMMessage timMessage : timMessages) {
            MessageInfo info = TIMMessage2MessageInfo(timMessage);
            if (info != null) {
                info.setGroup(isGroup);
                infos.add(info);
            }
        }
        return infos;
    }

    /** The info of one message, or null when it has no content. */
    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        if (timMessage == null || timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        for (TUIChatControllerListener listener : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
            IBaseInfo info = listener.createCommonInfoFromTimMessage(timMessage);
            if (info instanceof MessageInfo) {
                return (MessageInfo) info;
            }
        }
        MessageInfo info = new MessageInfo();
        setMessageInfoCommonAttributes(info, timMessage);
        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(timMessage.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra("[图片]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
                info.setExtra("[语音]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM_FACE);
                info.setExtra("[表情]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra("[自定义消息]");
                break;
            // Video, file, location and group tip elements all fall to this default and become a
            // text row here, unlike TUIKit, which gives each of them its own message type and row.
            default:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra("[不支持的消息]");
        }
        return info;
    }

    /** Fills what every info takes from its message: the message, id, sender, side, time. */
    public static void setMessageInfoCommonAttributes(MessageInfo info, V2TIMMessage timMessage) {
        info.setTimMessage(timMessage);
        info.setId(timMessage.getMsgID());
        info.setFromUser(timMessage.getSender());
        info.setSelf(timMessage.isSelf());
        info.setGroup(timMessage.getGroupID() != null);
        info.setMsgTime(timMessage.getTimestamp() * 1000);
    }

    public static MessageInfo buildTextMessage(String text) {
        return build(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public static MessageInfo buildImageMessage(String path) {
        return build(V2TIMManager.getMessageManager().createImageMessage(path));
    }

    private static MessageInfo build(V2TIMMessage timMessage) {
        timMessage.getMessage().setMessageStatus(V2TIMMessage.V2TIM_MSG_STATUS_SENDING);
        timMessage.getMessage().setSenderUserID(V2TIMManager.getInstance().getLoginUser());
        return TIMMessage2MessageInfo(timMessage);
    }
}
