package com.selnotro.atwork.modules.discussion.model

import com.selnotro.atwork.infrastructure.model.ShowListItem

/**
 * A picker action on the discussion's members: up to selectLimitCount (-1 no limit), the preset
 * contacts picked at the start, and the contacts shown but not to be picked (disableIds or
 * disabledContacts, e.g. the admins already set or the owner who can't be banned).
 */
fun DiscussionMemberSelectControlAction(
    discussionId: String,
    selectLimitCount: Int = -1,
    disableIds: List<ShowListItem> = emptyList(),
    presetContacts: List<ShowListItem> = emptyList(),
    disabledContacts: MutableList<ShowListItem> = mutableListOf(),
): DiscussionMemberSelectControlAction = DiscussionMemberSelectControlAction().apply {
    this.discussionId = discussionId
    max = selectLimitCount
    setSelectedContacts(presetContacts)
    this.disabledContacts = disableIds + disabledContacts
}
