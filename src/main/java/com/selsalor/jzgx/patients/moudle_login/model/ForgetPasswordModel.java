/*
 * Wraps the forgotten-password request: forgetPassword passes the parameter map unchanged to the
 * LoginHelper API service and returns its ResBean<Boolean> observable as is.
 */
package com.selsalor.jzgx.patients.moudle_login.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_login.api.LoginHelper;

import io.reactivex.Observable;

import java.util.Map;

public class ForgetPasswordModel implements IBaseModel {

    public Observable<ResBean<Boolean>> forgetPassword(Map<String, String> paramMap) {
        return LoginHelper.getApiService().forgetPassword(paramMap);
    }

}
