package com.selnotro.atwork.modules.discussion.model

/** A row of a member grid: a member, or the "add" / "remove" button. */
enum class DiscussionMemberItemInfoType {
    CONTACT,
    ADD,
    REMOVE
}
