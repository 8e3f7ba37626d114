package com.selsalor.jzgx.patients.common.entity;

/**
 * 自定义消息中的订单号
 */
public class CustomMsgVo {
    public String _idOrder;
}
