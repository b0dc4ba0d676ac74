/*
 * Starts an invoice flow through OpenAuthTask and reports its result as JSON. execute stores the
 * request and callback, and it sends the request's bizUrl as the "url" parameter when present. The
 * shared openAuthCallback converts the SDK's code, memo and Bundle with BundleUtil.toResult. It
 * then passes the result to the most recently stored callback.
 */
package com.alipay.sdk.pay.demo.invoice

import android.app.Activity

import com.alipay.sdk.app.OpenAuthTask

import java.util.HashMap

/**
 * 发票功能
 *
 */
class InvoiceTask(mActivity: Activity) {
    private var mCallback: InvoiceCallback? = null
    private var mInvoiceBizReq: InvoiceBizReq? = null
    private val openAuthTask = OpenAuthTask(mActivity)

    /**
     * 发票开票
     *
     * @param mInvoiceBizReq 请求参数信息
     * @param mCallback      回调
     */

    fun execute(mInvoiceBizReq: InvoiceBizReq?, mCallback: InvoiceCallback?) {
        this.mInvoiceBizReq = mInvoiceBizReq
        this.mCallback = mCallback
        val payParmMap: MutableMap<String, String> = HashMap()
        this.mInvoiceBizReq?.bizUrl?.let { payParmMap.put("url", it) }
        openAuthTask.execute("alipaysdk", OpenAuthTask.BizType.Invoice, payParmMap, openAuthCallback, true)
    }

    private val openAuthCallback = OpenAuthTask.Callback { resultCode, memo, bundle ->
        val jsonRet = BundleUtil.toResult(resultCode, memo, bundle)
        mCallback?.onResult(jsonRet)
    }

}
