/*
 * An event carrying one unread count, set by the constructor; the field stays public and writable.
 */
package com.selsalor.jzgx.patients.common.bean;

//已读消消息之后,底部tab的消息未读数字，监听
public class UpdateMsgCenterBottomTabEvent {
    public int count;

    public UpdateMsgCenterBottomTabEvent(int count) {
        this.count = count;
    }
}
