/*
 * Removes one tag from selected discussion members, first on the server and then in the local
 * member store, and emits once when both are done. The discussion is loaded and the request is
 * built from its members. After the request succeeds, the tag is stripped from the same members,
 * which are then written back in one batch. A failed lookup or request throws before any local
 * data changes.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

import com.velbevan.db.service.repository.DiscussionMemberRepository
import com.selnotro.atwork.api.sdk.discussion.requestJson.MapDiscussionTagItem
import com.selnotro.atwork.api.sdk.discussion.requestJson.MapDiscussionTagRequest
import com.selnotro.atwork.api.sdk.discussion.setDiscussionTagMemberMapsSync
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.removeDiscussionTagMemberMaps(
    context: Context,
    discussionId: String,
    mapMembers: List<ShowListItem>,
    mapTagId: String
) {
    val discussionResult = DiscussionManager.getInstance().queryDiscussionResultSync(context, discussionId, false, false)
    val discussion = DiscussionManager.getInstance().getDiscussionFromMultiResult(discussionResult) ?: throw NetworkHttpResultErrorHandler.toException(discussionResult.httpResult)

    // Members are matched to mapMembers by id, so entries not in the discussion are skipped.
    var mapDiscussionItems = discussion.mMemberList.filter {
        mapMembers.any { mapMember -> mapMember.id == it.id }
    }.map {
        MapDiscussionTagItem(it.userId, it.tags)
    }

    mapDiscussionItems.forEach {
        // Blank tags are dropped, then mapTagId is removed once. For example, ["a", "", "t"] with
        // mapTagId "t" becomes ["a"]. Null tags stay null.
        it.tags = it.tags?.filter { item -> !StringUtils.isEmpty(item) }
            ?.toMutableList()
            ?.apply {
                remove(mapTagId)
            }
    }

    val mapDiscussionTagRequest = MapDiscussionTagRequest(mapDiscussionItems = mapDiscussionItems)

    LogUtil.e("handleDiscussionTagMemberMaps remove -> $mapDiscussionTagRequest")

    val result = setDiscussionTagMemberMapsSync(context, discussion.id, mapDiscussionTagRequest)
    // Throwing here leaves the local members untouched.
    if (!result.isRequestSuccess) {
        throw NetworkHttpResultErrorHandler.toException(result)
    }

    val discussionMembersUpdated = discussion.mMemberList.filter {
        mapMembers.any { mapMember -> mapMember.id == it.id }
    }

    discussionMembersUpdated.forEach {
        // This mirrors the server change locally and drops only the first match. Members with null
        // tags are stored unchanged.
        it.tags?.remove(mapTagId)
    }

    DiscussionMemberRepository.getInstance().batchInsertDiscussionMembers(discussionMembersUpdated)

    emit(Unit)
}
