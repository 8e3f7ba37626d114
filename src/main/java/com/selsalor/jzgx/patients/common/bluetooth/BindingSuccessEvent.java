package com.selsalor.jzgx.patients.common.bluetooth;

/**
 * 绑定成功
 */
public class BindingSuccessEvent {
}
