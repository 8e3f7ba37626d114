// Stand-in for TUIKit's ChatManagerKit: runs one conversation of a chat layout over the IM: loads
// its history page by page (through the app's load listener when set), sends messages (a text,
// image or voice message carries the chat's order id in a chained custom element
// {"_idOrder": ...}), adds messages received for it, marks it read while it is shown, and revokes
// a message.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class ChatManagerKit {
    private static final String MODULE = "ChatManagerKit";
    private static final int MSG_PAGE_COUNT = 20;

    /** Loads a page of history: infos is the IM's page (null when it failed); fill the provider and call back. */
    public interface OnLoadMsgListener {
        void onLoadMsg(List<MessageInfo> infos, IUIKitCallBack callBack);
    }

    /** Set by the app when the history it loads comes from its server: then netHaveMore tells if there is more. */
    public boolean messageListFromService;
    /** A page of history is being loaded. */
    public boolean mIsLoading;
    /** The app's server has older messages. */
    public boolean netHaveMore;

    private final ChatProvider chatProvider = new ChatProvider();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ChatInfo chatInfo;
    private String orderId;
    private boolean chatFragmentShow;
    private boolean localHaveMore = true;
    private OnLoadMsgListener loadMsgListener;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (belongsToChat(msg)) {
                chatProvider.addMessageInfo(MessageInfoUtil.TIMMessage2MessageInfo(msg));
                if (chatFragmentShow) {
                    markRead();
                }
            }
        }
    };

    /** Shows this conversation: it is marked read and its newest page loads (once the caller's setup has run). */
    public void setCurrentChatInfo(ChatInfo info) {
        chatInfo = info;
        chatProvider.clear();
        localHaveMore = true;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        markRead();
        mainHandler.post(() -> loadChatMessages(null, null));
    }

    public ChatProvider getChatProvider() {
        return chatProvider;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setLoadMsgListener(OnLoadMsgListener listener) {
        loadMsgListener = listener;
    }

    /** Whether the chat is on screen; while it is, it is kept read. */
    public void setChatFragmentShow(boolean show) {
        chatFragmentShow = show;
        if (show) {
            markRead();
        }
    }

    public boolean hasMore() {
        return messageListFromService ? netHaveMore : localHaveMore;
    }

    /** Loads the page of history before lastInfo (null: the newest page). */
    public void loadChatMessages(MessageInfo lastInfo, IUIKitCallBack callBack) {
        if (chatInfo == null || mIsLoading) {
            return;
        }
        mIsLoading = true;
        V2TIMMessage lastMsg = lastInfo == null ? null : lastInfo.getTimMessage();
        V2TIMValueCallback<List<V2TIMMessage>> historyCallback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> page) {
                localHaveMore = page.size() >= MSG_PAGE_COUNT;
                Collections.reverse(page);
                List<MessageInfo> infos = MessageInfoUtil.TIMMessages2MessageInfos(page, chatInfo.isGroup());
                if (loadMsgListener != null) {
                    loadMsgListener.onLoadMsg(infos, callBack);
                } else {
                    mIsLoading = false;
                    chatProvider.addMessageList(infos, true);
                    if (callBack != null) {
                        callBack.onSuccess(chatProvider);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                localHaveMore = false;
                if (loadMsgListener != null) {
                    loadMsgListener.onLoadMsg(null, callBack);
                } else {
                    mIsLoading = false;
                    if (callBack != null) {
                        callBack.onError(MODULE, code, desc);
                    }
                }
            }
        };
        if (chatInfo.isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), MSG_PAGE_COUNT, lastMsg, historyCallback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), MSG_PAGE_COUNT, lastMsg, historyCallback);
        }
    }

    /** Sends msg to this conversation; it is listed at once and updated when sent or failed. */
    public void sendMessage(MessageInfo msg, IUIKitCallBack callBack) {
        if (chatInfo == null || msg == null) {
            return;
        }
        V2TIMMessage timMessage = msg.getTimMessage();
        int type = timMessage.getElemType();
        boolean chainable = type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || type == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                || type == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
        if (chainable && !TextUtils.isEmpty(orderId)) {
            try {
                CustomElement order = new CustomElement();
                order.setData(new JSONObject().put("_idOrder", orderId).toString().getBytes(StandardCharsets.UTF_8));
                timMessage.getMessage().addElement(order);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        chatProvider.addMessageInfo(msg);
        V2TIMManager.getMessageManager().sendMessage(timMessage, chatInfo.isGroup() ? null : chatInfo.getId(),
                chatInfo.isGroup() ? chatInfo.getId() : null, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // This stub only sets the time. TUIKit also sets the message's status to
                        // sent here, and to failed on error, so here the status stays as the
                        // message already had it.
                        msg.setMsgTime(sent.getTimestamp() * 1000);
                        chatProvider.updateMessageInfo(msg);
                        if (callBack != null) {
                            callBack.onSuccess(chatProvider);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        chatProvider.updateMessageInfo(msg);
                        if (callBack != null) {
                            callBack.onError(MODULE, code, desc);
                        }
                    }
                });
    }

    /** Revokes a message the user sent; it then shows as revoked. */
    public void revokeMessage(int position, MessageInfo msg) {
        V2TIMManager.getMessageManager().revokeMessage(msg.getTimMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // This stub only tells the list of a change. TUIKit also marks the message as
                // revoked.
                chatProvider.updateMessageInfo(msg);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("撤回失败：" + desc);
            }
        });
    }

    /** Adds older messages before the listed ones (null adds nothing). */
    public void addMsgListToChatProvider(List<MessageInfo> msgs) {
        chatProvider.addMessageList(msgs, true);
    }

    /** Adds one message (null adds nothing). */
    public void addMsgInfoToChatProvider(MessageInfo msg) {
        chatProvider.addMessageInfo(msg);
    }

    /** Leaves the conversation: no more messages are added to it. */
    public void destroyChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        mainHandler.removeCallbacksAndMessages(null);
        chatInfo = null;
        chatFragmentShow = false;
    }

    private boolean belongsToChat(V2TIMMessage msg) {
        if (chatInfo == null) {
            return false;
        }
        return chatInfo.isGroup() ? chatInfo.getId().equals(msg.getGroupID())
                : msg.getGroupID() == null && chatInfo.getId() != null && chatInfo.getId().equals(msg.getUserID());
    }

    private void markRead() {
        if (chatInfo == null || V2TIMManager.getInstance().getLoginUser() == null) {
            return;
        }
        if (chatInfo.isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        }
    }
}
