/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served by any registry). No payment
 * service can run here: by default every payment ends unpaid (resultStatus "6001", cancelled by the
 * user). Only a test may set the answer of the next payment through setNextResult; the app never does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** Pays the signed order; the map holds resultStatus ("9000" = paid), result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus != null ? nextResultStatus : "6001";
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "用户取消");
        return result;
    }

    /** Test hook: the resultStatus the next payV2 answers (e.g. "9000"). Not for the app. */
    public static synchronized void setNextResult(String resultStatus) {
        nextResultStatus = resultStatus;
    }
}
