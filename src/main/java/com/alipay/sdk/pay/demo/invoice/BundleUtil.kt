/*
 * Converts an SDK result into a JSONObject: for code 9000 every Bundle entry is copied under its
 * own key with no "code" field, otherwise only "code" and, when the memo is non-null, "msg" are
 * set.
 */
package com.alipay.sdk.pay.demo.invoice

import android.os.Bundle

import org.json.JSONObject

object BundleUtil {

    @JvmStatic
    fun toResult(resultCode: Int, memo: String?, bundle: Bundle?): JSONObject {
        val jsonResult = if (resultCode == 9000) bundle2Json(bundle) else createJson(resultCode, memo)
        return jsonResult
    }

    @JvmStatic
    fun createJson(resultCode: Int, memo: String?): JSONObject {
        val json = JSONObject()
        json.put("code", resultCode)
        if (memo != null) {
            json.put("msg", memo)
        }
        return json
    }

    @JvmStatic
    fun bundle2Json(bundle: Bundle?): JSONObject {
        val json = JSONObject()
        if (bundle != null) {
            for (key in bundle.keySet()) {
                try {
                    // A key whose value cannot be put is skipped and the loop goes on.
                    json.put(key, JSONObject.wrap(bundle.get(key)))
                } catch (ignored: Exception) {
                }

            }
        }
        return json
    }
}
