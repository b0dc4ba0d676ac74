/*
 * Bridges callback-style code and coroutines on Android. It picks a scope for a Context, turns a
 * function that delivers its result through a callback into a suspending call, and wraps launch
 * and async with an exception handler. launchChain runs the builder's onRequest, optionally on
 * another context, and passes the result to onSuccess. Uncaught exceptions reach onError through a
 * CoroutineExceptionHandler.
 */
package com.velbevan.ktx.coroutine

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * A Context that is a LifecycleOwner gets lifecycleScope, which is cancelled on destroy. Any other
 * Context falls back to GlobalScope, which is bound to no lifecycle.
 */
val Context.coroutineScope: CoroutineScope
    get() {
        return if (this is LifecycleOwner) {
            lifecycleScope
        } else {
            GlobalScope
        }
    }

suspend fun <T> (((T) -> Unit) -> Unit).toCoroutine0Function(): (suspend () -> T) = {
    toCoroutine0(this)
}

// Suspends until the callback-style function delivers its result
suspend fun <T> toCoroutine0(function: ((T) -> Unit) -> Unit): T = suspendCancellableCoroutine { continuation ->
    function {
        // A continuation resumes at most once, so a callback fired twice throws
        // IllegalStateException. A callback that is never fired leaves the caller suspended until
        // it is cancelled.
        continuation.resume(it)
    }
}

/**
 * The default handler comes first in the sum, so any CoroutineExceptionHandler already in context
 * overrides it.
 */
fun CoroutineScope.launchSafely(context: CoroutineContext = EmptyCoroutineContext,
                                start: CoroutineStart = CoroutineStart.DEFAULT,
                                exceptionHandler: (CoroutineContext, Throwable) -> Unit = { _ , e ->
                                    Log.e("[coroutine]", "[exception][coroutine] -> ${Log.getStackTraceString(e)}") },
                                block: suspend CoroutineScope.() -> Unit): Job =
        launch(context = CoroutineExceptionHandler { ctx, e ->
            exceptionHandler.invoke(ctx, e)
        } + context, start = start, block = block)

/**
 * Context is composed with the handler in the same order as in launchSafely.
 */
fun <T> CoroutineScope.asyncSafely(context: CoroutineContext = EmptyCoroutineContext,
                                start: CoroutineStart = CoroutineStart.DEFAULT,
                                exceptionHandler: (CoroutineContext, Throwable) -> Unit = { _ , e ->
                                    Log.e("[coroutine]", "[exception][coroutine] -> ${Log.getStackTraceString(e)}") },
                                block: suspend CoroutineScope.() -> T): Deferred<T> =
        async(context = CoroutineExceptionHandler { ctx, e ->
            exceptionHandler.invoke(ctx, e)
        } + context, start = start, block = block)

fun <T> CoroutineScope.launchChain(context: CoroutineContext?, init: CoroutineBuilder<T>.() -> Unit) {
    val cb = CoroutineBuilder<T>().apply(init)
    launch(CoroutineExceptionHandler { _, e ->
        cb.onError?.invoke(e)
    }) {
        val data = if (context != null) {
            // Only the request runs on the given context. onSuccess runs back on the scope's own
            // dispatcher.
            withContext(context) {
                cb.onRequest?.invoke()
            }
        } else {
            cb.onRequest?.invoke()
        }
        // The cast is unchecked because of erasure. If onRequest is null, data is null and that
        // null still goes to onSuccess.
        @Suppress("UNCHECKED_CAST")
        cb.onSuccess?.invoke(data as T)
    }
}

/**
 * This is launchChain with the request moved to Dispatchers.IO.
 */
fun <T> CoroutineScope.launchChainIO(init: CoroutineBuilder<T>.() -> Unit) {
    launchChain(Dispatchers.IO, init)
}
