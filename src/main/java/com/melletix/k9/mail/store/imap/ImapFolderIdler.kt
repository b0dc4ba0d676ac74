/*
 * Contract for idling on one IMAP folder, with a companion factory that builds the real
 * implementation and hands it a shared connection provider, which reads the connection straight
 * from the folder.
 */
package com.melletix.k9.mail.store.imap

import com.melletix.k9.mail.power.WakeLock

internal interface ImapFolderIdler {
    fun idle(): IdleResult
    fun refresh()
    fun stop()

    companion object {
        private val connectionProvider: ImapConnectionProvider = object : ImapConnectionProvider {
            override fun getConnection(folder: ImapFolder): ImapConnection {
                // Any folder other than RealImapFolder fails with IllegalArgumentException; the
                // check also smart-casts it so its connection can be read.
                require(folder is RealImapFolder)
                return folder.connection
            }
        }

        fun create(
                idleRefreshManager: IdleRefreshManager,
                wakeLock: WakeLock,
                imapStore: ImapStore,
                folderServerId: String,
                idleRefreshTimeoutProvider: IdleRefreshTimeoutProvider
        ): ImapFolderIdler {
            return RealImapFolderIdler(
                    idleRefreshManager,
                    wakeLock,
                    imapStore,
                    connectionProvider,
                    folderServerId,
                    idleRefreshTimeoutProvider
            )
        }
    }
}
