/*
 * Turns an exception into its HTTP status code and shows an upload-error toast for that code.
 */
package com.prirator.ui.protal

import com.selnotro.atwork.api.sdk.util.toHttpResult
import com.prirator.utli.showFileUploadErrorToast

/**
 * Toast 错误提示
 * @param e Exception
 */
internal suspend fun showFileUploadError(e: Exception) {
    showFileUploadErrorToast(e.toHttpResult().httpStatusCode)
}
