/*
 * Turns a server error code into a localized message, falling back to the message passed in for
 * unknown codes. The result is shown as a toast on the main thread.
 */
package com.selnotro.meet.api.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.meet.api.R

object WpErrorMessageUtils {

@JvmStatic
fun getErrorMsg(context: Context, code: Int, message: String?): String? {
    // Codes 10001, 10101, 10102 and 40000 share one string. Any unlisted code returns message,
    // which may be null.
    return when (code) {
        -1 -> context.getString(R.string.error_common)
        10001, 10101, 10102, 40000 -> context.getString(R.string.wp_meet_auth_fail_error)
        10002 -> context.getString(R.string.wp_no_data_permission)
        10104 -> context.getString(R.string.wp_verify_failed)
        20001 -> context.getString(R.string.wp_meet_not_exist)
        30001 -> context.getString(R.string.wp_meet_close)
        30002 -> context.getString(R.string.wp_host_mismatch)
        30003 -> context.getString(R.string.wp_meet_not_start)
        40101 -> context.getString(R.string.wp_parameter_invalid)
        50000 -> context.getString(R.string.wp_system_error)
        50201 -> context.getString(R.string.wp_remote_call_exception)
        else -> message
    }
}

@JvmStatic
fun showErrorMessage(context: Context, code: Int, message: String? = null){
    // Posting to the main looper lets callers on any thread show the toast, and the message is
    // resolved inside the runnable.
    Handler(Looper.getMainLooper()).post(Runnable {
        val errorMessage = getErrorMsg(context,code, message)
        // A null or empty result, such as an unknown code with no message, shows the generic error
        // instead.
        if (TextUtils.isEmpty(errorMessage)) {
            AtworkToast.showToast(context.getString(R.string.error_common))
        } else {
            AtworkToast.showToast(errorMessage)
        }
    })
}
}
