/*
 * Connects the phone maker's push service to the IM SDK's offline push. initThirdPush registers
 * with the brand's push SDK at app start, and prepareThirdPushToken later fetches or waits for the
 * brand token. setPushTokenToTIM then sends the stored token to IM with that brand's business id.
 * The single shared instance keeps the latest token in mThirdPushToken, written by these calls or
 * by setThirdPushToken from outside, and nothing is sent until a token is stored.
 */
package com.selsalor.jzgx.patients.common;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.selsalor.jzgx.patients.common.constant.TencentImConstant;
import com.selsalor.jzgx.patients.common.utils.OPPOPushImpl;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.manager.BrandUtil;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

public class ThirdPushTokenMgr {
    private static final String TAG = "ThirdPushTokenMgr";
    /**
     * Null until a token is set; each later token overwrites it.
     */
    private String mThirdPushToken;

    /**
     * The holder class loads on the first getInstance call, so the single instance is created
     * lazily, and JVM class initialization makes that thread-safe.
     */
    private static class ThirdPushTokenHolder {
        private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    }

    public static ThirdPushTokenMgr getInstance() {
        return ThirdPushTokenHolder.instance;
    }

    public void setThirdPushToken(String thirdPushToken) {
        mThirdPushToken = thirdPushToken;
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    /**
     * 设置第三方推送token 到TIM
     */
    public void setPushTokenToTIM() {
        // Reads through the singleton, which is this same object.
        String token = ThirdPushTokenMgr.getInstance().getThirdPushToken();
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }

        V2TIMOfflinePushConfig config = null;
        // Brands are tested in this order and the first match wins. Each branch parses its
        // business id string with Long.parseLong, which throws NumberFormatException if the string
        // is not numeric. Vivo has no branch, so on a vivo device config stays null and the stored
        // regId is not sent.
        if (BrandUtil.isBrandXiaoMi()) {
            long buzId = Long.parseLong(TencentImConstant.XmImConfig.getPushBuzid());
            config = new V2TIMOfflinePushConfig(buzId, token);
        } else if (BrandUtil.isBrandOppo()) {
            long buzId = Long.parseLong(TencentImConstant.OppoImConfig.getPushBuzid());
            config = new V2TIMOfflinePushConfig(buzId, token);
        } else if (BrandUtil.isBrandMeizu()) {
            long buzId = Long.parseLong(TencentImConstant.MzImConfig.getPushBuzid());
            config = new V2TIMOfflinePushConfig(buzId, token);
        } else if (BrandUtil.isBrandHuawei()) {
            long buzId = Long.parseLong(TencentImConstant.HWImConfig.getPushBuzid());
            config = new V2TIMOfflinePushConfig(buzId, token);
        }
        if (config == null) {
            return;
        }
        // Both callbacks are empty, so the result of sending the config is not reported.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * 初始化三方推送sdk
     *
     * @param application
     */
    public void initThirdPush(Application application) {
        if (BrandUtil.isBrandXiaoMi()) {
            MiPushClient.registerPush(application, TencentImConstant.XmImConfig.getPushAppid(), TencentImConstant.XmImConfig.getPushAppKey());
        } else if (BrandUtil.isBrandHuawei()) {
            // The completion listener is empty, so a failed turnOnPush is not reported; the Huawei
            // token is fetched later in prepareThirdPushToken.
            HmsMessaging.getInstance(application).turnOnPush().addOnCompleteListener(task1 -> {
            });
        } else if (BrandUtil.isBrandOppo()) {
            // OPPO推送在 prepareThirdPushToken 中注册
        } else if (MzSystemUtils.isBrandMeizu(application)) {
            PushManager.register(application, TencentImConstant.MzImConfig.getPushAppid(), TencentImConstant.MzImConfig.getPushAppKey());
        } else if (BrandUtil.isBrandVivo()) {
            PushClient.getInstance(application).initialize();
        }
    }

    //获取三方推送token并同步到TIM
    public void prepareThirdPushToken(Context context) {
        // Sends any token already stored before the brand-specific steps below may fetch a newer
        // one.
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        if (BrandUtil.isBrandHuawei()) {
            // getToken blocks, so it runs on a new thread; the token is stored and sent to IM from
            // that thread, and an ApiException is only logged.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // 从agconnect-services.json文件中读取appId
                        String appID = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                        // 输入token标识"HCM"
                        String tokenScope = "HCM";
                        String token = HmsInstanceId.getInstance(context).getToken(appID, tokenScope);
                        Logger.i(TAG, "huaWei get token:" + token);
                        if (!TextUtils.isEmpty(token)) {
                            //token传TIM
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                        }
                    } catch (ApiException e) {
                        Logger.e(TAG, "huaWei get token failed, " + e);
                    }
                }
            }.start();
        } else if (BrandUtil.isBrandVivo()) {
            Logger.i(TAG, "vivo support push: " + PushClient.getInstance(context.getApplicationContext()).isSupport());
            PushClient.getInstance(context.getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // Only state 0 counts as push turned on; only then is the regId stored and
                    // passed on, though setPushTokenToTIM has no vivo branch.
                    if (state == 0) {
                        String regId = PushClient.getInstance(context.getApplicationContext()).getRegId();
                        Logger.i(TAG, "vivopush open vivo push success regId = " + regId);
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        Logger.i(TAG, "vivopush open vivo push fail state = " + state);
                    }
                }
            });
        } else if (BrandUtil.isBrandOppo()) {
            // Init uses the sIsDebug flag; if the device lacks push support, the method returns
            // without registering.
            HeytapPushManager.init(context, CommonApplication.isDebug());

            if (!HeytapPushManager.isSupportPush()) {
                return;
            }

            OPPOPushImpl oppoPush = new OPPOPushImpl();
            // The notification channel is created before registering, and the same OPPOPushImpl
            // object is handed to register as its listener.
            oppoPush.createNotificationChannel(context);
            HeytapPushManager.register(context, TencentImConstant.OppoImConfig.getPushAppKey(), TencentImConstant.OppoImConfig.getPushSecret(),
                    oppoPush);
        }
    }
}
