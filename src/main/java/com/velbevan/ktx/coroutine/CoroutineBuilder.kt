package com.velbevan.ktx.coroutine

class CoroutineBuilder<T> {
    /**
     * All three hooks start null and stay unset until assigned.
     */
    var onRequest: (suspend () -> T)? = null
    var onSuccess: ((result: T) -> Unit)? = null
    var onError: ((exception: Throwable) -> Unit)? = null

    /** The call form `setOnRequest { }` inside a launchChain block (JVM names kept off the setters'). */
    @JvmName("onRequestBlock")
    fun setOnRequest(block: suspend () -> T) { onRequest = block }

    @JvmName("onSuccessBlock")
    fun setOnSuccess(block: (result: T) -> Unit) { onSuccess = block }
}
