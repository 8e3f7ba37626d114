/*
 * Wraps the doctor API call that searches hospitals by name. The caller builds the query map and
 * subscribes to the Observable returned here.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.search;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SearchHospitalEntity;

import io.reactivex.Observable;

import java.util.Map;

class SearchHospitalModel extends BaseModel {


    /**
     * The presenter puts name, pageSize and currentPage into params.
     */
    public Observable<ResBean<SearchHospitalEntity>> getHospitalByName(Map<String, Object> params){
        return DoctorApiServiceUtils.createService()
                .getHospitalByName(params);
    }
}
