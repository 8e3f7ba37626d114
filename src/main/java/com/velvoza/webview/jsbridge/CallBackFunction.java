/*
 * Carries a bridge handler's string result back to the caller.
 */
package com.velvoza.webview.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);

}
