package com.selnotro.atwork.modules.discussion.model

/** A row of the member-tag manager list: a tag title or a member grid item. */
interface IDiscussionMemberItemDisplay
