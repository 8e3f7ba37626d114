package com.selsalor.jzgx.patients.common.entity;

/**
 * 取消支付
 */
public class CancelPayEvent {
}
