package com.selnotro.atwork.modules.discussion.manager

import android.content.Context
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate
import kotlinx.coroutines.flow.Flow

interface IDiscussionTemplateManager {

    /** The organisation's templates: from the server when withRemote, then those kept locally when withLocal. */
    fun queryDiscussionTemplates(context: Context, withRemote: Boolean, withLocal: Boolean = true): Flow<List<DiscussionTemplate>>
}
