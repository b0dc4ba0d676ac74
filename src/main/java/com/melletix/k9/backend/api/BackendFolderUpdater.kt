package com.melletix.k9.backend.api

import com.melletix.k9.mail.FolderType
import java.io.Closeable

interface BackendFolderUpdater : Closeable {
    fun createFolders(folders: List<FolderInfo>)
    fun deleteFolders(folderServerIds: List<String>)
    fun changeFolder(folderServerId: String, name: String, type: FolderType)
    /** Moves the local folder [oldServerId] to [newServerId], keeping its messages. */
    fun changeFolder(oldServerId: String, newServerId: String, name: String, type: FolderType)
}
