/*
 * Holds the source fields of a to-do request, which Gson writes under snake_case keys, and fills
 * the id and content from a chat message. A caller builds the object and then calls
 * initIdAndContentByMessage. For message types that method does not match, the id and content keep
 * their previous values, which are empty strings by default.
 */
package com.selnotro.atwork.api.sdk.discussion.requestJson

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoteMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoticeMessage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TodoSourceReq(@Expose
@SerializedName("source_id")
var sourceId: String = "",

                    @SerializedName("source_type")
                    var sourceType: String = "",

                    @SerializedName("source_time")
                    var sourceTime: Long = 0,

                    @SerializedName("source_content")
                    var sourceContent: String = "",

                    @SerializedName("metadata")
                    var metaData: ArrayList<HashMap<String, String>> = arrayListOf()) : Serializable {

    /**
     * Chooses the id and the content by the message's runtime type. A discussion notice uses the
     * passed discussionId and its text. A note uses its note id and session title. A shared link
     * uses its vote id or delivery id.
     */
    fun initIdAndContentByMessage(discussionId: String, chatPostMessage: ChatPostMessage) {
        if (chatPostMessage is DiscussionNoticeMessage) {
            sourceContent = chatPostMessage.text
            sourceId = discussionId
        } else if (chatPostMessage is DiscussionNoteMessage) {
            sourceContent = chatPostMessage.sessionShowTitle
            val note = chatPostMessage.note
            sourceId = note.noteId.id
        } else if (chatPostMessage is ShareChatMessage) {
            // Only link shares set fields. The share type must match the Link name, ignoring case,
            // and other share types leave the fields unchanged.
            if (ShareChatMessage.ShareType.Link.toString().equals(chatPostMessage.mShareType, true)) {
                val item = chatPostMessage.mArticleItem

                if (chatPostMessage.isVoteUrl) {
                    // Vote links try summary first, then title, then url. Plain links below try
                    // title before summary.
                    sourceContent = item.summary ?: item.title ?: item.url
                    sourceId = chatPostMessage.voteId
                } else {
                    sourceContent = item.title ?: item.summary ?: item.url
                    sourceId = chatPostMessage.deliveryId
                }
            }
        }
    }
}
