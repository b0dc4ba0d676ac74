package com.prirator.repository

import com.prirator.api.request.DocCommonReq

/**
 * The list of one folder (request.parentId) inside a volume.
 */
class DocDirRepository(request: DocCommonReq) : DocListRepository(request)
