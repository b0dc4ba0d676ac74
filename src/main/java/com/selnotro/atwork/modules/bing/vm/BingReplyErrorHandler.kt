/*
 * Supplies a Flow catch lambda that hands each caught throwable to ErrorHandleUtil through a new
 * handler instance.
 */
package com.selnotro.atwork.modules.bing.vm

import com.selnotro.atwork.utils.ErrorHandleUtil
import kotlinx.coroutines.flow.FlowCollector

internal class BingReplyErrorHandler {
    fun run(e: Throwable) {
        ErrorHandleUtil.handleError(e)
    }
}

internal fun <T> replyBingCatch(): suspend FlowCollector<T>.(Throwable) -> Unit = { BingReplyErrorHandler().run(it) }
