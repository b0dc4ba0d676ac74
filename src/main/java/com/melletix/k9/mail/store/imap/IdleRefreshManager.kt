package com.melletix.k9.mail.store.imap

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Runs the refresh timers of the idlers that share it, on one background thread. */
class IdleRefreshManager {
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "IdleRefreshManager").apply { isDaemon = true } }

    /** Runs [callback] once after [timeout] milliseconds, unless the returned timer is cancelled first. */
    fun startTimer(timeout: Long, callback: () -> Unit): ScheduledFuture<*> =
        executor.schedule(Runnable { callback() }, timeout, TimeUnit.MILLISECONDS)
}
