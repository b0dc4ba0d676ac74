package com.selnotro.atwork.modules.discussion.model

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionMemberTag

/** A member grid item: a member (CONTACT, with the contact) or the add/remove button, maybe under a tag. */
data class DiscussionMemberContactItemInfo(
    val type: DiscussionMemberItemInfoType,
    val tag: DiscussionMemberTag? = null,
    val contactItemVM: ShowListItem? = null
) : IDiscussionMemberItemDisplay {

    constructor(type: DiscussionMemberItemInfoType, shownListItem: ShowListItem?) : this(type, null, shownListItem)

    val shownListItem: ShowListItem?
        get() = contactItemVM

    val contact: ShowListItem?
        get() = contactItemVM
}
