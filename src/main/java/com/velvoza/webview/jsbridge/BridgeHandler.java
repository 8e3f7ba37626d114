package com.velvoza.webview.jsbridge;

/**
 * Implementations reply to JS by calling function.onCallBack with the result.
 */
public interface BridgeHandler {
    /**
     * JSBridge 消息接口
     * @param data 数据
     * @param function js获取结果回调
     */
    void handler(String data, CallBackFunction function);
}
