/*
 * Exposes three course requests from the "me" API service. Add and update forward a prepared
 * request body, and delete forwards a parameter map. Each returns the service's Observable of an
 * Integer result as is, and createService is called again on every request.
 */
package com.selsalor.jzgx.patients.moudle_me.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class AddCourseModel implements IBaseModel {
    public Observable<ResBean<Integer>> addCourse(RequestBody requestBody) {
        return MeApiServiceUtils.createService().addCourse(requestBody);
    }

    public Observable<ResBean<Integer>> updateCourse(RequestBody requestBody) {
        return MeApiServiceUtils.createService().updateCourse(requestBody);
    }

    public Observable<ResBean<Integer>> delCourse(Map<String, Object> params) {
        return MeApiServiceUtils.createService().delCourse(params);
    }
}
