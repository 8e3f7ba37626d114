/*
 * Callback pair receiving a raw OkHttp response body, or an error code and message.
 */
package com.selsalor.jzgx.patients.common.http.sms;

import okhttp3.ResponseBody;

public interface VCode {

    public void onSuccess(ResponseBody str);
    public void onError(String code , String msg);
}
