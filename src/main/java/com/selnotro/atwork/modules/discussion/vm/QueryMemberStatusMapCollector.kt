/*
 * Maps each upstream Discussion to a pair of contact lists, non-owner members and admin-role
 * contacts, and emits it downstream, step for step like AdminMembersChatMapCollector.
 */
package com.selnotro.atwork.modules.discussion.vm

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMemberRole

import kotlinx.coroutines.flow.FlowCollector

class QueryMemberStatusMapCollector<T>(private val collector: FlowCollector<Pair<List<ShowListItem>, List<ShowListItem>>>) : FlowCollector<Discussion> {
    override suspend fun emit(value: Discussion) {
        //群管理员列表
        val adminList = value.mMemberList.filter { member -> DiscussionMemberRole.admin == member.role }

        //群成员列表(去除圈主)
        val memberList = value.mMemberContactList.filter { !value.isOwner(it.id) }
        //圈管理员列表
        val adminContactList = value.mMemberContactList.filter { member -> adminList.any { member.id == it.id } }

        // Admins are included in the first list, and the owner is not removed from the second;
        // e.g. contacts A(owner), B, C with B admin emit ([B, C], [B]).
        collector.emit(memberList to adminContactList)
    }
}
