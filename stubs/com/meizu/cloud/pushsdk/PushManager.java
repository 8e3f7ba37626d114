// Stand-in for Meizu push's PushManager: without Meizu's push service, registering issues a push
// id on this device and reports it to the app's MzPushMessageReceiver, as the service would.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import java.util.UUID;

public class PushManager {
    private static String pushId;

    /**
     * appId and appKey are ignored here, unlike Meizu's.
     */
    public static synchronized void register(Context context, String appId, String appKey) {
        if (pushId == null) {
            pushId = UUID.randomUUID().toString().replace("-", "");
        }
        context.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_REGISTER_STATUS, new RegisterStatus(pushId)));
    }
}
