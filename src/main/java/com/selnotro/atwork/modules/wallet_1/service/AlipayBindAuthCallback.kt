/*
 * Turns the Alipay auth SDK callback into a coroutine result. It wraps the raw map in AuthResult
 * and resumes the continuation with the auth code, or with an empty string when the result is
 * anything else.
 */
package com.selnotro.atwork.modules.wallet_1.service

import android.text.TextUtils
import com.alipay.sdk.pay.demo.AuthResult
import com.alipay.sdk.pay.demo.auth.AuthV2Callback
import kotlinx.coroutines.CancellableContinuation

class AlipayBindAuthCallback(
    private val continuation: CancellableContinuation<String>
) : AuthV2Callback {
    override fun onResult(result: MutableMap<String, String>) {
        val authResult = AuthResult(result, true)
        val resultStatus = authResult.resultStatus
        val resultCode = authResult.resultCode
        val authCode = authResult.authCode
        // Both checks must match: "9000" with "200". Any other combination resumes with "" instead
        // of throwing, so callers must treat an empty string as a failed bind.
        if (TextUtils.equals("9000", resultStatus) && TextUtils.equals("200", resultCode)) {
            continuation.resumeWith(Result.success(authCode))
        } else {
            continuation.resumeWith(Result.success(""))
        }
    }
}
