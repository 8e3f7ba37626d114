/*
 * Asks the shared RetrofitClient's Retrofit to build a MedOrderApiService implementation each time
 * createService is called.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.api;

import com.velvoza.http.factory.RetrofitClient;

public class MedOrderServiceUtils {
    public static MedOrderApiService createService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(MedOrderApiService.class);
    }
}
