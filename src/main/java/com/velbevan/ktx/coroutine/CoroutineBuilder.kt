package com.velbevan.ktx.coroutine

import kotlin.coroutines.Continuation

class CoroutineBuilder<T> {
    /**
     * All three hooks start null and stay unset until assigned.
     */
    var onRequest: ((completion: Continuation<T>) -> Any)? = null
    var onSuccess: ((result: T) -> Unit)? = null
    var onError: ((exception: Throwable) -> Unit)? = null
}
