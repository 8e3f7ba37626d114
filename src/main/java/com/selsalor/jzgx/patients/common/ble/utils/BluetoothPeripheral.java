package com.selsalor.jzgx.patients.common.ble.utils;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

/**
 * A device found by the scan: the platform device and the name it advertised.
 */
public class BluetoothPeripheral {

    private final BluetoothDevice device;
    private final String name;

    public BluetoothPeripheral(BluetoothDevice device, String advertisedName) {
        this.device = device;
        // The advertised name comes first; a device that advertised none keeps its cached name,
        // which may be null.
        this.name = !TextUtils.isEmpty(advertisedName) ? advertisedName : device.getName();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    /**
     * The MAC address, e.g. "00:11:22:AA:BB:CC": the key a bound meter is stored under.
     */
    public String getAddress() {
        return device.getAddress();
    }
}
