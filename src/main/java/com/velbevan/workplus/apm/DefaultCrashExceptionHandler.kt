package com.velbevan.workplus.apm

import com.selnotro.atwork.infrastructure.utils.LogUtil

/**
 * Logs an uncaught exception, then hands it to the handler that was installed before (the
 * platform's, which ends the process).
 */
class DefaultCrashExceptionHandler : Thread.UncaughtExceptionHandler {

    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        LogUtil.e("[apm][crash]", "uncaught exception in thread ${thread.name}", throwable)
        previousHandler?.uncaughtException(thread, throwable)
    }
}
