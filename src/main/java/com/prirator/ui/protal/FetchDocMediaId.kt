/*
 * Suspending shortcut that asks the shared repository manager's common repository for a document's
 * media id.
 */
package com.prirator.ui.protal

import com.prirator.api.request.DocCommonReq
import com.prirator.repository.RepositoryManager

suspend fun fetchDocMediaId(req: DocCommonReq): String {
    return RepositoryManager.getInstance().commonRepository.getDocMediaId(req)
}
