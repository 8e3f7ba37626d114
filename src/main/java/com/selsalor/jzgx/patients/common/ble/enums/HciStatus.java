package com.selsalor.jzgx.patients.common.ble.enums;

/**
 * The status a connection change reports (BluetoothGattCallback.onConnectionStateChange): an HCI
 * error code, or the stack's own GATT_ERROR.
 */
public enum HciStatus {
    /**
     * Each value is the raw status code as the callback reports it.
     */
    SUCCESS(0x00),
    PAGE_TIMEOUT(0x04),
    AUTHENTICATION_FAILURE(0x05),
    CONNECTION_TIMEOUT(0x08),
    REMOTE_USER_TERMINATED_CONNECTION(0x13),
    REMOTE_DEVICE_TERMINATED_CONNECTION_POWER_OFF(0x15),
    CONNECTION_TERMINATED_BY_LOCAL_HOST(0x16),
    LMP_RESPONSE_TIMEOUT(0x22),
    INSTANT_PASSED(0x28),
    CONNECTION_FAILED_ESTABLISHMENT(0x3E),
    /**
     * 0x85 is 133, the GATT_ERROR the stack reports itself, not an HCI code.
     */
    ERROR(0x85),
    /**
     * A sentinel above the one-byte code range, returned for anything unlisted.
     */
    UNKNOWN_STATUS_CODE(0xFFFF);

    public final int value;

    HciStatus(int value) {
        this.value = value;
    }

    /**
     * Codes not listed map to UNKNOWN_STATUS_CODE, never to null.
     */
    public static HciStatus fromValue(int value) {
        // A linear scan over a dozen values; the first match wins.
        for (HciStatus status : values()) {
            if (status.value == value) return status;
        }
        return UNKNOWN_STATUS_CODE;
    }
}
