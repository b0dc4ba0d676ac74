package com.selnotro.atwork.modules.metadata

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.w6s.ctxApp

import kotlinx.coroutines.Dispatchers

abstract class W6sMetadataService {
    private var syncMetadataActive = true
    private var lastSyncMetadataTimestamp = -1L

    open fun clear() {
        syncMetadataActive = true
        lastSyncMetadataTimestamp = -1L
    }

    fun checkSyncRemote() {
        if (!syncMetadataActive) {
            return
        }

        // The flag is reset only after the sync ends, so calls made meanwhile can launch another
        // sync.
        launchSafely(ctxApp.getCoroutineScope(), Dispatchers.IO) {
            triggerSyncMetadataSync()
            syncMetadataActive = false
            lastSyncMetadataTimestamp = System.currentTimeMillis()
        }
    }

    fun activeAndCheckSyncUserRemark(timestamp: Long) {
        // Activations older than the last finished sync are ignored. Before the first sync, -1
        // lets any non-negative timestamp through.
        if (timestamp < lastSyncMetadataTimestamp) {
            return
        }

        syncMetadataActive = true
        checkSyncRemote()
    }

    abstract fun triggerSyncMetadataSync()
}
