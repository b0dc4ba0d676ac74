/*
 * Runs runnables on the main thread's looper, either right away or after a delay, through one
 * shared Handler.
 */
package com.w6s

import android.os.Handler
import android.os.Looper

val uiHandler = Handler(Looper.getMainLooper())

/**
 * 在主线程延迟执行
 *
 * @param delayMillis 延迟时间
 */
fun delayOnMainThread(delayMillis: Long, runnable: Runnable) {
    uiHandler.postDelayed(runnable, delayMillis)
}

fun runOnMainThread(runnable: Runnable) {
    delayOnMainThread(0, runnable)
}
