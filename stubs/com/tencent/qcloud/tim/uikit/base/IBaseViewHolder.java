// Stand-in for TUIKit's IBaseViewHolder: a chat list row a chat controller creates and binds
// (the message holders are ones).
package com.tencent.qcloud.tim.uikit.base;

public interface IBaseViewHolder {
}
