package com.prirator.ui.protal

import com.prirator.repository.DocListRepository

/**
 * 移动任务
 */
internal suspend fun DocsCenterPortalBaseFragment.moveFileTask() {
    (repository as DocListRepository).moveFile(docCommonReq, docOpsParams!!)
}
