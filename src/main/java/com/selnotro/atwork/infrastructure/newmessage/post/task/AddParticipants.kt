package com.selnotro.atwork.infrastructure.newmessage.post.task

import com.google.gson.annotations.SerializedName

/**
 * A user added to a task (as executor or follower): the user id with the name and avatar shown
 * for them.
 */
class AddParticipants(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null
)
