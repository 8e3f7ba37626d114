/*
 * Loads two server results for a rights screen and hands each one to the view: a list of
 * MyRightsVo from myRights and a ProcessingRightsVo from processingRight. Both requests cast the
 * view to RxAppCompatActivity for HttpReqHelper, so the IMyRightsView passed in must be that kind
 * of activity. When either request fails, the error message is shown and the view is put into its
 * error state.
 */
package com.selsalor.jzgx.patients.moudle_doctor.presenter;

import android.content.Context;

import com.selsalor.jzgx.patients.common.bean.MyRightsVo;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.moudle_doctor.entity.ProcessingRightsVo;
import com.selsalor.jzgx.patients.moudle_doctor.model.MyRightsModel;
import com.selsalor.jzgx.patients.moudle_doctor.view.IMyRightsView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 *   描述: 我的权益  presenter
 * </pre>
 *
 */
public class MyRightsPresenter implements IBasePresenter {

    private IMyRightsView mView;
    private MyRightsModel mModel;

    public MyRightsPresenter(IMyRightsView view) {
        mView = view;
        mModel = new MyRightsModel();
    }


    /**
     * The params go unchanged to the model, and the result list goes straight to the view.
     */
    public void myRights(Context context, Map<String, String> params) {
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.myRights(params), new HttpReqCallback<List<MyRightsVo>>() {
            @Override
            public void onSuccess(List<MyRightsVo> data) {
                mView.myRightsResult(data);
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean showError) {
                mView.showToast(errMsg);
                mView.updateErrorState();
            }
        });
    }

    public void processingRight(Context context, Map<String, String> params) {
        // Works the same way as myRights, but the model call and result type differ.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.processingRight(params), new HttpReqCallback<ProcessingRightsVo>() {
            @Override
            public void onSuccess(ProcessingRightsVo data) {
                mView.processingRightResult(data);
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean showError) {
                mView.showToast(errMsg);
                mView.updateErrorState();
            }
        });
    }

    /**
     * Releases the view and the model when the view detaches.
     */
    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
