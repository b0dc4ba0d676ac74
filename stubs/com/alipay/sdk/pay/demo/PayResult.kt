// Stand-in for the Alipay SDK demo helpers (com.alipay.sdk.pay.demo, not in the served
// alipaysdk-android; the first commit has the pay and invoice helpers): the fields of a payV2 result.
package com.alipay.sdk.pay.demo

class PayResult(rawResult: Map<String, String>?) {

    val resultStatus: String? = rawResult?.get("resultStatus")

    val result: String? = rawResult?.get("result")

    val memo: String? = rawResult?.get("memo")

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
