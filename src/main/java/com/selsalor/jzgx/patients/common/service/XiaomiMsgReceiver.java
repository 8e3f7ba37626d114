/*
 * Xiaomi push command handler: each command result is logged, and when a register command succeeds
 * its first argument becomes the regId, which is then stored in ThirdPushTokenMgr and sent to TIM.
 */
package com.selsalor.jzgx.patients.common.service;

import android.content.Context;

import com.selsalor.jzgx.patients.common.ThirdPushTokenMgr;
import com.orhanobut.logger.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * @describe: 小米推送消息监听
 */
public class XiaomiMsgReceiver extends PushMessageReceiver {
    private static final String TAG = "XiaomiMsgReceiver";
    private String mRegId;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger.d(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // First command argument, or null when there are none; for a successful register this is
        // the regId.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        Logger.e(TAG, "cmd: " + command + " | arg: " + cmdArg1 + " | result: " + message.getResultCode() + " | reason: " + message.getReason());
        // 注册成功时记录regId
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        Logger.e(TAG, "regId: " + mRegId);
        //上传token
        ThirdPushTokenMgr.getInstance().setThirdPushToken(mRegId);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }
}
