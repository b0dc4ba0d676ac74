package com.prirator.ui.protal

import com.prirator.repository.DocListRepository

/**
 * 复制任务
 */
internal suspend fun DocsCenterPortalBaseFragment.copyFileTask() {
    (repository as DocListRepository).copyFile(docCommonReq, docOpsParams!!)

}
