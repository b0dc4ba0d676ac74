package com.selnotro.atwork.infrastructure.plugin.face

/** The answer of a face-login request: its result, or the server's (or -1) error code and message. */
interface OnFaceBioResultListener<T> {

    fun onSuccess(result: T)

    fun onFailure(errorCode: Int, errorMsg: String)
}
