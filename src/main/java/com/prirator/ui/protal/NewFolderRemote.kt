package com.prirator.ui.protal

import com.prirator.api.request.DocCommonReq
import com.prirator.repository.BaseRepository
import com.prirator.repository.MyDocsRepository

/**
 * 新建文件夹
 */
internal suspend fun newFolderRemote(myDocsRepository: BaseRepository, request: DocCommonReq) {
    (myDocsRepository as MyDocsRepository).newFileRemote(transfer = null, request)
}
