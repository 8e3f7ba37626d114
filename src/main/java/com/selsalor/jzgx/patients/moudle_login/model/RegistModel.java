/*
 * Hands the registration RequestBody to the LoginHelper API service and returns the resulting
 * ResBean<Object> observable, which the presenter subscribes to through HttpReqHelper.
 */
package com.selsalor.jzgx.patients.moudle_login.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_login.api.LoginHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class RegistModel implements IBaseModel {

    public Observable<ResBean<Object>> register(RequestBody body) {
        return LoginHelper.getApiService().register(body);
    }
}
