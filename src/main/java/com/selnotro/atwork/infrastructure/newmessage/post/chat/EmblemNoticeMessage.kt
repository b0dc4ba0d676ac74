/*
 * Models a chat post that announces a badge. It carries the badge, its avatar, a display flag and
 * an operation string, and Gson maps each of these from its serialized name. The companion factory
 * builds one from a raw message map: it deserializes the "body" entry, runs the inherited
 * initializers on the whole map and then on the body, and finally re-reads "display_badge". The
 * overrides keep the message out of search, session titles, counts and notifications.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat

import com.selnotro.atwork.infrastructure.model.user.EmblemInfo
import com.selnotro.atwork.infrastructure.model.user.PortraitInfo
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

class EmblemNoticeMessage : ChatPostMessage() {

    @Expose
    @SerializedName("badge")
    var emblemInfo: EmblemInfo? = null

    @Expose
    @SerializedName("badge_avatar")
    var portraitInfo: PortraitInfo? = null


    @Expose
    @SerializedName("display_badge")
    var displayable: Boolean? = null


    @Expose
    @SerializedName("operation")
    var operation: String? = null


    /**
     * Locally created messages get the current time, a random delivery id, display on and an empty
     * operation.
     */
    init {
        deliveryTime = TimeUtil.getCurrentTimeInMillis()
        this.deliveryId = UUID.randomUUID().toString()

        displayable = true

        operation = ""
    }


    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun getChatBody(): Map<String, Any> {
        val result = HashMap<String, Any>()

        // Only what setBasicChatBody writes is sent; the badge fields are not added here.
        setBasicChatBody(result)

        return result
    }

    override fun getChatType(): ChatType {
        return ChatType.EMBLEM_NOTICE
    }

    override fun getSearchAbleString(): String {
        return ""
    }

    override fun getSessionShowTitle(): String {
        return ""
    }

    override fun needCount(): Boolean {
        return false
    }

    override fun needNotify(): Boolean {
        return false
    }

    companion object {

        fun getEmblemNoticeMessageFromJson(jsonMap: Map<String, Any>): PostTypeMessage {
            val gson = Gson()
            // Round-tripping "body" through JSON lets Gson fill the serialized-name fields.
            val jsonVerNotifyMsgStr = gson.toJson(jsonMap["body"])
            val message = gson.fromJson(jsonVerNotifyMsgStr, EmblemNoticeMessage::class.java)

            message.originalRawMessageData = jsonMap

            message.initPostTypeMessageValue(jsonMap)

            // "body" must be a map, or this cast throws.
            val map = jsonMap["body"] as Map<String, Any>

            message.initChatTypeMessageValue(map)

            if (map.containsKey("display_badge")) {
                // Replaces the Gson value: the entry must be a string, and toBoolean returns true
                // only for "true" in any letter case, so "yes" gives false.
                val displayable = map["display_badge"] as String
                message.displayable = displayable.toBoolean()
            }

            return message
        }

    }

}
