/*
 * Maps the three Android BluetoothDevice bond constants to enum values, keeping the raw int in
 * value for converting back.
 */
package com.selsalor.jzgx.patients.common.ble.enums;

import android.bluetooth.BluetoothDevice;

/**
 * Bond state on a remote devices
 */
public enum BondState {
    NONE(BluetoothDevice.BOND_NONE),
    BONDING(BluetoothDevice.BOND_BONDING),
    BONDED(BluetoothDevice.BOND_BONDED);

    public final int value;

    BondState(int value) {
        this.value = value;
    }

    /**
     * Searches values() one by one; an int matching none of the three constants falls back to NONE
     * instead of returning null.
     */
    public static BondState fromValue(int value) {
        for (BondState bondState : BondState.values()) {
            if (bondState.value == value) return bondState;
        }
        return NONE;
    }
}
