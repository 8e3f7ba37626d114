/*
 * Wraps the three BluetoothDevice PHY option constants, so callers pass a typed option and read
 * its raw int from value.
 */
package com.selsalor.jzgx.patients.common.ble.enums;

import android.bluetooth.BluetoothDevice;

public enum PhyOptions {
    NO_PREFERRED(BluetoothDevice.PHY_OPTION_NO_PREFERRED),
    S2(BluetoothDevice.PHY_OPTION_S2),
    S8(BluetoothDevice.PHY_OPTION_S8);

    public final int value;

    PhyOptions(int value) {
        this.value = value;
    }
}
