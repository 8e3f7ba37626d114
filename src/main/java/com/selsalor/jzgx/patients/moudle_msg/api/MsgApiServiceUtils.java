package com.selsalor.jzgx.patients.moudle_msg.api;

import com.velvoza.http.factory.RetrofitClient;

public class MsgApiServiceUtils {

    public static MsgApiService createService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(MsgApiService.class);
    }

}
