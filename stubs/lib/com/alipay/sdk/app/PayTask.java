// Stand-in for the Alipay SDK (not served by any registry): only the members this app calls.
// There is no Alipay here: every payment answers "not paid" as if the user had cancelled it
// (resultStatus "6001", empty result), without showing anything.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers with the keys the real SDK uses: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
