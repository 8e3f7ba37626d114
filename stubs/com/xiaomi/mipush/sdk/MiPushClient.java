// Stand-in for Xiaomi's MiPushClient: without Xiaomi's push service, registering issues a
// registration id on this device and reports the "register" command to the app's
// PushMessageReceiver, as the service would.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    private static String regId;

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        // appId and appKey are ignored, and the result code is always 0, which Xiaomi uses for
        // success.
        MiPushCommandMessage message = new MiPushCommandMessage(COMMAND_REGISTER,
                Collections.singletonList(regId), 0L, null);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND_MESSAGE, message));
    }
}
