/*
 * A listener for a scan, told when it starts, given each peripheral while scanning, and told when
 * it finishes with an int timeout.
 */
package com.selsalor.jzgx.patients.common.ble.callback;

import com.selsalor.jzgx.patients.common.ble.utils.BluetoothPeripheral;

public interface ScanCallback {

    void onScanStarted();
    void onScanning(BluetoothPeripheral peripheral);
    void onScanFinished(int timeout);
    
}
