/*
 * Sends an app-feature routing error to the shared error handler.
 */
package com.selnotro.atwork.modules.discussion.manager

import com.selnotro.atwork.utils.ErrorHandleUtil

internal fun routeAppFeatureError(e: Throwable) {
    ErrorHandleUtil.handleError(e)
}
