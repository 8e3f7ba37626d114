/*
 * Connects the forgotten-password screen to its model. The constructor pairs the view with a new
 * ForgetPasswordModel. forgetPassword runs the model's request through HttpReqHelper, and the
 * callback sends a Boolean result to forgetPasswordResult. On failure it shows the server message
 * and then calls updateErrorState. onDetachedView sets both fields to null, so forgetPassword
 * works only before it is called.
 */
package com.selsalor.jzgx.patients.moudle_login.presenter;

import android.content.Context;

import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.moudle_login.model.ForgetPasswordModel;
import com.selsalor.jzgx.patients.moudle_login.view.IForgetPasswordView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

public class ForgetPasswordPresenter implements IBasePresenter {

    private IForgetPasswordView mView;
    private ForgetPasswordModel mModel;

    public ForgetPasswordPresenter(IForgetPasswordView mView) {
        this.mView = mView;
        this.mModel = new ForgetPasswordModel();
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    public void forgetPassword(Context mContext, Map<String, String> paramMap) {
        // The view is cast to RxAppCompatActivity for HttpReqHelper, so the view passed to the
        // constructor must be that kind of activity, or this line throws ClassCastException.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity)mView, mModel.forgetPassword(paramMap), new HttpReqCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                mView.forgetPasswordResult(result);
            }

            @Override
            public void onFailure(String code, String message, boolean isNeedToast) {
                mView.showToast(message);
                mView.updateErrorState();
            }
        });
    }

}
