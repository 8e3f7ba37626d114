// Stand-in for Tencent IM demo's TimActivityLifecycleCallback: tells IM's offline push when the
// app goes to the background (with the unread count) and comes back to the foreground.
package com.tencent.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class TimActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private int startedActivities;

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            V2TIMManager.getOfflinePushManager().doForeground(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
                @Override
                public void onSuccess(Long total) {
                    V2TIMManager.getOfflinePushManager().doBackground(total.intValue(), null);
                }

                @Override
                public void onError(int code, String desc) {
                    V2TIMManager.getOfflinePushManager().doBackground(0, null);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
