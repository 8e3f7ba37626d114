/*
 * Fetches the detail of one written evaluation by its msgKey, passing the key directly to the
 * doctor API service and returning its Observable with no check on the key.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateDetailEntity;

import io.reactivex.Observable;

public class WriteEvaluateDetailModel implements IBaseModel {
    public Observable<ResBean<EvaluateDetailEntity>> getCommentDetail(String msgKey) {
        return DoctorApiServiceUtils.createService().getCommentDetail(msgKey);
    }
}
