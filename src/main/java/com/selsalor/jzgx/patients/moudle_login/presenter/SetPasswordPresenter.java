/*
 * Connects the set-password screen to SetPasswordModel. setPassword sends the parameter map
 * through HttpReqHelper and passes the Boolean result to setPasswordResult. On failure it shows
 * the message and then calls updateErrorState. Both fields are cleared in onDetachedView, so
 * setPassword is usable only before that call.
 */
package com.selsalor.jzgx.patients.moudle_login.presenter;

import android.content.Context;

import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.moudle_login.model.SetPasswordModel;
import com.selsalor.jzgx.patients.moudle_login.view.ISetPasswordView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

public class SetPasswordPresenter implements IBasePresenter {

    private ISetPasswordView mView;
    private SetPasswordModel mModel;

    public SetPasswordPresenter(ISetPasswordView mView) {
        this.mView = mView;
        this.mModel = new SetPasswordModel();
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    public void setPassword(Context mContext, Map<String, String> paramMap) {
        // Only an RxAppCompatActivity can be the view. Any other type makes this cast throw
        // ClassCastException.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity)mView, mModel.setPassword(paramMap), new HttpReqCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                mView.setPasswordResult(result);
            }

            @Override
            public void onFailure(String code, String message, boolean isNeedToast) {
                mView.showToast(message);
                mView.updateErrorState();
            }
        });
    }

}
