// Stand-in for the Alipay SDK's PayTask (billing): payV2 answers unpaid (user cancelled) unless a test set the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile Map<String, String> testAnswer;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (testAnswer != null) {
            return new HashMap<>(testAnswer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "canceled");
        return result;
    }

    /** For tests only: the answer every later payV2 gives; null restores the unpaid answer. */
    public static void setAnswerForTest(Map<String, String> answer) {
        testAnswer = answer;
    }
}
