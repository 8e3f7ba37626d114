/*
 * Connects the phone-replacement screen to ReplacePhoneModel. replacePhone sends the parameter map
 * through HttpReqHelper and forwards the returned String to replacePhoneResult. On failure it
 * shows the message and then calls updateErrorState. onDetachedView sets both fields to null, so
 * the request must be started before the view detaches.
 */
package com.selsalor.jzgx.patients.moudle_login.presenter;

import android.content.Context;

import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.moudle_login.model.ReplacePhoneModel;
import com.selsalor.jzgx.patients.moudle_login.view.IReplacePhoneView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

public class ReplacePhonePresenter implements IBasePresenter {

    private IReplacePhoneView mView;
    private ReplacePhoneModel mModel;

    public ReplacePhonePresenter(IReplacePhoneView mView) {
        this.mView = mView;
        this.mModel = new ReplacePhoneModel();
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    public void replacePhone(Context mContext, Map<String, String> paramMap) {
        // The cast requires the view to be an RxAppCompatActivity, and throws ClassCastException
        // for any other view implementation.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity)mView, mModel.replacePhone(paramMap), new HttpReqCallback<String>() {

            @Override
            public void onSuccess(String phone) {
                mView.replacePhoneResult(phone);
            }

            @Override
            public void onFailure(String code, String message, boolean isNeedToast) {
                mView.showToast(message);
                mView.updateErrorState();
            }
        });
    }

}
