// Stand-in for the Alipay payment SDK (billing is not rebuilt): every payment answers "cancelled by the user", i.e. unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** resultStatus of a payment the user left unpaid. */
    public static final String RESULT_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
