package com.selnotro.atwork.modules.bing.vm

import com.selnotro.atwork.utils.ErrorHandleUtil

internal class BingReplyErrorHandler {
    /**
     * Every reply failure goes to ErrorHandleUtil with no handling here.
     */
    fun run(e: Throwable) {
        ErrorHandleUtil.handleError(e)
    }
}
