/*
 * Wraps the doctor API call that fetches one page of hospitals. The presenter builds the query map
 * with cdRegn, currentPage and pageSize, and subscribes to the returned Observable through
 * HttpReqHelper.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_doctor.entity.HospitalEntity;

import io.reactivex.Observable;

import java.util.Map;

 class HospitalModel extends BaseModel {

    public Observable<ResBean<HospitalEntity>> getHospitalData(Map<String, Object> map) {
        return DoctorApiServiceUtils.createService().getHospitalByCd(map);
    }

}
