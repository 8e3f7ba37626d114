/*
 * Sets up a Tencent TUIKit chat screen and lets the user withdraw a message through the app's own
 * HTTP API. customizeChatLayout builds the conversation info, styles the message and input panels,
 * turns off audio, video and group-live entries, and registers a CustomChatController for custom
 * messages. The controller is kept in a static field shared by all helper instances, so each call
 * first unregisters the previous one. removeCustomMessageController unregisters it again and
 * should run when the screen is done. A withdraw from the pop menu goes to the server first, and
 * the message is revoked locally only after the server accepts it.
 */
package com.selsalor.jzgx.patients.moudle_msg.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.moudle_msg.R;
import com.selsalor.jzgx.patients.moudle_msg.api.MsgApiServiceUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatLayoutHelper {

    /**
     * The controller registered most recently by any helper instance, or null once removed; at
     * most one is registered through this class at a time.
     */
    private static CustomChatController lastCustomChatController;
    private List<String> quickReplyList;

    /**
     * 定制ChatLayout
     *
     * @param chatLayout 聊天面板layout
     */
    public void customizeChatLayout(BaseActivity baseActivity, ChatLayout chatLayout, boolean original, String tye, String chatName, String groupId, String orderId, CustomHelloTIMUIController.EvaluateDocBaseInfo evaluateDocBaseInfo) {
        //初始化默认 功能
        chatLayout.initDefault();
        chatLayout.getTitleBar().setVisibility(View.GONE);

        // Removing the old controller before adding the new one stops repeated calls from leaving
        // an earlier controller, bound to an earlier activity and evaluation info, registered next
        // to the new one.
        if (lastCustomChatController != null) {
            TUIKitListenerManager.getInstance().removeChatListener(lastCustomChatController);
        }
        lastCustomChatController = new CustomChatController(baseActivity, evaluateDocBaseInfo);
        TUIKitListenerManager.getInstance().addChatListener(lastCustomChatController);

        // 初始化聊天面板
        ChatInfo chatInfo = new ChatInfo();
        // original selects a group conversation, and the group type is set only when tye is
        // non-empty; otherwise the chat is one-to-one.
        if (original) {
            chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
            if (!TextUtils.isEmpty(tye)) {
                chatInfo.setGroupType(tye);
            }
        } else {
            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        }
        chatInfo.setChatName(chatName);
        // groupId is the conversation id in both cases, so for a one-to-one chat it must hold the
        // peer's id.
        chatInfo.setId(groupId);
        chatLayout.setChatInfo(chatInfo);

        /**
         * 将chatLayout中的input layout、message layout 以及title bar全部获取出来再自由定制各种style
         */
        ChatManagerKit mChatManager = chatLayout.getChatManager();
        // The orderId goes to the same chat manager that the withdraw callback later uses to
        // revoke messages.
        mChatManager.setOrderId(orderId);


        MessageLayout messageLayout = chatLayout.getMessageLayout();

        //做长按复制
        messageLayout.enableCopyAction(true);
        // The withdraw key is seq, the third dash-separated part of the message id, and timestamp,
        // joined by underscores; for example id "a-b-c-d", seq 12 and timestamp 1600 give
        // "12_c_1600". The message id must contain at least two dashes, or the index 2 lookup
        // throws.
        messageLayout.setOnPopCustomClickListener((position, messageInfoMsg) -> {
            String msgID = messageInfoMsg.getTimMessage().getMsgID();
            String s = msgID.split("-")[2];

            taskWithdrawMessage(baseActivity, mChatManager, messageInfoMsg.getTimMessage().getSeq() + "_" + s + "_" + messageInfoMsg.getTimMessage().getTimestamp(), position, messageInfoMsg);
        });


        // Although set through setOnItemClickListener, this listener handles long presses.
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // 弹出菜单使用position - 1作为下标
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            // Taps on a user's avatar are ignored.
            @Override
            public void onUserIconClick(View view, int i, MessageInfo messageInfo) {

            }
        });
        // 0xFFF6F6F6 is an opaque light grey.
        messageLayout.setBackground(new ColorDrawable(0xFFF6F6F6));
        messageLayout.setDocAvatar(R.drawable.ic_doc_default_header);
        //设置自己定义头像
        messageLayout.setPatAvatar(R.drawable.ic_patients_default_head);
        messageLayout.setAvatarRadius(50);
        messageLayout.setAvatarSize(new int[]{48, 48});
        // Right bubbles hold the user's own messages and left bubbles hold the other side's; the
        // matching text colours below are white and dark grey.
        messageLayout.setRightBubble(messageLayout.getContext().getResources().getDrawable(R.drawable.ic_chat_content_bg_custom_myself));
        messageLayout.setLeftBubble(messageLayout.getContext().getResources().getDrawable(R.drawable.ic_chat_content_bg_custom_other));
        messageLayout.setChatContextFontSize(16);
        messageLayout.setRightChatContentFontColor(Color.WHITE);
        messageLayout.setLeftChatContentFontColor(0xff333333);
        InputLayout input = chatLayout.getInputLayout();

        // The quick-send entry is hidden from the input panel.
        input.setQuickSendVisible(false);
        // 打开拍摄功能
        input.disableCaptureAction(false);
        // 关闭文件发送功能
        input.disableSendFileAction(true);

        // 打开图片发送功能
        input.disableSendPhotoAction(false);
        // 关闭视频录制功能
        input.disableVideoRecordAction(true);
        // 关闭语音通话功能
        List<TUIChatControllerListener> listenerList = TUIKitListenerManager.getInstance().getTUIChatListeners();
        // Every chat listener registered with TUIKit is checked, and only TUIKitLiveChatController
        // instances have calls and group live turned off.
        for (TUIChatControllerListener listener : listenerList) {
            if (listener != null && listener instanceof TUIKitLiveChatController) {
                ((TUIKitLiveChatController) listener).disableAudioCall(true);
                //关闭视频通话功能
                ((TUIKitLiveChatController) listener).disableVideoCall(true);
                //关闭群直播功能入口
                ((TUIKitLiveChatController) listener).disableGroupLiveEntry(true);
            }
        }
        // The listener is empty, so this callback does nothing on this screen.
        input.setStartActivityListener(() -> {
        });
    }

    /**
     * Unregisters the shared controller and clears the field so the next customizeChatLayout has
     * nothing to remove; a second call does nothing because of the null check.
     */
    public void removeCustomMessageController() {
        if (lastCustomChatController != null) {
            TUIKitListenerManager.getInstance().removeChatListener(lastCustomChatController);
            lastCustomChatController = null;
        }
    }

    /**
     * Sends msgKey to the withdraw endpoint. A failure is ignored and the message stays in the
     * list.
     */
    private void taskWithdrawMessage(BaseActivity baseActivity, ChatManagerKit mChatManager, String msgKey, int position, MessageInfo messageInfoMsg) {
        Map<String, String> req = new HashMap<>();
        req.put("msgKey", msgKey);
        HttpReqHelper.reqHttpResBean(baseActivity, MsgApiServiceUtils.createService().withdrawMessage(req), new HttpReqCallback<Object>() {
                    @Override
                    public void onFailure(String code, String msg, boolean stopReq) {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The local revoke happens only after the server accepts the withdraw,
                        // using the list position captured when the menu item was clicked.
                        mChatManager.revokeMessage(position, messageInfoMsg);
                    }
                }
        );
    }
}
