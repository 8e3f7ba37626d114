/*
 * Typed request callback where subclasses must handle success and failure, while start and
 * complete default to doing nothing.
 */
package com.selsalor.jzgx.patients.common.http.reqHelper.callback;

public abstract class HttpReqCallback<T> {

    public void onStart() {

    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String errCode, String errMsg, boolean isNetError);

    public void onComplete(){

    }
}
