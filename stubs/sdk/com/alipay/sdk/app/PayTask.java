// Stand-in for the Alipay SDK's PayTask. No Alipay app or account is at hand, so no payment is
// ever made: payV2 answers as Alipay does when the user leaves the cashier, resultStatus "6001"
// (用户取消) with an empty result. Like the real call it blocks, so it runs off the main thread.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
