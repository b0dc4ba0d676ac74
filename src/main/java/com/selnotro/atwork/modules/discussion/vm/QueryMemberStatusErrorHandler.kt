/*
 * Suspending hook that hands any Throwable to ErrorHandleUtil.handleError unchanged.
 */
package com.selnotro.atwork.modules.discussion.vm

import com.selnotro.atwork.utils.ErrorHandleUtil

suspend fun queryMemberStatusErrorHandler(e: Throwable) {
    ErrorHandleUtil.handleError(e)
}
