// Stand-in for TUIKit's MessageCustomHolder: the row of a custom message: a chat controller draws
// into its bubble or replaces the whole row; when none does, the bubble shows the preview text.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageCustomHolder extends MessageContentHolder implements ICustomMessageViewGroup {

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    /** The bubble stays empty for the chat controller to draw into. */
    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
    }

    @Override
    public void addMessageContentView(View view) {
        msgContentFrame.addView(view);
    }

    @Override
    public void addMessageItemView(View view) {
        contentRow.setVisibility(View.GONE);
        itemFrame.setVisibility(View.VISIBLE);
        itemFrame.addView(view);
    }

    /** Shows the preview text when no chat controller drew the message. */
    public void drawDefault(MessageInfo msg) {
        addText(msg, String.valueOf(msg.getExtra()));
    }
}
