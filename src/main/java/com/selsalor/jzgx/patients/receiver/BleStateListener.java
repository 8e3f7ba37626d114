package com.selsalor.jzgx.patients.receiver;

/**
 * @ProjectName: jzgx_patients_android
 * @Description: 设备连接蓝牙状态监听
 */
public interface BleStateListener {
    //蓝牙关
    void bleClose();

    //蓝牙开
    void bleOpen();
}
