package com.selnotro.atwork.api.sdk.auth

import com.selnotro.atwork.api.sdk.NetWorkFailListener

/**
 * Callbacks of the asynchronous login calls.
 */
interface LoginAsyncNetService {

    /** The answer of the password check: true when the password is right. */
    interface OnAuthListener : NetWorkFailListener {
        fun onAuth(success: Boolean)
    }
}
