/*
 * Local storage that a back end syncs into: folders by server id, a folder updater, and extra
 * string and number values by name.
 */
package com.melletix.k9.backend.api

interface BackendStorage {
    fun getFolder(folderServerId: String): BackendFolder

    fun getFolderServerIds(): List<String>

    fun getMoreFolderInfos(): List<FolderMoreInfo>

    fun createFolderUpdater(): BackendFolderUpdater

    fun getExtraString(name: String): String?
    fun setExtraString(name: String, value: String)
    fun getExtraNumber(name: String): Long?
    fun setExtraNumber(name: String, value: Long)
}
