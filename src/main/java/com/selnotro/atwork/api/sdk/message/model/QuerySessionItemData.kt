package com.selnotro.atwork.api.sdk.message.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil

/** One conversation of the user's session list as the server keeps it, with its last message. */
class QuerySessionItemData {

    @SerializedName("participant_id")
    var participantId: String? = null

    @SerializedName("participant_domain")
    var participantDomain: String? = null

    @SerializedName("participant_type")
    var participantType: String? = null

    @SerializedName("unread")
    var unread: Int = 0

    @SerializedName("last_message")
    var lastMessageJson: Map<String, Any>? = null

    /** The last message, read by [parseLastMessage]. */
    @Transient
    var lastMessage: PostTypeMessage? = null

    fun parseLastMessage() {
        lastMessage = MessageCovertUtil.covertJsonMapToMessage(lastMessageJson)
    }
}
