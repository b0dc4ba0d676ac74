package com.velbevan.ktx.coroutine

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 与 Context.coroutineScope 相同: LifecycleOwner 用其 lifecycleScope, 其他 Context 用 GlobalScope
 */
fun Context.getCoroutineScope(): CoroutineScope = coroutineScope

/**
 * launchChainIO 的非扩展写法: launchChainIO(scope) { onRequest = ...; onSuccess = ... }
 */
fun <T> launchChainIO(scope: CoroutineScope, init: CoroutineBuilder<T>.() -> Unit) {
    scope.launchChainIO(init)
}

/**
 * launchSafely 的非扩展写法: launchSafely(scope, Dispatchers.IO) { ... }
 */
fun launchSafely(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launchSafely(context = context, block = block)

/**
 * getCoroutineScope 的非扩展写法: getCoroutineScope(context)
 */
@JvmName("coroutineScopeOf")
fun getCoroutineScope(context: Context): CoroutineScope = context.getCoroutineScope()
