package pay;

import java.util.Map;

/**
 * The result map of an Alipay auth: resultStatus, result and memo. Nothing here asks for the
 * fields inside result, so its quotes (removeBrackets) are left as they are.
 */
public class AuthResult {
    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        this.rawResult = rawResult;
    }

    public void process() {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }
}
