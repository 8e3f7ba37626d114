/*
 * Sends a request body the caller has already built, either to edit a medication entry or to
 * delete a medication plan identified by that body, and returns the raw ResBean Observable.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class EditMedicModel implements IBaseModel {
    public Observable<ResBean<Object>> editMedic(RequestBody body) {
        return DoctorApiServiceUtils.createService().editMedic(body);
    }
    public Observable<ResBean<Object>> delMedicPlan(RequestBody medId){
        return DoctorApiServiceUtils.createService().delMedicPlan(medId);
    }
}
