/*
 * Emits locally stored discussion templates first, when asked for and present, then lets
 * DiscussionTemplateManger load remote ones through the same collector, so a collector may see two
 * lists.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

import com.velbevan.db.service.repository.DiscussionTemplateRepository
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate
import com.selnotro.db.util.ListUtil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun queryDiscussionTemplates(tryLocal: Boolean, tryRemote: Boolean, context: Context): Flow<List<DiscussionTemplate>> = flow {
    if (tryLocal) {
        val localData = DiscussionTemplateRepository.queryDiscussionTemplateList()

        if (!ListUtil.isEmpty(localData)) {

            emit(localData)
        }
    }

    // With both flags false, the flow completes without emitting anything.
    if (!tryRemote) {
        return@flow
    }

    DiscussionTemplateManger.queryDiscussionTemplatesFromRemote(context, this)
}
