// Stand-in for TUIKit Live's TUIKitLiveChatController: the chat controller of the TRTC audio/video
// call and group live module (an engine that can't run here). It only keeps its switches; nothing
// registers it, since the module is not part of this build.
package com.tencent.qcloud.tim.tuikit.live.helper;

import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseAction;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;

import java.util.List;

public class TUIKitLiveChatController implements TUIChatControllerListener {
    private boolean audioCallDisabled;
    private boolean videoCallDisabled;
    private boolean groupLiveEntryDisabled;

    public void disableAudioCall(boolean disable) {
        audioCallDisabled = disable;
    }

    public void disableVideoCall(boolean disable) {
        videoCallDisabled = disable;
    }

    public void disableGroupLiveEntry(boolean disable) {
        groupLiveEntryDisabled = disable;
    }

    /**
     * This stub makes no info for any message, unlike TUIKit Live's, which turns its call and
     * live-room messages into infos.
     */
    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage timMessage) {
        return null;
    }

    @Override
    public IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public boolean bindCommonViewHolder(IBaseViewHolder baseViewHolder, IBaseInfo baseInfo, int position) {
        return false;
    }

    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        return null;
    }
}
