package com.selsalor.jzgx.patients.moudle_msg.event;

import com.selsalor.jzgx.patients.common.bean.UnreadMessagesVo;

/**
 * 发出消息后刷新会话
 */
public class SendRefreshEvent {
    public UnreadMessagesVo unreadMessagesVo;

    public SendRefreshEvent(UnreadMessagesVo unreadMessagesVo) {
        this.unreadMessagesVo = unreadMessagesVo;
    }
}
