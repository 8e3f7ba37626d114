package com.selsalor.jzgx.patients.common.entity;

/**
 * 消息中心刷新
 */
public class MsgCenterEvent {
}
