package com.selnotro.atwork.cordova.plugin.net

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The web page's network requests of one plug-in instance: up to MAX_REQUESTS at once, the rest
 * queued in order; idle threads end after a while. The plug-in shuts it down when the page closes.
 */
class NetworkThreadPool : ThreadPoolExecutor(
    MAX_REQUESTS, MAX_REQUESTS, 30L, TimeUnit.SECONDS, LinkedBlockingQueue()
) {

    init {
        allowCoreThreadTimeOut(true)
        val count = AtomicInteger(1)
        setThreadFactory { runnable ->
            Thread(runnable, "W6sNetworkPlugin-${count.getAndIncrement()}").apply { isDaemon = true }
        }
    }

    companion object {
        const val MAX_REQUESTS = 4
    }
}
