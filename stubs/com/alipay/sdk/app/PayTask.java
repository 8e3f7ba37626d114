// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service: no payment can be
// made here, so every payment answers resultStatus "6001", cancelled by the user, and the order
// stays unpaid. Only a test may make it answer paid, through setResultStatusForTests("9000").
// A paid trade is told to the merchant's server as Alipay tells it: posted to the notify_url of the
// order string.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String CANCELLED = "6001";
    private static volatile String sResultStatus = CANCELLED;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus the following payments answer ("9000" paid); null answers
     * cancelled again.
     */
    public static void setResultStatusForTests(String resultStatus) {
        sResultStatus = resultStatus == null ? CANCELLED : resultStatus;
    }

    /**
     * Answers as Alipay does: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = sResultStatus;
        if ("9000".equals(status)) {
            notifyMerchant(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }

    /**
     * Alipay's notice of the paid trade to the merchant's server: the trade's number, amount and
     * state posted to the order string's notify_url. A notice that can't be delivered is lost (the
     * order stays unpaid).
     */
    private static void notifyMerchant(String orderInfo) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (fields.get("notify_url") == null || fields.get("biz_content") == null) {
            return;
        }
        try {
            JSONObject content = new JSONObject(fields.get("biz_content"));
            // Unlike Alipay's notice, which Alipay's servers send signed and with more fields,
            // this one goes out from the device, unsigned, with four fields.
            String notice = "app_id=" + encode(fields.get("app_id"))
                    + "&out_trade_no=" + encode(content.getString("out_trade_no"))
                    + "&total_amount=" + encode(content.getString("total_amount")) + "&trade_status=TRADE_SUCCESS";
            HttpURLConnection connection = (HttpURLConnection) new URL(fields.get("notify_url") + "?" + notice).openConnection();
            connection.setRequestMethod("POST");
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException | JSONException e) {
            // Not delivered.
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text == null ? "" : text, StandardCharsets.UTF_8);
    }
}
