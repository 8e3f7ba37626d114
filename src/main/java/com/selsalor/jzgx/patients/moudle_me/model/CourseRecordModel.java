/*
 * Forwards a parameter map to the service's courseRecord request and returns the resulting
 * Observable of CourseRecordVo.
 */
package com.selsalor.jzgx.patients.moudle_me.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseRecordVo;

import io.reactivex.Observable;

import java.util.Map;

public class CourseRecordModel implements IBaseModel {

    public Observable<ResBean<CourseRecordVo>> courseRecord(Map<String, Object> params) {
        return MeApiServiceUtils.createService().courseRecord(params);
    }
}
