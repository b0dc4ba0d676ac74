// Stand-in for the Alipay SDK demo helpers (com.alipay.sdk.pay.demo, not in the served
// alipaysdk-android): the signed auth info an authV2 call sends, as PayV2BizReq holds the order.
package com.alipay.sdk.pay.demo.auth

class AuthV2BizReq {
    var authInfo: String? = null
}
