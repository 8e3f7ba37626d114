// Stand-in for TUIKit's TUIChatControllerListener: a chat controller registered with
// TUIKitListenerManager turns IM messages into infos (MessageInfoUtil asks it first) and creates
// and binds the chat list rows for the message types it handles (the chat list asks it for every
// type that is not text, image, voice or emoticon).
package com.tencent.qcloud.tim.uikit.base;

import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public interface TUIChatControllerListener {
    /** The info for this message, or null when this controller does not handle it. */
    IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage timMessage);

    /** A row for this view type (a MessageBaseHolder), or null. */
    IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType);

    /** Draws info into holder; true when this controller did. */
    boolean bindCommonViewHolder(IBaseViewHolder baseViewHolder, IBaseInfo baseInfo, int position);

    List<IBaseAction> onRegisterMoreActions();
}
