/*
 * Holds one shared instance of each DAO, so callers reach all document tables through a single
 * object.
 */
package com.prirator.data

class DocDaoManager(private val docsDao: DocsDao,
                    private val docConfigDao: DocConfigDao,
                    private val docRoleDao: DocRoleDao,
                    private val docTransferDao: DocTransferDao,
                    private val docCollectionDao: DocCollectionDao,
                    private val volumeDao: VolumeDao) {
    companion object {
        @JvmField
        val instance : DocDaoManager = DocDaoManager(
                DocsDao(), DocConfigDao(), DocRoleDao(), DocTransferDao(), DocCollectionDao(), VolumeDao()
        )

        fun getInstance(): DocDaoManager = instance
    }

    fun docDao() = docsDao

    fun docConfigDao() = docConfigDao

    fun docRoleDao() = docRoleDao

    fun docTransferDao() = docTransferDao

    fun docCollectionDao() = docCollectionDao

    fun volumeDao() = volumeDao
}
