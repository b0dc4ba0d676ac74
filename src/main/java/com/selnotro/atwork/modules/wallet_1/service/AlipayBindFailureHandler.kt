/*
 * Resumes the continuation with "" whatever the cause, which matches the callback's value for a
 * rejected result.
 */
package com.selnotro.atwork.modules.wallet_1.service

import kotlinx.coroutines.CancellableContinuation

class AlipayBindFailureHandler(
    private val continuation: CancellableContinuation<String>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        continuation.resumeWith(Result.success(""))
    }
}
