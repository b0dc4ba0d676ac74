/*
 * Keeps one idling thread per folder named in updateFolders, each reporting SYNC results as
 * onPushEvent. The idlers map, guarded by this object's lock, is the shared state: a thread loops
 * only while the map still holds its own idler. It ends once that idler is stopped or replaced, or
 * when push is unsupported.
 */
package com.melletix.k9.backend.imap

import android.content.Context
import com.melletix.k9.backend.api.BackendPusher
import com.melletix.k9.backend.api.BackendPusherCallback
import com.melletix.k9.mail.power.WakeLock
import com.melletix.k9.mail.store.imap.IdleRefreshManager
import com.melletix.k9.mail.store.imap.IdleRefreshTimeoutProvider
import com.melletix.k9.mail.store.imap.IdleResult
import com.melletix.k9.mail.store.imap.ImapFolderIdler
import com.melletix.k9.mail.store.imap.ImapStore
import timber.log.Timber

/**
 * Push for an IMAP account: one thread per pushed folder idles on it and reports each change to
 * [callback]; after an error it tries again after [RETRY_DELAY].
 */
internal class ImapBackendPusher(
    private val context: Context,
    private val imapStore: ImapStore,
    private val callback: BackendPusherCallback
) : BackendPusher, IdleRefreshTimeoutProvider {
    private val idleRefreshManager = IdleRefreshManager()
    private val idlers = HashMap<String, ImapFolderIdler>()

    override val idleRefreshTimeoutMs = IDLE_REFRESH_TIMEOUT

    override fun start() {}

    @Synchronized
    override fun updateFolders(folderServerIds: Collection<String>) {
        (idlers.keys - folderServerIds.toSet()).forEach { idlers.remove(it)?.stop() }
        (folderServerIds - idlers.keys).forEach { folderServerId ->
            val idler = ImapFolderIdler.create(idleRefreshManager, WakeLock(context, "ImapFolderIdler $folderServerId"), imapStore, folderServerId, this)
            idlers[folderServerId] = idler
            // A daemon thread does not keep the JVM alive; it carries the same name as the wake
            // lock tag.
            Thread({ idleLoop(folderServerId, idler) }, "ImapFolderIdler $folderServerId").apply { isDaemon = true }.start()
        }
    }

    @Synchronized
    override fun stop() {
        idlers.values.forEach { it.stop() }
        idlers.clear()
    }

    @Synchronized
    override fun reconnect() {
        idlers.values.forEach { it.refresh() }
    }

    private fun idleLoop(folderServerId: String, idler: ImapFolderIdler) {
        while (isActive(folderServerId, idler)) {
            try {
                when (idler.idle()) {
                    IdleResult.SYNC -> callback.onPushEvent(folderServerId)
                    IdleResult.STOPPED -> return
                    IdleResult.NOT_SUPPORTED -> return callback.onPushNotSupported()
                }
            } catch (e: Exception) {
                // A failure after stop, or after this folder's idler was replaced, ends the loop
                // without reporting.
                if (!isActive(folderServerId, idler)) return
                Timber.w(e, "[email][imap] idling on %s failed", folderServerId)
                callback.onPushError(e)
                Thread.sleep(RETRY_DELAY)
            }
        }
    }

    /**
     * The check compares by identity, so a dropped or replaced idler's thread stops at its next
     * check. The lock makes changes from updateFolders and stop visible here.
     */
    @Synchronized
    private fun isActive(folderServerId: String, idler: ImapFolderIdler) = idlers[folderServerId] === idler

    private companion object {
        /**
         * 24 × 60 × 1000 ms = 1,440,000 ms, which is 24 minutes.
         */
        const val IDLE_REFRESH_TIMEOUT = 24 * 60 * 1000L
        const val RETRY_DELAY = 30_000L
    }
}
