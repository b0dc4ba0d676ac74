/*
 * Stateless singleton predicate that is true only for items whose type is REMOVE, and it can be
 * passed directly to filter.
 */
package com.selnotro.atwork.modules.discussion.vm

import com.selnotro.atwork.modules.discussion.model.DiscussionMemberContactItemInfo
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberItemInfoType

 object RemoveTypeFilter : (DiscussionMemberContactItemInfo) -> Boolean {
    override fun invoke(info: DiscussionMemberContactItemInfo): Boolean {
        return DiscussionMemberItemInfoType.REMOVE == info.type
    }
}
