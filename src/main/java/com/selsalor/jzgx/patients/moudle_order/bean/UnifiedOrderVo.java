package com.selsalor.jzgx.patients.moudle_order.bean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 统一下单结果：payParams 为支付宝的订单串，或微信支付参数的 JSON
 */
public class UnifiedOrderVo {
    public String payParams;

    /**
     * 微信支付请求，由 payParams 中的 appid、partnerid、prepayid、package、noncestr、timestamp、sign 组成
     */
    public PayReq getPayReq() {
        PayReq req = new PayReq();
        if (payParams == null || payParams.isEmpty()) {
            return req;
        }
        JsonObject json = JsonParser.parseString(payParams).getAsJsonObject();
        req.appId = text(json, "appid");
        req.partnerId = text(json, "partnerid");
        req.prepayId = text(json, "prepayid");
        req.packageValue = text(json, "package");
        req.nonceStr = text(json, "noncestr");
        req.timeStamp = text(json, "timestamp");
        req.sign = text(json, "sign");
        return req;
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }
}
