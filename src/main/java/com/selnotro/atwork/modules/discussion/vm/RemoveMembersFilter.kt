/*
 * Predicate that is true when an item's contact id equals the id of any entry in memberList; it
 * scans the list on each call and returns false when the list is empty.
 */
package com.selnotro.atwork.modules.discussion.vm

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberContactItemInfo

class RemoveMembersFilter(private val memberList: List<ShowListItem>) : (DiscussionMemberContactItemInfo) -> Boolean {
    override fun invoke(info: DiscussionMemberContactItemInfo): Boolean {
        return memberList.any {
            (info.contact?.id) == it.id
        }
    }

}
