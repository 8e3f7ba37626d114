package com.selsalor.jzgx.patients.common.bluetooth;

/**
 * 绑定蓝牙扫描成功、绑定成功
 */
public class BindBleScan {

}
