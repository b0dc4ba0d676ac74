/*
 * Publishes discussion lookup as the IDiscussionApi service, registered through @ServiceAnno, so
 * other modules can reach it without depending on DiscussionManager directly. Each method forwards
 * its context, discussion id and refresh flag unchanged to the DiscussionManager singleton,
 * offering the same query as a blocking call, a suspend call or a Flow.
 */
package com.selnotro.atwork.modules.discussion.api

import android.content.Context

import com.velbevan.workplus.api.discussion.IDiscussionApi
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionFlow
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionSuspend
import com.xiaojinzi.component.anno.ServiceAnno

import kotlinx.coroutines.flow.Flow

@ServiceAnno(IDiscussionApi::class)
class DiscussionApi : IDiscussionApi {

    override fun queryDiscussionSync(context: Context, discussionId: String, refresh: Boolean): Discussion? {
        return DiscussionManager.getInstance().queryDiscussionSync(context, discussionId, refresh)
    }

    /**
     * The suspend and Flow forms are extension functions on DiscussionManager, taken from its
     * extension package.
     */
    override suspend fun queryDiscussionSuspend(context: Context, discussionId: String, refresh: Boolean): Discussion? {
        return DiscussionManager.getInstance().queryDiscussionSuspend(context, discussionId, refresh)
    }

    override fun queryDiscussionFlow(context: Context, discussionId: String, refresh: Boolean): Flow<Discussion?> {
        return DiscussionManager.getInstance().queryDiscussionFlow(context, discussionId, refresh)
    }
}
