/*
 * Emits at once whether any discussion template is stored locally. Only when none is stored does
 * it then sync templates, after the collector has already received false.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context
import com.velbevan.db.service.repository.DiscussionTemplateRepository
import kotlinx.coroutines.flow.flow

fun haveAnyDiscussionTemplates(context: Context) = flow {
    val haveAnyTemplate = (DiscussionTemplateRepository.queryDiscussionTemplateCount() != 0)
    emit(haveAnyTemplate)
    
    if (!haveAnyTemplate) {
        DiscussionTemplateManger.syncDiscussionTemplates(context)
    }
    
}
