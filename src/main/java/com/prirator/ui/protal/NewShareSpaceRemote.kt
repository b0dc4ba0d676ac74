package com.prirator.ui.protal

import com.prirator.api.request.DocCommonReq
import com.prirator.repository.VolumeCompatRepository

/**
 * 新建共享空间
 * @param request DocCommonReq
 */
suspend fun newShareSpaceRemote(
    shareSpaceRepository: VolumeCompatRepository,
    request: DocCommonReq
) =
    shareSpaceRepository.onNewShareSpace(request)
