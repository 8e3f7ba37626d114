/*
 * vivo push receiver whose two overrides only delegate to the superclass; unlike the other vendor
 * receivers, the registration id it gets is not stored in ThirdPushTokenMgr or sent to TIM here.
 */
package com.selsalor.jzgx.patients.common.service;

import android.content.Context;

import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * @describe: vivo推送监听
 */
public class VivoPushMsgReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
        super.onTransmissionMessage(context, message);
        message.getParams();
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        super.onReceiveRegId(context, s);
    }
}
