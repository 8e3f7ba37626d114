package com.selsalor.jzgx.patients.common.ble.enums;

import android.bluetooth.BluetoothGatt;

public enum ConnectionPriority {
    /**
     * Change the connection settings to normal. To be used as a fallback
     */
    BALANCED(BluetoothGatt.CONNECTION_PRIORITY_BALANCED),

    /**
     * Change the connection settings to high to enable a higher throughput. To be used when a fast data rate is needed
     */
    HIGH(BluetoothGatt.CONNECTION_PRIORITY_HIGH),

    /**
     * Change the connection settings to LOW_POWER, resulting in a lower data rate
     */
    LOW_POWER(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);

    /**
     * Holds the BluetoothGatt constant that requestConnectionPriority expects. The enum constant
     * itself cannot be passed to the platform.
     */
    public final int value;

    ConnectionPriority(int value) {
        this.value = value;
    }
}
