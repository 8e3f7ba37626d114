// Stand-in for TUIKit's ICustomMessageViewGroup: a row an app draws a custom message into: inside
// the bubble (addMessageContentView) or as the whole row (addMessageItemView).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);

    void addMessageItemView(View view);
}
