/*
 * Models a discussion notice chat message whose title and search text are its `text` field. Its
 * converted form and chat body are not built from its fields but read straight from the stored raw
 * message data.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import com.selnotro.atwork.infrastructure.model.discussion.DiscussionOperator
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DiscussionNoticeMessage : ChatPostMessage() {

    @Expose
    var text = ""

    @Expose
    @SerializedName(value = "IS_NOTICE_MESSAGE")
    var isNoticeMessage = true

    @Expose
    @SerializedName(value = "operator")
    var operator: DiscussionOperator = DiscussionOperator() //操作人

    override fun toConvention(): Map<String, Any?> {
        return originalRawMessageData
    }

    /**
     * Returns the raw data's "body" entry when it is a map. A missing raw map, a missing body or a
     * body that is not a map all give a new empty HashMap.
     */
    override fun getChatBody(): Map<String, Any?> {
        return originalRawMessageData?.get("body") as? Map<String, Any?> ?: HashMap()
    }

    override fun getChatType(): ChatType {
        return ChatType.Text
    }

    override fun getSessionShowTitle(): String {
        return text
    }

    override fun getSearchAbleString(): String {
        return text
    }

    override fun clone(): Any {
        return super.clone()
    }

    override fun needCount(): Boolean {
        return true
    }

    override fun needNotify(): Boolean {
        return true
    }
}
