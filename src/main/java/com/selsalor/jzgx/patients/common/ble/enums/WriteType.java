/*
 * Pairs each GATT write type with the matching characteristic property flag, both taken from
 * BluetoothGattCharacteristic.
 */
package com.selsalor.jzgx.patients.common.ble.enums;

import android.bluetooth.BluetoothGattCharacteristic;

public enum WriteType {
    WITH_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT,BluetoothGattCharacteristic.PROPERTY_WRITE),
    WITHOUT_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE,BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE),
    SIGNED(BluetoothGattCharacteristic.WRITE_TYPE_SIGNED,BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE);

    /**
     * This is the value set on a characteristic as its write type before writing.
     */
    public final int writeType;
    /**
     * A single bit flag, so it can be tested against a characteristic's property mask with a
     * bitwise AND.
     */
    public final int property;

    WriteType(int writeType, int property) {
        this.writeType = writeType;
        this.property = property;
    }
}
