/*
 * Fallback handler: it ignores the incoming data and answers with a fixed string, or does nothing
 * if the callback is null.
 */
package com.velvoza.webview.jsbridge;

public class DefaultHandler implements BridgeHandler{

    String TAG = "DefaultHandler";

    @Override
    public void handler(String data, CallBackFunction function) {
        if(function != null){
            function.onCallBack( "DefaultHandler response data");
        }
    }
}
