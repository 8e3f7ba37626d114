// Stand-in for TUIKit's ChatLayout: a chat screen's view: a title bar, the message list
// (MessageLayout) and the input bar (InputLayout), run by a ChatManagerKit for the conversation
// set with setChatInfo.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.R;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * Inflates a title bar, message list and input bar, and drives them with a ChatManagerKit.
 * setChatInfo names the conversation and loads its history. initDefault must run so that sent
 * messages reach the manager and scrolling to the top asks for the page before the oldest listed
 * message. exitChat stops message updates and voice playback.
 */
public class ChatLayout extends LinearLayout {
    private final TextView titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private final ChatManagerKit chatManager = new ChatManagerKit();

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.tuikit_chat_layout, this);
        titleBar = findViewById(R.id.tuikit_chat_title);
        messageLayout = findViewById(R.id.tuikit_chat_message_layout);
        inputLayout = findViewById(R.id.tuikit_chat_input_layout);
    }

    /** Joins the parts: messages the input makes are sent, and older ones load at the list's top. */
    public void initDefault() {
        messageLayout.setDataProvider(chatManager.getChatProvider());
        messageLayout.setLoadMoreHandler(() -> {
            if (chatManager.hasMore()) {
                List<MessageInfo> listed = chatManager.getChatProvider().getDataSource();
                chatManager.loadChatMessages(listed.isEmpty() ? null : listed.get(0), null);
            }
        });
        inputLayout.setMessageHandler(msg -> chatManager.sendMessage(msg, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                inputLayout.onMessageSent(msg);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("发送失败：" + errMsg);
            }
        }));
    }

    public TextView getTitleBar() {
        return titleBar;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.setText(chatInfo.getChatName());
        chatManager.setCurrentChatInfo(chatInfo);
        inputLayout.setChatInfo(chatInfo);
    }

    public ChatManagerKit getChatManager() {
        return chatManager;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public void setDataProvider(ChatProvider provider) {
        messageLayout.setDataProvider(provider);
    }

    /** Leaves the chat: stops voice playing and adding messages. */
    public void exitChat() {
        chatManager.destroyChat();
        AudioPlayer.getInstance().stopPlay();
    }
}
