/*
 * Interface for push: start it, set which folders are pushed, stop it, or reconnect.
 */
package com.melletix.k9.backend.api

interface BackendPusher {
    fun start()
    fun updateFolders(folderServerIds: Collection<String>)
    fun stop()
    fun reconnect()
}
