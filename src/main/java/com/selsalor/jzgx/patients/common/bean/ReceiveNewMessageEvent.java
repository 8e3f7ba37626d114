/*
 * Event object wrapping an UnreadMessagesVo. The no-argument constructor leaves that field null.
 */
package com.selsalor.jzgx.patients.common.bean;

/**
 * 来了新消息
 */
public class ReceiveNewMessageEvent {
    public UnreadMessagesVo unreadMessagesVo;

    public ReceiveNewMessageEvent() {
    }

    public ReceiveNewMessageEvent(UnreadMessagesVo unreadMessagesVo) {
        this.unreadMessagesVo = unreadMessagesVo;
    }
}
