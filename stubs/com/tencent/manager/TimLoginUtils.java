// Stand-in for Tencent IM demo's TimLoginUtils: starts TUIKit (and so the in-process IM) with the
// app's IM app id, logs the user in and out, and adds the app's IM event listeners.
package com.tencent.manager;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TimLoginUtils {
    private static final TimLoginUtils INSTANCE = new TimLoginUtils();

    public interface OnIMLoginListener {
        void onStart();

        /** A login is already under way (the in-process IM logs in at once, so it never is). */
        void onLoginIng();

        void onSuccess();

        void onFail(int code, String msg);
    }

    public static TimLoginUtils getInstance() {
        return INSTANCE;
    }

    /** Starts IM; debug logs everything, otherwise only warnings. */
    public void initTimSDK(Context context, int appId, boolean debug) {
        V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();
        sdkConfig.setLogLevel(debug ? V2TIMSDKConfig.V2TIM_LOG_DEBUG : V2TIMSDKConfig.V2TIM_LOG_WARN);
        TUIKit.init(context, appId, TUIKitConfigs.getConfigs().setSdkConfig(sdkConfig));
    }

    /** Logs userId in; a user already logged in succeeds at once. */
    public void login(String userId, String userSig, OnIMLoginListener listener) {
        listener.onStart();
        if (userId != null && userId.equals(V2TIMManager.getInstance().getLoginUser())) {
            listener.onSuccess();
            return;
        }
        TUIKit.login(userId, userSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                listener.onSuccess();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                listener.onFail(errCode, errMsg);
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(callback);
    }

    public void addIMEventListener(IMEventListener listener) {
        TUIKit.addIMEventListener(listener);
    }
}
