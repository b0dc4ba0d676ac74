package com.selnotro.atwork.api.sdk.discussion.requestJson

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.contact.model.MetaContactData

/**
 * An operation on a discussion's members or on the whole discussion: ops "add", "remove",
 * "admin", "mute-member", "unmute-member", "mute-discussion", "unmute-discussion"; muteUntil the
 * end of a mute in milliseconds (-1: none).
 */
class DiscussionOpsRequest(
    @SerializedName("members")
    val members: List<MetaContactData> = emptyList(),

    @SerializedName("ops")
    val ops: String,

    @SerializedName("mute_until")
    val muteUntil: Long = -1
)
