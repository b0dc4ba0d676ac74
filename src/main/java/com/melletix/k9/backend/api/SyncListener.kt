/*
 * Progress events of one folder sync. ImapBackend.sync calls syncStarted first, then syncFinished
 * on success or syncFailed on an exception. It never calls syncHeadersStarted, syncHeadersProgress
 * or folderStatusChanged.
 */
package com.melletix.k9.backend.api

interface SyncListener {
    fun syncStarted(folderServerId: String)
    fun syncAuthenticationSuccess()
    fun syncHeadersStarted(folderServerId: String)
    fun syncHeadersProgress(folderServerId: String, completed: Int, total: Int)
    fun syncHeadersFinished(folderServerId: String, totalMessagesInMailbox: Int, numNewMessages: Int)
    fun syncProgress(folderServerId: String, completed: Int, total: Int)
    /**
     * ImapBackend always passes false for isOldMessage.
     */
    fun syncNewMessage(folderServerId: String, messageServerId: String, isOldMessage: Boolean)
    fun syncRemovedMessage(folderServerId: String, messageServerId: String)
    fun syncFlagChanged(folderServerId: String, messageServerId: String)
    fun syncFinished(folderServerId: String)
    fun syncFailed(folderServerId: String, message: String, exception: Exception?)
    fun folderStatusChanged(folderServerId: String)
}
