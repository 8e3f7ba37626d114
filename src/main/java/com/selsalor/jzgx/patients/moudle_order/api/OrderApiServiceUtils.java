/*
 * Creates a new OrderApiService proxy from the shared RetrofitClient's Retrofit instance on every
 * call.
 */
package com.selsalor.jzgx.patients.moudle_order.api;

import com.velvoza.http.factory.RetrofitClient;

public class OrderApiServiceUtils {
    public static OrderApiService createService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(OrderApiService.class);
    }
}
