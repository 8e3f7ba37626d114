/*
 * Saves a medication entry by sending a request body the caller has already built to the doctor
 * API service, and returns its Observable unchanged.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SaveMedicModel implements IBaseModel {
    public Observable<ResBean<Object>> saveMedic(RequestBody body) {
        return DoctorApiServiceUtils.createService().saveMedic(body);
    }
}
