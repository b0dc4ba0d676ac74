package com.velbevan.ktx.coroutine

class CoroutineBuilder<T> {
    /**
     * All three hooks start null and stay unset until assigned.
     */
    var onRequest: (suspend () -> T)? = null
    var onSuccess: ((result: T) -> Unit)? = null
    var onError: ((exception: Throwable) -> Unit)? = null

    /** The builder form of `onRequest = { ... }`. */
    @JvmName("request")
    fun setOnRequest(block: suspend () -> T) {
        onRequest = block
    }

    /** The builder form of `onSuccess = { ... }`. */
    @JvmName("success")
    fun setOnSuccess(block: (result: T) -> Unit) {
        onSuccess = block
    }
}
