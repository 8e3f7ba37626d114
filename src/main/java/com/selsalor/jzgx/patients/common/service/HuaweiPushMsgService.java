/*
 * Receives new HMS push tokens, stores each one in the shared ThirdPushTokenMgr singleton, then
 * asks that manager to send the token to TIM, and logs it.
 */
package com.selsalor.jzgx.patients.common.service;

import com.huawei.hms.push.HmsMessageService;
import com.selsalor.jzgx.patients.common.ThirdPushTokenMgr;
import com.orhanobut.logger.Logger;

/**
 * @describe: 华为推送消息监听
 */
public class HuaweiPushMsgService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        //上传token
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        Logger.e("TAG", "huawei Token=" + token);
    }
}
