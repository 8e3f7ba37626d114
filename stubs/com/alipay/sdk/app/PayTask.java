// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service: no payment can be
// made here, so every payment answers resultStatus "6001", cancelled by the user, and the order
// stays unpaid. Only a test may make it answer paid, through setResultStatusForTests("9000").
package com.alipay.sdk.app;

import android.app.Activity;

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
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }
}
