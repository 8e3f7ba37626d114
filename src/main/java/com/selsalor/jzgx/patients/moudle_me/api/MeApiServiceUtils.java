/*
 * Builds a new MeApiService proxy from the shared RetrofitClient instance on every call.
 */
package com.selsalor.jzgx.patients.moudle_me.api;

import com.velvoza.http.factory.RetrofitClient;

public class MeApiServiceUtils {

    public static MeApiService createService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(MeApiService.class);
    }
}
