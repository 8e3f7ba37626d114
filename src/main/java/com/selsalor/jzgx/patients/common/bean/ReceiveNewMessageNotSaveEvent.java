/*
 * Has the same shape as ReceiveNewMessageEvent but is a separate type, so subscribers can tell the
 * two apart by class.
 */
package com.selsalor.jzgx.patients.common.bean;

/**
 * 来了新消息
 */
public class ReceiveNewMessageNotSaveEvent {
    public UnreadMessagesVo unreadMessagesVo;

    public ReceiveNewMessageNotSaveEvent() {
    }

    public ReceiveNewMessageNotSaveEvent(UnreadMessagesVo unreadMessagesVo) {
        this.unreadMessagesVo = unreadMessagesVo;
    }
}
