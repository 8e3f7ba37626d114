/*
 * Turns any throwable from a request into a pair of a code string and a display message, both
 * taken from HttpReqExceptionCons. The checks run top to bottom and the first matching type wins,
 * so a subclass must be tested before its parent. Anything unmatched falls back to the generic
 * service-error pair.
 */
package com.selsalor.jzgx.patients.common.http.reqHelper.exception;

import android.accounts.AccountsException;
import android.accounts.NetworkErrorException;
import android.util.Pair;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 *
 * Description: 解析异常
 */
public class HttpReqException {

    /**
     * 解析异常
     * @param e
     * @return Pair--》第一个参数是code,第二位是message
     */
    public static Pair<String, String> parseError(Throwable e) {
        String code;
        String ex;
        if (e instanceof NetworkErrorException) {
            code = HttpReqExceptionCons.EXCEPTION_NETWORK_ERROR_CODE;
            ex = HttpReqExceptionCons.EXCEPTION_NETWORK_ERROR;
        } else if (e instanceof AccountsException) {
            code = HttpReqExceptionCons.EXCEPTION_ACCOUNTS_CODE;
            ex = HttpReqExceptionCons.EXCEPTION_ACCOUNTS;
        } else if (e instanceof ConnectException) {
            code = HttpReqExceptionCons.EXCEPTION_CONNECT_CODE;
            ex = HttpReqExceptionCons.EXCEPTION_CONNECT;
        } else if (e instanceof SocketException) {
            code = HttpReqExceptionCons.EXCEPTION_SOCKET_CODE;
            ex = HttpReqExceptionCons.EXCEPTION_SOCKET;
        } else if (e instanceof HttpException) {             //HTTP请求错误
            code = HttpReqExceptionCons.EXCEPTION_HTTP_CODE;
            ex = HttpReqExceptionCons.EXCEPTION_HTTP;
        } else if (e instanceof UnknownHostException) {
            code = HttpReqExceptionCons.EXCEPTION_UNKNOWN_HOST_CODE;
            ex = HttpReqExceptionCons.EXCEPTION_UNKNOWN_HOST;
        } else if (e instanceof JsonParseException) {
            code = HttpReqExceptionCons.EXCEPTION_JSON_SYNTAX_CODE;
            ex = HttpReqExceptionCons.EXCEPTION_JSON_SYNTAX;
        } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            code = HttpReqExceptionCons.EXCEPTION_TIME_OUT_CODE;
            ex = HttpReqExceptionCons.EXCEPTION_TIME_OUT;
        } else if (e instanceof ClassCastException) {
            code = HttpReqExceptionCons.EXCEPTION_CLASS_CAST_CODE;
            ex = HttpReqExceptionCons.EXCEPTION_CLASS_CAST;
        } else {
            // A null argument fails every instanceof test and lands here, so parseError(null)
            // returns code "10011" with the generic service message.
            code = HttpReqExceptionCons.EXCEPTION_OTHER_ERROR_CODE;
            ex = HttpReqExceptionCons.EXCEPTION_OTHER_ERROR;
        }

        return new Pair<>(code, ex);
    }

}
