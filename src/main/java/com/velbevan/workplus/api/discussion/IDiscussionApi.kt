/*
 * Loads a group chat by id in three styles (blocking, suspending, or as a Flow), each taking a
 * refresh flag and possibly yielding null.
 */
package com.velbevan.workplus.api.discussion

import android.content.Context
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import kotlinx.coroutines.flow.Flow

/**
 * API：群聊
 */
interface IDiscussionApi {

    fun queryDiscussionSync(context: Context, discussionId: String, refresh: Boolean): Discussion?

    suspend fun queryDiscussionSuspend(context: Context, discussionId: String, refresh: Boolean): Discussion?

    fun queryDiscussionFlow(context: Context, discussionId: String, refresh: Boolean): Flow<Discussion?>
}
