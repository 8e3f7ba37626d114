// Stand-in for Meizu push's MzPushMessageReceiver: the receiver an app extends (declared in the
// manifest with ACTION_MESSAGE); it hands the registration result sent by PushManager on.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    static final String EXTRA_REGISTER_STATUS = "mz_register_status";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a registration result is passed on here; Meizu's receiver also dispatches
        // notifications, clicks, unregistration, switch, tag and alias results to the callbacks
        // below.
        Object status = intent.getSerializableExtra(EXTRA_REGISTER_STATUS);
        if (status instanceof RegisterStatus) {
            onRegisterStatus(context, (RegisterStatus) status);
        }
    }

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onNotificationArrived(Context context, MzPushMessage mzPushMessage);

    public abstract void onNotificationClicked(Context context, MzPushMessage mzPushMessage);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);
}
