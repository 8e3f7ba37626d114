/*
 * Connects the password-change screen to ModifyPasswordModel. modifyPassword sends the parameter
 * map through HttpReqHelper and reports the Boolean result through modifyPasswordResult. On
 * failure it shows the message and then calls updateErrorState. After onDetachedView both fields
 * are null, so the request must be started before detachment.
 */
package com.selsalor.jzgx.patients.moudle_login.presenter;

import android.content.Context;

import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.moudle_login.model.ModifyPasswordModel;
import com.selsalor.jzgx.patients.moudle_login.view.IModifyPasswordView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

public class ModifyPasswordPresenter implements IBasePresenter {

    private IModifyPasswordView mView;
    private ModifyPasswordModel mModel;

    public ModifyPasswordPresenter(IModifyPasswordView mView) {
        this.mView = mView;
        this.mModel = new ModifyPasswordModel();
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    public void modifyPassword(Context mContext, Map<String, String> paramMap) {
        // The view must be an RxAppCompatActivity, because the cast here throws ClassCastException
        // for any other implementation.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity)mView, mModel.modifyPassword(paramMap), new HttpReqCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                mView.modifyPasswordResult(result);
            }

            @Override
            public void onFailure(String code, String message, boolean isNeedToast) {
                mView.showToast(message);
                mView.updateErrorState();
            }
        });
    }

}
