/*
 * Carries an error code and message as a throwable, logs the message through Logger, and shows a
 * toast chosen by the code.
 */
package com.prirator.exception

import com.selnotro.atwork.infrastructure.utils.Logger
import com.prirator.utli.showErrorToast
import com.prirator.utli.showNoAuthToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extends Error rather than Exception, so catch (e: Exception) blocks do not catch it.
 */
class DocError(var errorCode: Int, var errorMsg: String) : Error(errorMsg) {

    fun log2File() {
        Logger.d(DocError::class.java.name, errorMsg)
    }

    fun uploadLog() {
        log2File()
    }

    suspend fun showCommonErrorToast() {

        // Codes 400 to 499 inclusive, such as 403, show the no-permission toast. Any other code,
        // such as 500, is passed to showErrorToast.
        if (errorCode in 400..499) {
            withContext(Dispatchers.Main) {
                // 没有权限提示
                showNoAuthToast()
            }
        } else {
            withContext(Dispatchers.Main) {
                showErrorToast(errorCode)
            }
        }
    }

    override fun toString(): String {
        return "DocError(errorCode=$errorCode, errorMsg='$errorMsg')"
    }


}
