package com.selsalor.jzgx.patients.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 系统蓝牙开关广播（BluetoothAdapter.ACTION_STATE_CHANGED），转给 BleStateListener
 */
public class BleReceiver extends BroadcastReceiver {

    private BleStateListener bleStateListener;

    public void setBleStateListener(BleStateListener bleStateListener) {
        this.bleStateListener = bleStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (bleStateListener == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // Only the final states count; TURNING_ON and TURNING_OFF are passed over.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            bleStateListener.bleOpen();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            bleStateListener.bleClose();
        }
    }
}
