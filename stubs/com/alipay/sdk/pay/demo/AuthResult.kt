// Stand-in for the Alipay SDK demo helpers (com.alipay.sdk.pay.demo, not in the served
// alipaysdk-android): the fields of an authV2 result. Its "result" is "key=value&key=value..."; with
// removeBrackets the quotes around each value are dropped.
package com.alipay.sdk.pay.demo

class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {

    val resultStatus: String? = rawResult?.get("resultStatus")

    val result: String? = rawResult?.get("result")

    val memo: String? = rawResult?.get("memo")

    val resultCode: String?

    val authCode: String?

    val alipayOpenId: String?

    val userId: String?

    init {
        val values = HashMap<String, String>()
        result?.split("&")?.forEach { pair ->
            val key = pair.substringBefore("=", "")
            if (key.isNotEmpty()) {
                val value = pair.substringAfter("=")
                values[key] = if (removeBrackets) value.removeSurrounding("\"") else value
            }
        }
        resultCode = values["result_code"]
        authCode = values["auth_code"]
        alipayOpenId = values["alipay_open_id"]
        userId = values["user_id"]
    }

    override fun toString(): String = "authCode={$authCode}; resultStatus={$resultStatus}; memo={$memo}; result={$result}"
}
