/*
 * Builds a DoctorApiService proxy from the Retrofit held by the RetrofitClient.INSTANCE singleton,
 * so its calls share that instance's base URL and settings.
 */
package com.selsalor.jzgx.patients.moudle_doctor.api;

import com.velvoza.http.factory.RetrofitClient;

import retrofit2.Retrofit;

public class DoctorApiServiceUtils {

    public static DoctorApiService createService() {
        RetrofitClient retrofitClient = RetrofitClient.INSTANCE;
        Retrofit retrofit = retrofitClient.getRetrofit();
        DoctorApiService apiService = retrofit.create(DoctorApiService.class);
        return apiService;
    }
}
