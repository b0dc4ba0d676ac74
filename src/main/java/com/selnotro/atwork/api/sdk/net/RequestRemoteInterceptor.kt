package com.selnotro.atwork.api.sdk.net

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds back repeated remote requests: a request id is marked while it is in flight (or while the
 * server asked to wait) and becomes legal again once unmarked or once the mark is older than the
 * interval; when it finishes, the time of its answer is kept.
 */
object RequestRemoteInterceptor {

    /** How long a mark holds a request back when the caller names no interval: the network timeout. */
    private const val DEFAULT_INTERVAL = 30 * 1000L

    private val interceptedTimes = ConcurrentHashMap<String, Long>()

    private val responseTimes = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun addInterceptRequestId(requestId: String) {
        interceptedTimes[requestId] = System.currentTimeMillis()
    }

    @JvmStatic
    fun removeInterceptRequestId(requestId: String) {
        interceptedTimes.remove(requestId)
    }

    /** True when the request may go out: not marked, or marked longer ago than interval (ms). */
    @JvmStatic
    @JvmOverloads
    fun checkLegal(requestId: String, interval: Long = DEFAULT_INTERVAL): Boolean {
        val markedAt = interceptedTimes[requestId] ?: return true
        return System.currentTimeMillis() - markedAt > interval
    }

    /** The request got its answer: the mark goes, the answer's time is kept. */
    @JvmStatic
    fun transferInterceptRequestId2ResponseId(requestId: String) {
        interceptedTimes.remove(requestId)
        responseTimes[requestId] = System.currentTimeMillis()
    }

    /** When the request last got its answer (0: never), so requests never answered come first. */
    @JvmStatic
    fun getInterceptResponseData(requestId: String): Long = responseTimes[requestId] ?: 0L
}
