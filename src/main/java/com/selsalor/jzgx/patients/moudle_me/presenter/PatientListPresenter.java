/*
 * Fetches the patient list from the common service and passes it to the view. On failure it shows
 * the message and calls disMiss.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import android.content.Context;

import com.selsalor.jzgx.patients.common.bean.PatientListVo;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.moudle_me.model.PatientListModel;
import com.selsalor.jzgx.patients.moudle_me.view.IPatientListView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class PatientListPresenter extends BasePresenter<PatientListModel, IPatientListView> {

    private IPatientListView mView;

    public PatientListPresenter(IPatientListView baseView) {
        super(baseView);
        this.mView = baseView;
    }

    /**
     * 获取患者列表
     */
    public void patientList(Context context) {
        // The context is cast to RxAppCompatActivity, so passing any other kind of Context throws
        // ClassCastException.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) context, CommonApiServiceUtils.createService().patientList(), new HttpReqCallback<List<PatientListVo>>() {
            @Override
            public void onSuccess(List<PatientListVo> list) {
                mView.patientListResult(list);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                // Only the failure path calls disMiss; the success path just delivers the list.
                mView.showToast(msg);
                mView.disMiss();
            }
        });
    }
}
