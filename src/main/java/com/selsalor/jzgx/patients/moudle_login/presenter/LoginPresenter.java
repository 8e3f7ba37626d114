/*
 * Connects the login screen to LoginModel. login sends the caller's RequestBody through
 * HttpReqHelper. A successful LoginBean goes to loginResult. A failure shows the message first and
 * then calls updateErrorState. Both fields become null in onDetachedView, so login can be called
 * only between construction and detachment.
 */
package com.selsalor.jzgx.patients.moudle_login.presenter;

import android.content.Context;

import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;
import com.selsalor.jzgx.patients.moudle_login.model.LoginModel;
import com.selsalor.jzgx.patients.moudle_login.view.ILoginView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.RequestBody;

public class LoginPresenter implements IBasePresenter {

    private ILoginView mView;
    private LoginModel mModel;

    public LoginPresenter(ILoginView mView) {
        this.mView = mView;
        mModel = new LoginModel();
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    public void login(Context mContext, RequestBody body) {
        // Casting the view to RxAppCompatActivity means the view passed in must be that kind of
        // activity. Any other view type throws ClassCastException when login is called.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity)mView, mModel.login(body), new HttpReqCallback<LoginBean>() {

            @Override
            public void onSuccess(LoginBean result) {
                mView.loginResult(result);
            }

            @Override
            public void onFailure(String code, String message, boolean isNeedToast) {
                mView.showToast(message);
                mView.updateErrorState();
            }
        });
    }

}
