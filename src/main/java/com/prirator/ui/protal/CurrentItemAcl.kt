package com.prirator.ui.protal

import com.prirator.api.request.DocCommonReq
import com.prirator.repository.RepositoryManager

/**
 * 当前item acl
 * @param request DocCommonReq
 */
internal suspend fun currentItemAcl(request: DocCommonReq) =
    RepositoryManager.getInstance().commonRepository.getCurrentItemAcl(request)
