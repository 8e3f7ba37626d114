/*
 * Builds an EquipmentApiService proxy from the shared RetrofitClient's Retrofit, so calls use its
 * base URL and converters.
 */
package com.selsalor.jzgx.patients.moudle_equipment.api;

import com.velvoza.http.factory.RetrofitClient;

public class EquipmentApiServiceUtils {

    /**
     * 生成api服务类
     */
    public static EquipmentApiService createService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(EquipmentApiService.class);
    }
}
