/*
 * Holds the order string that PayV2Task passes to PayTask.payV2.
 */
package com.alipay.sdk.pay.demo.pay

/**
 * 支付宝支付请求信息
 *
 */
class PayV2BizReq {
    var orderInfo: String? = null

}
