// Stand-in for TUIKit's MessageListAdapter: the rows of the message list: the doctor header
// (when MessageHeaderHolder shows one) and one row per message. Text, image, voice and emoticon
// rows are TUIKit's own; every other type (custom messages) is created and drawn by the
// registered chat controllers, else shown as its preview text.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageHeaderHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -99;

    private final MessageLayout messageLayout;
    private ChatProvider provider;

    MessageListAdapter(MessageLayout messageLayout) {
        this.messageLayout = messageLayout;
    }

    void setDataSource(ChatProvider provider) {
        this.provider = provider;
        provider.setOnDataChangedListener(appended -> {
            notifyDataSetChanged();
            if (appended) {
                messageLayout.scrollToEnd();
            }
        });
        notifyDataSetChanged();
        messageLayout.scrollToEnd();
    }

    private int headerCount() {
        return MessageHeaderHolder.isShown() ? 1 : 0;
    }

    /** The message at a list position (the header, or a position out of range, gives null). */
    public MessageInfo getItem(int position) {
        int index = position - headerCount();
        if (provider == null || index < 0 || index >= provider.getDataSource().size()) {
            return null;
        }
        return provider.getDataSource().get(index);
    }

    @Override
    public int getItemCount() {
        return headerCount() + (provider == null ? 0 : provider.getDataSource().size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : getItem(position).getMsgType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MessageBaseHolder holder = null;
        if (viewType == TYPE_HEADER) {
            holder = new MessageHeaderHolder(inflater.inflate(R.layout.tuikit_message_header, parent, false));
        } else if (!isBuiltIn(viewType)) {
            for (TUIChatControllerListener listener : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
                IBaseViewHolder created = listener.createCommonViewHolder(parent, viewType);
                if (created instanceof MessageBaseHolder) {
                    holder = (MessageBaseHolder) created;
                    break;
                }
            }
        }
        if (holder == null) {
            View row = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
            holder = isBuiltIn(viewType) ? new MessageContentHolder(row) : new MessageCustomHolder(row);
        }
        holder.setMessageLayout(messageLayout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MessageBaseHolder holder = (MessageBaseHolder) viewHolder;
        MessageInfo msg = getItem(position);
        holder.layoutViews(msg, position);
        if (msg == null || isBuiltIn(msg.getMsgType()) || msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            return;
        }
        for (TUIChatControllerListener listener : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
            if (listener.bindCommonViewHolder(holder, msg, position)) {
                return;
            }
        }
        if (holder instanceof MessageCustomHolder) {
            ((MessageCustomHolder) holder).drawDefault(msg);
        }
    }

    private static boolean isBuiltIn(int type) {
        return type == MessageInfo.MSG_TYPE_TEXT || type == MessageInfo.MSG_TYPE_IMAGE
                || type == MessageInfo.MSG_TYPE_AUDIO || type == MessageInfo.MSG_TYPE_CUSTOM_FACE;
    }
}
