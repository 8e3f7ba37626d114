/*
 * Forwards patient add, update, detail and delete requests to the "me" API service, with no
 * changes to the arguments. Add and update take a ready-made request body, while detail and delete
 * take a parameter map.
 */
package com.selsalor.jzgx.patients.moudle_me.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_me.entity.PatientVo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * <p>标题: 我的患者 model</p>
 */
public class AddPatientModel implements IBaseModel {
    public Observable<ResBean<PatientVo>> addPatient(RequestBody requestBody) {
        return MeApiServiceUtils.createService().addPatient(requestBody);
    }

    public Observable<ResBean<PatientVo>> updatePatient(RequestBody requestBody) {
        return MeApiServiceUtils.createService().updatePatient(requestBody);
    }

    public Observable<ResBean<PatientVo>> patientDetail(Map<String, Object> params) {
        return MeApiServiceUtils.createService().patientDetail(params);
    }

    /**
     * Unlike the other three calls, delete is typed as ResBean<Object> rather than
     * ResBean<PatientVo>.
     */
    public Observable<ResBean<Object>> delPatient(Map<String, Object> params) {
        return MeApiServiceUtils.createService().delPatient(params);
    }
}
