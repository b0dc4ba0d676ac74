package com.selnotro.atwork.api.sdk.util;

import org.json.JSONObject;

/**
 * Reads the envelope fields of a server reply: {"status": 0, "message": "...", "result": ...}.
 */
public class NetWorkHttpResultHelper {

    /** The "result" member as JSON text; null when absent or the body is not JSON. */
    public static String getResultText(String json) {
        JSONObject jsonObject = toJsonObject(json);
        if (null == jsonObject || jsonObject.isNull("result")) {
            return null;
        }
        return jsonObject.opt("result").toString();
    }

    /** The "status" member; -1 when absent or the body is not JSON. */
    public static int getResultStatus(String json) {
        JSONObject jsonObject = toJsonObject(json);
        return null == jsonObject ? -1 : jsonObject.optInt("status", -1);
    }

    /** The "message" member; "" when absent. */
    public static String getResultMessage(String json) {
        JSONObject jsonObject = toJsonObject(json);
        return null == jsonObject ? "" : jsonObject.optString("message", "");
    }

    private static JSONObject toJsonObject(String json) {
        if (null == json) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
