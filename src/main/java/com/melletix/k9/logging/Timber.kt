/*
 * Forwards each call, at verbose, debug, info, warning or error level and with or without a
 * throwable, unchanged to timber.log.Timber. The varargs are spread so the format arguments arrive
 * as separate values.
 */
package com.melletix.k9.logging

/**
 * The mail engine's logging facade; every call goes to the app's timber log.
 */
object Timber {
    @JvmStatic
    fun v(message: String?, vararg args: Any?) = timber.log.Timber.v(message, *args)

    @JvmStatic
    fun v(t: Throwable?, message: String?, vararg args: Any?) = timber.log.Timber.v(t, message, *args)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = timber.log.Timber.d(message, *args)

    @JvmStatic
    fun d(t: Throwable?, message: String?, vararg args: Any?) = timber.log.Timber.d(t, message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = timber.log.Timber.i(message, *args)

    @JvmStatic
    fun i(t: Throwable?, message: String?, vararg args: Any?) = timber.log.Timber.i(t, message, *args)

    @JvmStatic
    fun w(message: String?, vararg args: Any?) = timber.log.Timber.w(message, *args)

    @JvmStatic
    fun w(t: Throwable?, message: String?, vararg args: Any?) = timber.log.Timber.w(t, message, *args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = timber.log.Timber.e(message, *args)

    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any?) = timber.log.Timber.e(t, message, *args)

    /**
     * Logs only the throwable, with no message text.
     */
    @JvmStatic
    fun e(t: Throwable?) = timber.log.Timber.e(t)
}
