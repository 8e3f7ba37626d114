// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service: no payment can be
// made here, so every payment answers resultStatus "6001", cancelled by the user, and the order
// stays unpaid. Only a test may make it answer paid, through setResultStatusForTests("9000").
// Alipay keeps what became of each order string it was given; a merchant's server asks it
// (alipay.trade.query), and the backend stand-in does so through isTradePaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PayTask {

    private static final String CANCELLED = "6001";
    private static volatile String sResultStatus = CANCELLED;
    private static final Set<String> sPaid = Collections.synchronizedSet(new HashSet<>());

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
            sPaid.add(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }

    /**
     * Alipay's record of a trade, as the merchant's server queries it: whether the order string
     * was paid.
     */
    public static boolean isTradePaid(String orderInfo) {
        return orderInfo != null && sPaid.contains(orderInfo);
    }
}
