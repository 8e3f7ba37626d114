/*
 * A listener for a connection attempt, with a start notice, a failure reporting the peripheral and
 * its HciStatus, and a success carrying the peripheral.
 */
package com.selsalor.jzgx.patients.common.ble.callback;

import com.selsalor.jzgx.patients.common.ble.enums.HciStatus;
import com.selsalor.jzgx.patients.common.ble.utils.BluetoothPeripheral;

public interface ConnectCallback {

    void onStartConnect();
    void onConnectFail(BluetoothPeripheral peripheral, HciStatus status);
    void onConnectSuccess(BluetoothPeripheral peripheral);

}
