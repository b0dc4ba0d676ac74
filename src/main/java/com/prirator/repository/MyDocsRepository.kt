package com.prirator.repository

import com.prirator.api.request.DocCommonReq

/**
 * The list of a volume's root (the "my docs" tab and the aggregate tabs), kept in RepositoryManager
 * under "MyDocsRepositoryTag".
 */
class MyDocsRepository(request: DocCommonReq) : DocListRepository(request)
