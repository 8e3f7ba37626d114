/*
 * Reads the user's rights list and the rights currently being processed, each by passing a string
 * map unchanged to the doctor API service and returning the resulting Observable.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.bean.MyRightsVo;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_doctor.entity.ProcessingRightsVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyRightsModel implements IBaseModel{
    /**
     * This call yields a ResBean wrapping a List of MyRightsVo, while processingRight yields a
     * single ProcessingRightsVo.
     */
    public Observable<ResBean<List<MyRightsVo>>> myRights(Map<String,String> param) {
        return DoctorApiServiceUtils.createService().myRights(param);
    }

    public Observable<ResBean<ProcessingRightsVo>> processingRight(Map<String, String> param) {
        return DoctorApiServiceUtils.createService().processingRight(param);
    }
}
