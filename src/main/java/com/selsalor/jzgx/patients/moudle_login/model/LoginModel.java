/*
 * Provides the login request as an observable: login hands the prepared OkHttp RequestBody to the
 * LoginHelper API service and returns the ResBean<LoginBean> stream without subscribing to it.
 */
package com.selsalor.jzgx.patients.moudle_login.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_login.api.LoginHelper;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LoginModel implements IBaseModel {

    public Observable<ResBean<LoginBean>> login(RequestBody body) {
        return LoginHelper.getApiService().login(body);
    }

}
