/*
 * Keeps only resultStatus from the map.
 */
package com.torvelio.ournewcampus.pay;

import java.util.Map;

/** The Alipay SDK's payV2 result map; resultStatus "9000" is paid, "6001" cancelled. */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map, or one without the key, leaves resultStatus null, which matches neither the
        // paid nor the cancelled code.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
