// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). The served SDK waits
// without end for the Alipay app or its H5 cashier, neither of which can run here, so payV2
// answers at once that Alipay could not be reached: the order stays unpaid (not the real SDK).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The map carries the keys of the real result: resultStatus, result and memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "网络连接出错");
        return result;
    }
}
