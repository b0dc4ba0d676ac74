/*
 * Resolves the discussion a source context points to. A discussion already attached to the context
 * is returned directly; otherwise a discussion-type source is looked up by its id on the IO
 * dispatcher.
 */
package com.selnotro.atwork.modules.contact.model

import android.content.Context
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SourceContext.deriveDiscussion(context: Context): Discussion? {
    if (discussion != null) {
        return discussion
    }

    // Any other participant type, or a missing source id, yields null.
    return if (ParticipantType.Discussion == sourceParticipantType) {
        val discussionId = sourceId ?: return null

        withContext(Dispatchers.IO) {
            DiscussionManager.getInstance().queryDiscussionSync(context, discussionId)
        }
    } else {
        null
    }
}
