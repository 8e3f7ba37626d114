// Stand-in for TUIKit's IBaseAction: an entry a chat controller adds to the input's "more" panel.
// This stand-in's input has no such panel (only photo and camera), so none is asked for.
package com.tencent.qcloud.tim.uikit.base;

public interface IBaseAction {
}
