/*
 * Ignores the activity and showLoading and opens no payment screen, unlike the Alipay SDK; payV2
 * answers at once on the calling thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment task (the SDK can't be had from a registry here and no
 * payment can be made): every payment comes back unpaid, resultStatus "6001" (user cancelled),
 * unless a test has set the next answer with {@link #setNextResultStatus(String)}.
 */
public class PayTask {
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only (the app never calls it): the resultStatus the next payV2 answers with. */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus != null ? nextResultStatus : "6001";
        nextResultStatus = null;
        return status;
    }

    /** Answers the result map as Alipay does: resultStatus, result (the order string when paid), memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) && orderInfo != null ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "6001".equals(status) ? "用户取消" : "支付未完成");
        return result;
    }
}
