// Stand-in for Xiaomi's PushMessageReceiver: the receiver an app extends (declared in the
// manifest with ACTION_RECEIVE_MESSAGE); it hands command results sent by MiPushClient on.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND_MESSAGE = "mipush_command_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA_COMMAND_MESSAGE);
        if (message instanceof MiPushCommandMessage) {
            onCommandResult(context, (MiPushCommandMessage) message);
        }
    }

    /**
     * The only callback here, unlike Xiaomi's receiver, which has separate ones for registration
     * and messages.
     */
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
