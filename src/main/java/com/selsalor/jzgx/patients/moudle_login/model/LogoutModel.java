/*
 * Provides the logout request: logout takes no input and returns the LoginHelper API service's
 * ResBean<Object> observable without subscribing to it.
 */
package com.selsalor.jzgx.patients.moudle_login.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_login.api.LoginHelper;

import io.reactivex.Observable;

public class LogoutModel implements IBaseModel {

    public Observable<ResBean<Object>> logout() {
        return LoginHelper.getApiService().logout();
    }

}
