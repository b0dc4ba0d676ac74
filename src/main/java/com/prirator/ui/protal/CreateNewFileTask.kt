/*
 * Builds a transfer record from the pending chat message and the shared request, then has the
 * doc-list repository create the file from it.
 */
package com.prirator.ui.protal

import com.prirator.repository.DocListRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 新建文件对话框任务
 */
internal suspend fun DocsCenterPortalBaseFragment.createNewFileTask() {
    // Any exception, including a null activity or message, ends as a toast instead of propagating.
    try {
        (repository as DocListRepository).createNewFile(
            activity!!,
            daoManager.docTransferDao()
                .convertFromMessage(docCommonReq, chatPostMessage!!),
            true
        )
    } catch (e: Exception) {
        // 主线程Toast错误
        withContext(Dispatchers.Main) { showFileUploadError(e) }
    }
}
