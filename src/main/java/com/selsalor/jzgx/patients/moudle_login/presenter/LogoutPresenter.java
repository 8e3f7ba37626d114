/*
 * Connects the logout action to LogoutModel. logout needs no request data. It runs the model's
 * request through HttpReqHelper and forwards the untyped Object result to logoutResult. On failure
 * it shows the message and then calls updateErrorState. onDetachedView sets both fields to null,
 * so logout must not run after it.
 */
package com.selsalor.jzgx.patients.moudle_login.presenter;

import android.content.Context;

import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.moudle_login.model.LogoutModel;
import com.selsalor.jzgx.patients.moudle_login.view.ILogoutView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class LogoutPresenter implements IBasePresenter{
    private ILogoutView mView;
    private LogoutModel mModel;

    public LogoutPresenter(ILogoutView mView) {
        this.mView = mView;
        this.mModel = new LogoutModel();
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    public void logout(Context mContext) {
        // The cast requires the view to be an RxAppCompatActivity. Otherwise a ClassCastException
        // is thrown before any request is made.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity)mView, mModel.logout(), new HttpReqCallback<Object>() {

            @Override
            public void onSuccess(Object result) {
                mView.logoutResult(result);
            }

            @Override
            public void onFailure(String code, String message, boolean isNeedToast) {
                mView.showToast(message);
                mView.updateErrorState();
            }
        });
    }
}
