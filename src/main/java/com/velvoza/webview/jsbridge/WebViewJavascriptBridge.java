/*
 * Sends string data across the bridge, with an optional callback for the response.
 */
package com.velvoza.webview.jsbridge;

public interface WebViewJavascriptBridge {

    void send(String data);

    void send(String data, CallBackFunction responseCallback);
}
