package com.selnotro.atwork.modules.discussion.model

import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionMemberTag

/** The title row of a member tag: its name and the member count label, e.g. "(3)". */
data class DiscussionMemberTagItemInfo(
    val tag: DiscussionMemberTag,
    val tagTitle: String,
    val tagCount: String
) : IDiscussionMemberItemDisplay
