/*
 * Callback pair reporting a string result, or an error code and message.
 */
package com.selsalor.jzgx.patients.common.http.sms;

public interface SmsCode {
    public void onSuccess(String str);
    public void onError(String code , String msg);
}
