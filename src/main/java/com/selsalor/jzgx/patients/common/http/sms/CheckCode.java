/*
 * Callback pair delivering either a result string or an error code with message.
 */
package com.selsalor.jzgx.patients.common.http.sms;

public interface CheckCode {

    public void onSuccess(String str);
    public void onError(String code , String msg);
}
