package com.selsalor.jzgx.patients.common.bluetooth;

/**
 * 蓝牙数据同步状态事件（EventBus），HomeMainPresenter 开始同步时发出 new BleState(1, 0)
 */
public class BleState {
    public final int type;
    public final int state;

    public BleState(int type, int state) {
        this.type = type;
        this.state = state;
    }
}
