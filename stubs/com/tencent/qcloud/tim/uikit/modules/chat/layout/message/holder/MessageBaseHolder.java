// Stand-in for TUIKit's MessageBaseHolder: a row of the message list, laid out from its message
// with the looks and listeners of its MessageLayout.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder implements IBaseViewHolder {
    protected MessageLayout messageLayout;

    public MessageBaseHolder(View itemView) {
        super(itemView);
    }

    public void setMessageLayout(MessageLayout messageLayout) {
        this.messageLayout = messageLayout;
    }

    /** The list's long-press and avatar listener. */
    public MessageLayout.OnItemLongClickListener getOnItemClickListener() {
        return messageLayout == null ? null : messageLayout.getOnItemClickListener();
    }

    public abstract void layoutViews(MessageInfo msg, int position);
}
