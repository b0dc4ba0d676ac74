/*
 * Declares storage operations for wiping an account, clearing a folder's messages, per-folder sync
 * windows and partially downloaded message lists.
 */
package com.melletix.k9.backend.eas

interface ExtraBackendStorage {
    fun wipeAccount()
    fun removeAllMessages(folderId: String)
    fun getSyncWindowForFolder(folderId: String): Int
    fun setSyncWindowForFolder(folderId: String, syncWindow: Int)
    fun getPartiallyDownloadedMessages(folderId: String): List<String>
}
