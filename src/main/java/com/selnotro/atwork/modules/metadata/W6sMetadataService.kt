/*
 * Runs remote metadata syncs so that at most one runs per instance at a time and requests made
 * during a run are served after it. Under the instance lock, a pending-request flag, the last
 * success time and a running flag are kept. checkSyncRemote consumes the flag and runs the
 * subclass sync on the IO dispatcher.
 */
package com.selnotro.atwork.modules.metadata

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.w6s.ctxApp

import kotlinx.coroutines.Dispatchers

abstract class W6sMetadataService {
    private var syncMetadataActive = true
    private var lastSyncMetadataTimestamp = -1L
    private var syncMetadataRunning = false

    open fun clear() {
        synchronized(this) {
            syncMetadataActive = true
            lastSyncMetadataTimestamp = -1L
        }
    }

    fun checkSyncRemote() {
        synchronized(this) {
            if (!syncMetadataActive || syncMetadataRunning) {
                return
            }
            syncMetadataActive = false
            syncMetadataRunning = true
        }

        // The flag is consumed when the sync starts; activations made meanwhile set it again and
        // are served once the running sync ends.
        launchSafely(ctxApp.getCoroutineScope(), Dispatchers.IO) {
            var synced = false
            try {
                triggerSyncMetadataSync()
                synced = true
            } finally {
                synchronized(this@W6sMetadataService) {
                    syncMetadataRunning = false
                    if (synced) {
                        lastSyncMetadataTimestamp = System.currentTimeMillis()
                    } else {
                        // A failed sync sets the flag again, but nothing retries until the next
                        // check.
                        syncMetadataActive = true
                    }
                }
            }
            if (synced) {
                checkSyncRemote()
            }
        }
    }

    fun activeAndCheckSyncUserRemark(timestamp: Long) {
        synchronized(this) {
            // Activations older than the last successful sync are ignored. After clear resets it
            // to -1, any nonnegative timestamp passes.
            if (timestamp < lastSyncMetadataTimestamp) {
                return
            }

            syncMetadataActive = true
        }
        checkSyncRemote()
    }

    abstract fun triggerSyncMetadataSync()
}
