// Stand-in for TUIKit's IBaseInfo: what a chat controller makes of an IM message (MessageInfo is one).
package com.tencent.qcloud.tim.uikit.base;

public interface IBaseInfo {
}
