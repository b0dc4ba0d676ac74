package com.melletix.k9.mail.store.imap

import com.melletix.k9.mail.power.WakeLock

/**
 * Waits in IMAP IDLE (RFC 2177) on its folder's connection until the mailbox changes, the idler
 * is stopped, or the server lacks IDLE. The IDLE is ended and started again when the refresh timer
 * runs out or [refresh] is called. The wake lock is held except while waiting.
 */
internal class RealImapFolderIdler(
    private val idleRefreshManager: IdleRefreshManager,
    private val wakeLock: WakeLock,
    private val imapStore: ImapStore,
    private val connectionProvider: ImapConnectionProvider,
    private val folderServerId: String,
    private val idleRefreshTimeoutProvider: IdleRefreshTimeoutProvider
) : ImapFolderIdler {
    private val lock = Any()
    private var connection: ImapConnection? = null
    private var idling = false
    private var donePending = false

    @Volatile
    private var stopped = false

    override fun idle(): IdleResult {
        wakeLock.acquire(WAKE_LOCK_TIMEOUT)
        val folder = imapStore.getFolder(folderServerId)
        try {
            folder.open()
            val connection = connectionProvider.getConnection(folder)
            if (!connection.hasCapability("IDLE")) return IdleResult.NOT_SUPPORTED
            synchronized(lock) { this.connection = connection }
            while (!stopped) {
                if (idleOnce(connection)) return IdleResult.SYNC
            }
            return IdleResult.STOPPED
        } finally {
            synchronized(lock) { connection = null }
            runCatching { folder.close() }
            wakeLock.release()
        }
    }

    /** One IDLE command; true when the mailbox changed. */
    private fun idleOnce(connection: ImapConnection): Boolean {
        val timeout = idleRefreshTimeoutProvider.idleRefreshTimeoutMs
        val tag = synchronized(lock) {
            idling = false
            donePending = stopped
            connection.sendCommand("IDLE")
        }
        connection.setSocketReadTimeout((timeout + READ_TIMEOUT_MARGIN).toInt())
        val timer = idleRefreshManager.startTimer(timeout) { refresh() }
        var changed = false
        try {
            while (true) {
                val response = connection.readResponse()
                wakeLock.acquire(WAKE_LOCK_TIMEOUT)
                when {
                    response.tag == tag -> {
                        if (!response.isOk) throw NegativeImapResponseException("IDLE: ${response.text}")
                        return changed
                    }
                    response.isContinuation -> synchronized(lock) {
                        idling = !donePending
                        if (donePending) connection.sendContinuation("DONE")
                    }
                    response.isUntagged && CHANGE.containsMatchIn(response.text) -> {
                        changed = true
                        endIdle()
                    }
                }
                synchronized(lock) { if (idling) wakeLock.release() }
            }
        } finally {
            timer.cancel(false)
            connection.setSocketReadTimeout(READ_TIMEOUT)
        }
    }

    override fun refresh() {
        endIdle()
    }

    override fun stop() {
        stopped = true
        endIdle()
    }

    /** Sends DONE now when the server is idling, else as soon as it confirms the IDLE. */
    private fun endIdle() {
        synchronized(lock) {
            donePending = true
            if (idling) {
                idling = false
                connection?.sendContinuation("DONE")
            }
        }
    }

    private companion object {
        const val WAKE_LOCK_TIMEOUT = 60_000L
        const val READ_TIMEOUT = 30_000
        const val READ_TIMEOUT_MARGIN = 60_000L
        val CHANGE = Regex("^\\d+ (EXISTS|EXPUNGE|FETCH)", RegexOption.IGNORE_CASE)
    }
}
