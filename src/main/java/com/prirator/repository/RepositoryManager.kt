/*
 * Keeps one process-wide registry of repositories keyed by string tags. A lookup reads the map
 * first. On a miss it falls back to initRepository, which builds and caches an instance for the
 * four tags it knows and returns null for any other tag. Repositories stored with setRepository
 * win over built ones. removeRepository or clear drops entries, so the next lookup builds a fresh
 * instance.
 */
package com.prirator.repository

import com.prirator.DocExecutors
import com.prirator.data.DocDaoManager

class RepositoryManager {
    companion object {
        private val instance = RepositoryManager()

        fun getInstance() = instance
    }

    /**
     * Maps each tag to a repository and holds both the entries set by callers and the ones created
     * lazily by initRepository.
     */
    private val absentRepository = HashMap<String, BaseRepository>()

    /**
     * 保存BaseRepository到队列中
     *
     * @param repositoryTag repository标识
     * @param repository repository内容
     */
    fun setRepository(repositoryTag: String, repository: BaseRepository) {
        absentRepository[repositoryTag] = repository
    }

    /**
     * 根据仓库标签获取仓库
     *
     * @param repositoryTag 仓库标签
     * @return repository 仓库存储内容
     */
    fun getRepository(repositoryTag: String): BaseRepository? {
        return absentRepository[repositoryTag] ?: initRepository(repositoryTag)
    }

    /**
     * 获取通用仓库
     *
     * @return repository 仓库存储内容
     */
    fun getCommonRepository(): CommonRepository {
        // The cast throws if setRepository stored a different repository type under this tag.
        return absentRepository["CommonRepositoryTag"] as CommonRepository?
                ?: initRepository("CommonRepositoryTag") as CommonRepository
    }

    fun getDownloadingTransferRepository(): DownloadingTransferRepository {
        return absentRepository["DownloadingRepositoryTag"] as DownloadingTransferRepository? ?: initRepository("DownloadingRepositoryTag") as DownloadingTransferRepository
    }

    // the property forms most callers use
    val commonRepository: CommonRepository
        /**
         * The JvmName is needed because the default getter name would clash on the JVM with the
         * getCommonRepository function above.
         */
        @JvmName("commonRepositoryOf") get() = getCommonRepository()

    val downloadingTransferRepository: DownloadingTransferRepository
        @JvmName("downloadingTransferRepositoryOf") get() = getDownloadingTransferRepository()

    /**
     * 根据仓库标签删除仓库
     *
     * @param repositoryTag 仓库标签
     */
    fun removeRepository(repositoryTag: String) {
        absentRepository.remove(repositoryTag)
    }

    /**
     * 清空仓库列表
     */
    fun clear() {
        absentRepository.clear()
    }

    /**
     * 根据标签创建仓库并缓存，未知标签返回null
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun initRepository(repositoryTag: String): BaseRepository? {
        // Each branch puts the new instance into the map itself, so a second lookup with the same
        // tag returns the same object. The uploading entry uses the tag "UploadingRepository",
        // without the Tag suffix the others have.
        val newRepository = when (repositoryTag) {
            "CommonRepositoryTag" -> CommonRepository().apply { absentRepository[repositoryTag] = this }
            "UploadingRepository" -> UploadingTransferRepository(DocExecutors.getInstance(), DocDaoManager.getInstance()).apply { absentRepository[repositoryTag] = this }
            "DownloadingRepositoryTag" -> DownloadingTransferRepository(DocExecutors.getInstance(), DocDaoManager.getInstance()).apply { absentRepository[repositoryTag] = this }
            "DoneTransferRepositoryTag" -> DoneTransferRepository().apply { absentRepository[repositoryTag] = this }
            else -> null
        }

        return newRepository
    }

}
