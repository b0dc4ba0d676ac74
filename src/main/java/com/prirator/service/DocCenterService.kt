/*
 * Builds a request from the selected DocShower's volume, owner and item fields, then asks the
 * repository registered as CommonRepositoryTag for that item's role result.
 */
package com.prirator.service

import android.app.Activity
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocRoleResp
import com.prirator.model.DocShower
import com.prirator.repository.CommonRepository
import com.prirator.repository.RepositoryManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取当前选中文档所拥有的权限
 */
suspend fun getCurrentDocAcl(activity: Activity, shower: DocShower): DocRoleResp.Result {
    return withContext(Dispatchers.IO){
        // The builder and repository call run under Dispatchers.IO, so a main-thread caller
        // suspends instead of blocking. If the tag maps to another repository type, the cast
        // throws.
        val docCommonReq = DocCommonReq.Builder(activity)
            .volumeId(shower.volumeId())
            .volumeType(shower.volumeType())
            .ownerCode(shower.ownerCode())
            .itemId(shower.itemId)
            .build()
        (RepositoryManager.getInstance()
            .getRepository("CommonRepositoryTag") as CommonRepository)
            .getCurrentItemAcl(docCommonReq)
    }
}
