/*
 * Builds a HomeApiService proxy from the shared RetrofitClient's Retrofit instance on each call.
 */
package com.selsalor.jzgx.patients.moudle_home.api;

import com.velvoza.http.factory.RetrofitClient;

public class HomeApiServiceUtils {

    public static HomeApiService createService(){
        return RetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class);
    }

}
