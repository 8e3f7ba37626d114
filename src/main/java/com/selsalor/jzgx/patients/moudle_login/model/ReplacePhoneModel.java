/*
 * Wraps the phone-replacement request: replacePhone passes the parameter map to the LoginHelper
 * API service and returns a ResBean<String> observable, whose String the presenter passes on to
 * the view.
 */
package com.selsalor.jzgx.patients.moudle_login.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_login.api.LoginHelper;

import io.reactivex.Observable;

import java.util.Map;

public class ReplacePhoneModel implements IBaseModel {
    public Observable<ResBean<String>> replacePhone(Map<String, String> paramMap) {
        return LoginHelper.getApiService().replacePhone(paramMap);
    }
}
