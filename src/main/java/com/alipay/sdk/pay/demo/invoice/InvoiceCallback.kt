/*
 * Receives the JSON result that InvoiceTask builds via BundleUtil.
 */
package com.alipay.sdk.pay.demo.invoice

import org.json.JSONObject

/**
 * 结果回调
 *
 */
interface InvoiceCallback {
    fun onResult(result: JSONObject)
}
