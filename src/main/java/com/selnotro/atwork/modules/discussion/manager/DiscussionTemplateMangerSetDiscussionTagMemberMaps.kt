/*
 * Tags a subset of a discussion's members with one tag id, first on the server and then in the
 * local member store. The discussion is loaded through DiscussionManager, and only its members
 * whose id matches an item in mapMembers are kept. Their current tags plus mapTagId go out as a
 * single "adds" request. The same members are updated and batch-inserted locally only after that
 * request succeeds. The flow emits one Unit at the end, and any failure is thrown to the
 * collector.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context
import com.velbevan.db.service.repository.DiscussionMemberRepository
import com.selnotro.atwork.api.sdk.discussion.requestJson.MapDiscussionTagItem
import com.selnotro.atwork.api.sdk.discussion.requestJson.MapDiscussionTagRequest
import com.selnotro.atwork.api.sdk.discussion.setDiscussionTagMemberMapsSync
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import kotlinx.coroutines.flow.flow

internal fun setDiscussionTagMemberMaps(context: Context, discussionId: String, mapMembers: List<ShowListItem>, mapTagId: String) = flow {


    val discussionResult = DiscussionManager.getInstance().queryDiscussionResultSync(context, discussionId, false, false)

    // If no discussion can be taken from the result, the flow fails with the exception built from
    // the result's HTTP outcome.
    val discussion = DiscussionManager.getInstance().getDiscussionFromMultiResult(discussionResult) ?: run{
        throw NetworkHttpResultErrorHandler.toException(discussionResult.httpResult)
    }

    var groupMemberList: List<DiscussionMember> = discussion.mMemberList
    // Members are matched on id, while the request items carry userId; mapMembers entries not in
    // the discussion are ignored.
    groupMemberList = groupMemberList.filter { member: DiscussionMember? -> mapMembers.any { it.id == member?.id } }.toList()


    val mapInfos = groupMemberList.toTypedArray().map {
        MapDiscussionTagItem(it.userId, it.tags)
    }

    mapInfos.forEach {
        // Empty tags are dropped and mapTagId appended; a member whose tags are null is sent with
        // mapTagId alone.
        it.tags = (it.tags ?: listOf()).filter { tag -> !StringUtils.isEmpty(tag) }.toMutableList().also { list ->
            list.add(mapTagId)
        }
    }

    setDiscussionTagMemberMapsSync(context, discussion.id, MapDiscussionTagRequest(adds = mapInfos).apply {
        LogUtil.e("handleDiscussionTagMemberMaps add -> $this")
    }).apply {
        // Throwing here leaves the local store untouched when the server rejects the request.
        if (!this.isRequestSuccess) {
            throw NetworkHttpResultErrorHandler.toException(this)
        }


        // The same filter runs again on the discussion's list, so the local update covers exactly
        // the members that were sent.
        var totalList: List<DiscussionMember> = discussion.mMemberList
        totalList = totalList.filter { member -> mapMembers.any { it.id == member.id } }.toList()

        // Unlike the request items, existing empty tags are kept; each member gets a fresh list,
        // so a null tag list becomes one holding only mapTagId.
        totalList.forEach {
            val aTags: ArrayList<String> = ArrayList(it.tags ?: ArrayList<String>())
            aTags.add(mapTagId)
            it.tags = aTags

        }

        DiscussionMemberRepository.getInstance().batchInsertDiscussionMembers(totalList)
    }



    emit(Unit)
}
