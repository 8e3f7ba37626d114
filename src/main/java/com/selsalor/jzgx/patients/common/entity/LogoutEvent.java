/*
 * Has no state, so any handling can depend only on its class.
 */
package com.selsalor.jzgx.patients.common.entity;

/**
 * 退出登录消息
 */
public class LogoutEvent {


    public LogoutEvent() {
    }
}
