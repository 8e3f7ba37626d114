/*
 * Logs into the IM service through TimLoginUtils with the identifier and signature held in
 * CommonApplication. A loading dialog is shown while the login starts or is in progress. On
 * success the dialog is closed, the third-party push token is prepared and the caller is notified.
 * On failure the dialog is closed and the error code and message are forwarded.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.app.Activity;

import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.ThirdPushTokenMgr;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomProgressDialog;
import com.tencent.manager.TimLoginUtils;

public class TcImUtils {
    public static void checkLoginState(Activity activity, OnLoginListener onLoginListener) {
        CustomProgressDialog loadingDialog = AppUtils.getLoadingDialog(activity);
        // CommonApplication.imUserIdentifier and imUserSig must be set before this call.
        TimLoginUtils.getInstance().login(CommonApplication.imUserIdentifier, CommonApplication.imUserSig, new TimLoginUtils.OnIMLoginListener() {
            @Override
            public void onStart() {
                // The isShowing check keeps the dialog from being shown again when onStart and
                // onLoginIng both fire.
                if (!loadingDialog.isShowing()){
                    loadingDialog.show();
                }
            }

            @Override
            public void onLoginIng() {
                if (!loadingDialog.isShowing()){
                    loadingDialog.show();
                }
            }

            @Override
            public void onSuccess() {
                AppUtils.closeDialog(activity,loadingDialog);
                // The push token is prepared only after a successful login.
                ThirdPushTokenMgr.getInstance().prepareThirdPushToken(activity);
                // The listener may be null; login still proceeds and the dialog is still managed.
                if (onLoginListener != null) onLoginListener.onSuccess();
            }

            @Override
            public void onFail(int i, String s) {
                AppUtils.closeDialog(activity,loadingDialog);
                if (onLoginListener != null) onLoginListener.onFail(i,s);
            }
        });
    }

    public interface OnLoginListener {
        void onFail(int errcode, String errmsg);

        void onSuccess();
    }
}
