/*
 * Turns the Alipay pay SDK callback into a coroutine result. It resumes with PayResult's result
 * text when the status matches, otherwise with an empty string.
 */
package com.selnotro.atwork.modules.wallet_1.service

import android.text.TextUtils
import com.alipay.sdk.pay.demo.PayResult
import com.alipay.sdk.pay.demo.pay.PayV2Callback
import kotlinx.coroutines.CancellableContinuation

class AlipayPaymentCallback constructor(
    private val continuation: CancellableContinuation<String>
) : PayV2Callback {
    override fun onResult(result: Map<String, String>) {
        val result = PayResult(result)
        val resultStatus = result.resultStatus
        val payResult = result.result
        // Only resultStatus is compared here. Every other status, including a null one, resumes
        // with "" rather than an exception.
        if (TextUtils.equals("9000", resultStatus)) {
            continuation.resumeWith(Result.success(payResult))
        } else {
            continuation.resumeWith(Result.success(""))
        }
    }
}
