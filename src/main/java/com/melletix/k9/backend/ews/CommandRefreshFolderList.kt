/*
 * Reconciles local folders with the server's folder list inside one FolderUpdater session. Each
 * old local folder is paired with the first remote folder it matches by name or by converted type.
 * For each remote folder one pair wins and is re-keyed, and the other pairs are deleted. Unclaimed
 * remote folders are then created or updated, and local folders the server no longer lists are
 * deleted. Every decision uses the local snapshot read before any change.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.backend.api.BackendStorage
import com.melletix.k9.backend.api.FolderInfo
import com.melletix.k9.backend.api.FolderMoreInfo
import com.melletix.k9.backend.ews.api.ExchangeEws
import com.melletix.k9.backend.ews.api.toFolderTypeTypeFallbackOrNull
import com.melletix.k9.mail.FolderType
import com.melletix.k9.mail.store.ews.EwsConfig
import timber.log.Timber

/**
 * Incrementally updates the local folder list: old local folders whose serverId equals their name
 * are migrated to a matching remote folder, the remaining remote folders are created or updated,
 * and leftover old folders are deleted.
 * */
internal class CommandRefreshFolderList(
        private val config: EwsConfig,
        private val backendStorage: BackendStorage
) {

    fun refreshFolderList() {
        val remoteFolders = ExchangeEws.getRemoteFolderInfos(config)

        val moreFolderInfos: List<FolderMoreInfo> = backendStorage.getMoreFolderInfos()
        Timber.d("[email] getMoreFolderInfos : $moreFolderInfos")
        // use closes the updater when the block ends, even if a step throws.
        backendStorage.createFolderUpdater().use { folderUpdater ->
            val oldFolderServerIdWithRemoteInfo = moreFolderInfos
                    .filter { it.serverId == it.name }
                    .map { oldFolderInfo ->
                        val oldFolderServerId = oldFolderInfo.serverId
                        val remoteFolder = remoteFolders.firstOrNull { remoteFolder ->
                            matchFolder(oldFolderServerId, remoteFolder)
                        }
                        oldFolderServerId to remoteFolder
                    }
            Timber.d("[email] oldFolderServerIdWithRemoteInfoNeedMigration: $oldFolderServerIdWithRemoteInfo")

            val folderServerIdsReadyDeleted = mutableListOf<String>()
            oldFolderServerIdWithRemoteInfo.forEach { (oldFolderServerIdChecking, remoteFolderInfo) ->
                if (remoteFolderInfo != null) {
                    // The candidate list always includes the current pair, so maxWith never gets
                    // an empty list; only the winner's old id is read.
                    val (oldServerIdDoMigration) = findOldFolderServerIdWithRemoteInfoToDoMigration(
                            oldFolderServerIdWithRemoteInfo, remoteFolderInfo, moreFolderInfos)
                    Timber.d("[email] oldServerIdDoMigration:$oldServerIdDoMigration oldServerIdChecking: $oldFolderServerIdChecking")
                    // Old folders that matched the same remote folder but lost the choice fall
                    // through to deletion.
                    if (oldServerIdDoMigration == oldFolderServerIdChecking) {
                        folderUpdater.changeFolder(oldFolderServerIdChecking,
                                remoteFolderInfo.serverId, remoteFolderInfo.name, remoteFolderInfo.type)
                        return@forEach
                    }
                }

                // 待删除
                folderServerIdsReadyDeleted.add(oldFolderServerIdChecking)
            }
            Timber.d("[email] folderServerIdsReadyDeleted: $folderServerIdsReadyDeleted")

            Timber.d("[email] getMoreFolderInfos again : ${backendStorage.getMoreFolderInfos()}")
            // Taken from the snapshot, not from the re-read logged above, so re-keyed folders
            // still count under their old ids.
            val newOldFolderServerIds = moreFolderInfos.map { it.serverId }
            // Every old folder is subtracted, matched or not, which leaves only local folders
            // whose serverId differs from their name.
            val migrationOldFolderServerIds = oldFolderServerIdWithRemoteInfo.map { it.first }
            Timber.d("[email] oldFolderServerIdsCheckUpdate: $migrationOldFolderServerIds")
            // 剩下的旧文件夹中除了用作文件夹迁移的文件夹，剩下的都是新添加的文件夹
            val newFolderServerIds: List<String> = newOldFolderServerIds - migrationOldFolderServerIds
            // 服务器新的文件中除了匹配的旧的文件，剩下的都是新添加的文件
            val newFolders = remoteFolders.filter { remoteFolder ->
                // 添加服务器新的用来迁移的旧文件夹忽略
                oldFolderServerIdWithRemoteInfo.none { (_, oldRemoteFolderInfo) ->
                    oldRemoteFolderInfo?.serverId == remoteFolder.serverId
                }
            }
            // 要新添加的新文件夹中
            // 真正完全的新文件夹
            newFolders.filter { remoteFolder ->
                remoteFolder.serverId !in newFolderServerIds
            }.also { newFolders ->
                if (newFolders.isNotEmpty()) {
                    // A remote folder matched by any old folder, even a losing one, is left out of
                    // newFolders and is never created.
                    folderUpdater.createFolders(newFolders)
                }
            }
            // 服务器者想要新添加的文件夹serverId是之前的用来进行文件夹迁移，或者服务器新的文件夹serverId之前文件夹转移过了
            newFolders.filter { remoteFolder ->
                remoteFolder.serverId in newFolderServerIds
            }.also { recreateNewFolders ->
                if (recreateNewFolders.isNotEmpty()) {
                    recreateNewFolders.forEach { recreateNewFolder ->
                        folderUpdater.changeFolder(
                                recreateNewFolder.serverId, recreateNewFolder.name, recreateNewFolder.type)
                    }
                }
            }
            // 其他想新添加的用来进行文件夹迁移的旧文件夹
            folderServerIdsReadyDeleted.addAll(newFolderServerIds - newFolders.map { it.serverId })

            // 删除剩下的多余的旧文件夹
            if (folderServerIdsReadyDeleted.isNotEmpty()) {
                // Example: local folders Work (serverId equals name) and id7; remote ids r1 (named
                // Work), id7 and id9. Work becomes r1, newFolderServerIds is [id7] and newFolders
                // is [id7, id9]. So id9 is created, id7 is updated and nothing is deleted. If id7
                // were gone from the server, it would be deleted here.
                folderUpdater.deleteFolders(folderServerIdsReadyDeleted)
            }

        }

    }
    /**
     * Picks the pair to migrate among those matched to the same remote serverId. A non-REGULAR
     * local type beats REGULAR, then the larger visibleLimit wins, and on a full tie maxWith keeps
     * the earliest pair. Missing local info counts as REGULAR with limit 0, so A (REGULAR, 100)
     * loses to B (non-REGULAR, 25).
     */
    private fun findOldFolderServerIdWithRemoteInfoToDoMigration(
            oldFolderServerIdWithRemoteInfo: List<Pair<String, FolderInfo?>>, remoteFolderInfo: FolderInfo,
            oldFolderInfos: List<FolderMoreInfo>): Pair<String, FolderInfo?> {
        return oldFolderServerIdWithRemoteInfo.filter { (_, oldFolderServerIdRemoteInfo) ->
            oldFolderServerIdRemoteInfo?.serverId == remoteFolderInfo.serverId
        }.maxWith { (oldServerId1), (oldServerId2) ->
                    val oldFolderType1 = (oldFolderInfos.firstOrNull { oldFolderInfo -> oldFolderInfo.serverId == oldServerId1 }?.type ?: FolderType.REGULAR)
                    val oldFolderType2 = (oldFolderInfos.firstOrNull { oldFolderInfo -> oldFolderInfo.serverId == oldServerId2 }?.type ?: FolderType.REGULAR)
                    // This compares two Booleans, so the branch runs only when exactly one of the
                    // two folders is REGULAR.
                    if (FolderType.REGULAR != oldFolderType1 != (FolderType.REGULAR != oldFolderType2)) {
                        // 优先选出非自定义类型的文件夹
                        return@maxWith (FolderType.REGULAR != oldFolderType1).compareTo((FolderType.REGULAR != oldFolderType2))
                    } else {
                        // 都是自定义类型或者都不是自定义类型，那么优先级选择visibleLimit大一点的
                        val visibleLimit1 = (oldFolderInfos.firstOrNull { oldFolderInfo -> oldFolderInfo.serverId == oldServerId1 }?.visibleLimit ?: 0)
                        val visibleLimit2 = (oldFolderInfos.firstOrNull { oldFolderInfo -> oldFolderInfo.serverId == oldServerId2 }?.visibleLimit ?: 0)
                        return@maxWith visibleLimit1.compareTo(visibleLimit2)
                    }
                }
    }

    private fun matchFolder(oldFolderServerId: String, remoteFolder: FolderInfo): Boolean {
        // Matches by equal name, or when the old id converts to the remote folder's type.
        return oldFolderServerId == remoteFolder.name || toFolderTypeTypeFallbackOrNull(oldFolderServerId) == remoteFolder.type
    }
}
