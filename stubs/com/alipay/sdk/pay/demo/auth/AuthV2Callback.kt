// Stand-in for the Alipay SDK demo helpers (com.alipay.sdk.pay.demo, not in the served
// alipaysdk-android): receives the raw authV2 result map.
package com.alipay.sdk.pay.demo.auth

interface AuthV2Callback {
    fun onResult(result: MutableMap<String, String>)
}
