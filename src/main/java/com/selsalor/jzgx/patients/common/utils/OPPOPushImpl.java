/*
 * Receives OPPO push callbacks and creates the notification channel for its messages. On a
 * successful registration the register ID is first stored in ThirdPushTokenMgr and then sent on to
 * TIM.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.orhanobut.logger.Logger;
import com.selsalor.jzgx.patients.common.ThirdPushTokenMgr;

/**
 * OPPO推送回调：注册成功后把 registerID 作为三方推送 token 同步到 TIM
 */
public class OPPOPushImpl implements ICallBackResultService {
    private static final String TAG = "OPPOPushImpl";
    private static final String CHANNEL_ID = "oppo_push";
    private static final String CHANNEL_NAME = "消息推送";

    @Override
    public void onRegister(int responseCode, String registerID) {
        Logger.i(TAG + " onRegister code: " + responseCode + " registerID: " + registerID);
        // Only code 0 counts as success; any other code is just logged, and the stored token is
        // left unchanged.
        if (responseCode == 0) {
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        }
    }

    /**
     * OPPO 推送的通知渠道（Android 8.0 起通知必须有渠道）
     */
    public void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26; on older systems this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }
}
