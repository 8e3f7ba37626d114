/*
 * Two no-argument callbacks that an implementer supplies, one for GPS and one for Bluetooth.
 */
package com.selsalor.jzgx.patients.common.ble.callback;

public interface BleActionListener {
    void openGps();
    void openBle();
}
