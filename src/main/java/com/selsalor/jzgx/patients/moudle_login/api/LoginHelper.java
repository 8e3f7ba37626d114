/*
 * Builds a new LoginApi proxy from the shared RetrofitClient Retrofit instance on each call.
 */
package com.selsalor.jzgx.patients.moudle_login.api;

import com.velvoza.http.factory.RetrofitClient;

/**
 * 登陆相关api
 */
public class LoginHelper {

    public static LoginApi getApiService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(LoginApi.class);
    }

}
