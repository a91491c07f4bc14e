/*
 * Copies the resultStatus, result and memo entries of the payment result map into fields, but only
 * when parseResult runs. Until then getResultStatus and toString see null. A missing key also
 * leaves its field null.
 */
package pay;

import java.util.Map;

/**
 * The result map of PayTask.payV2: resultStatus ("9000" = paid), result and memo.
 */
public class PayResult {
    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
