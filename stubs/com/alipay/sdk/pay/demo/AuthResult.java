// Stand-in for the Alipay SDK demo helpers (com.alipay.sdk.pay.demo, not in the served
// alipaysdk-android): the fields of an authV2 result. Its "result" is "key=value&key=value..."; with
// removeBrackets the quotes around each value are dropped.
package com.alipay.sdk.pay.demo;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits the map's "result" text on "&" into key/value pairs and reads four of them. A pair with
 * nothing before "=" is skipped, and removeBrackets strips quotes only from a value that both
 * starts and ends with one.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        Map<String, String> values = new HashMap<>();
        if (result != null) {
            for (String pair : result.split("&")) {
                int equals = pair.indexOf('=');
                if (equals <= 0) {
                    continue;
                }
                String value = pair.substring(equals + 1);
                if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                values.put(pair.substring(0, equals), value);
            }
        }
        resultCode = values.get("result_code");
        authCode = values.get("auth_code");
        alipayOpenId = values.get("alipay_open_id");
        userId = values.get("user_id");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo + "}; result={" + result + "}";
    }
}
