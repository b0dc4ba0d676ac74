package com.velbevan.ktx.coroutine

class CoroutineBuilder<T> {
    /**
     * All three hooks start null and stay unset until assigned.
     */
    var onRequest: (suspend () -> T)? = null
    var onSuccess: ((result: T) -> Unit)? = null
    var onError: ((exception: Throwable) -> Unit)? = null
}
