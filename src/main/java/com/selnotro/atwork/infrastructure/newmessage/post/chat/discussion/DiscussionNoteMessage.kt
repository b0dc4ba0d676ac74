/*
 * Models a discussion-note chat message. Gson fills the note, its creator and the item lists from
 * the message body, and the companion factory then sets the base-class values. The same data
 * serves three uses: a full text for titles and search, a shorter view that lists only one user's
 * items, and a DiscussionNote model. isExpand chooses between the full and short views, and the
 * short view uses the message's `from` as the user.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.text.TextUtils
import com.selnotro.atwork.infrastructure.R
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.w6s.ctxApp
import com.w6s.model.discussion.DiscussionNote
import com.w6s.model.discussion.DiscussionNoteItemContent
import com.w6s.model.discussion.DiscussionNoteParticipant

class DiscussionNoteMessage : ChatPostMessage() {
    @Expose
    @SerializedName(value = "recipient_count")
    var recipientCount = 0 //参与讨论笔记人数

    @Expose
    @SerializedName(value = "contents")
    var contents = arrayListOf<NoteItemContent>() //笔记内容

    @Expose
    @SerializedName(value = "creator")
    var creator: NoteCreator = NoteCreator() //笔记创造者

    @Expose
    @SerializedName(value = "note")
    var note: Note = Note() //笔记

    @Expose
    @SerializedName(value = "selves")
    var selves = arrayListOf<NoteItemContent>() //自己笔记

    override fun getChatType(): ChatType {
        return ChatType.Text
    }

    /**
     * The keys match the JSON names of creator, contents, note and selves; recipientCount is not
     * put in the body.
     */
    override fun getChatBody(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["creator"] = creator
        map["contents"] = contents
        map["note"] = note
        map["selves"] = selves
        return map
    }

    /**
     * The session title and the search text (getSearchAbleString) both use the full text and never
     * the short view.
     */
    override fun getSessionShowTitle(): String {
        return getShowContent()
    }

    override fun clone(): Any {
        return super.clone()
    }

    var isExpand = false

    /**
     * Only notes with more than two items are shortened. With two or fewer, the full text comes
     * back whatever userId is.
     */
    fun getCollapseMessage(userId: String): String {
        if (contents.size > 2) {
            return getCollapseContent(userId)
        }
        return getShowContent()
    }

    override fun getSearchAbleString(): String {
        return getShowContent()
    }

    override fun needCount(): Boolean {
        return true
    }

    override fun needNotify(): Boolean {
        return true
    }

    /**
     * The short view is keyed to the message's own `from`, so it lists the sender's items.
     */
    fun getCurrentDisplayContent(): String {
        return if (isExpand) {
            getShowContent()
        } else {
            getCollapseMessage(from)
        }
    }

    /**
     * Empty parts are left out, and a blank line comes before the first item. For example, topic
     * "Lunch", no format, items ["rice","noodles"] and no remark give
     * "Lunch\n\n1.rice\n2.noodles".
     */
    private fun getShowContent(): String {
        val content: StringBuilder = java.lang.StringBuilder()
        val size = note.topic.length
        if (size > 0) {
            content.append(note.topic)
            content.append("\n")
        }
        if (note.format.isNotEmpty()) {
            content.append(ctxApp.getString(R.string.message_example) + " " + note.format)
            content.append("\n")
        }
        for (i in 0 until contents.size) {
            content.append("\n" + (i + 1) + "." + contents[i].content)
        }
        if (note.remark.isNotEmpty()) {
            content.append("\n\n" + note.remark)
        }
        return content.toString()
    }

    /**
     * The header is the same as the full text. A blank line and the expand label follow, then only
     * the items whose participant userId matches. Numbers keep each item's position in the full
     * list, so a user who wrote the 2nd and 4th of four items gets "2.…" and "4.…".
     */
    private fun getCollapseContent(userId: String): String {
        val content: StringBuilder = java.lang.StringBuilder()
        val size = note.topic.length
        if (size > 0) {
            content.append(note.topic)
            content.append("\n")
        }
        if (note.format.isNotEmpty()) {
            content.append(ctxApp.getString(R.string.message_example) + " " + note.format)
            content.append("\n")
        }
        content.append("\n")
        content.append(ctxApp.getString(R.string.message_expand))
        content.append("\n")
        var mContentNum = 0
        for (i in 0 until contents.size) {
            if (contents[i].participant.userId == userId) {
                mContentNum++
                content.append("\n" + (i + 1) + "." + contents[i].content)
            }
        }
        // If the user wrote no items, or all of them, the builder is dropped and the full text is
        // returned instead.
        if (mContentNum == 0 || mContentNum == contents.size) {
            return getShowContent()
        }
        if (note.remark.isNotEmpty()) {
            content.append("\n\n" + note.remark)
        }
        return content.toString()
    }

    /**
     * createTime is set from the current clock, not from any field of the message.
     */
    fun covertToDiscussionNote(): DiscussionNote {
        val discussionNote = DiscussionNote()
        discussionNote.createTime = System.currentTimeMillis()
        discussionNote.discussionCreator.apply {
            this.avatar = this@DiscussionNoteMessage.creator.avatar
            this.domainId = this@DiscussionNoteMessage.creator.domainId
            this.userId = this@DiscussionNoteMessage.creator.userId
            this.name = this@DiscussionNoteMessage.creator.username
        }
        discussionNote.discussionNoteId.apply {
            this.id = this@DiscussionNoteMessage.note.noteId.id
            this.discussionId = this@DiscussionNoteMessage.note.noteId.discussionId
            this.domainId = this@DiscussionNoteMessage.note.noteId.domainId
        }
        discussionNote.format = this@DiscussionNoteMessage.note.format
        discussionNote.topic = this@DiscussionNoteMessage.note.topic
        discussionNote.remark = this@DiscussionNoteMessage.note.remark

        // For every attr map that holds "participants" as any value, its "value" entry is parsed
        // as an Int (null becomes 0). If several maps match, the last one wins.
        if (this@DiscussionNoteMessage.note.attrs.isNotEmpty()) {
            this@DiscussionNoteMessage.note.attrs.forEach {
                if (it.containsValue("participants")) {
                    val value = it["value"]
                    val intValue = value?.toInt() ?: 0
                    discussionNote.participant = intValue
                }
            }
        }
        // recorder is the running position index given to each item detail.
        var recorder = 0
        // When a format exists, it goes in first at position 0 as an item by the creator, with its
        // participant userId and its type both set to "Example". Content items then start at 1.
        // Four contents give positions 0 to 4 with a format, or 0 to 3 without one.
        if (!TextUtils.isEmpty(this@DiscussionNoteMessage.note.format)) {
            discussionNote.discussionNoteItemDetails.add(
                DiscussionNoteItemContent(
                    DiscussionNoteParticipant(
                        this@DiscussionNoteMessage.creator.userId,
                        this@DiscussionNoteMessage.creator.username,
                        this@DiscussionNoteMessage.creator.domainId,
                    ).apply {
                        this.userId = "Example"
                    },
                    this@DiscussionNoteMessage.note.format, recorder, "", -1L
                ).apply {
                    this.type = "Example"
                }
            )
            recorder += 1
        }
        // Content items are copied in list order, each keeping its own participant and createTime.
        for (noteContent in this@DiscussionNoteMessage.contents) {
            val discussionNoteItemContent = DiscussionNoteItemContent(
                DiscussionNoteParticipant(
                    noteContent.participant.userId,
                    noteContent.participant.userName,
                    noteContent.participant.domainId
                ), noteContent.content, recorder, "", noteContent.createTime
            )
            discussionNote.discussionNoteItemDetails.add(discussionNoteItemContent)
            recorder += 1
        }
        return discussionNote
    }

    companion object {
        /**
         * The "body" entry is turned back into JSON and parsed into this class, then the
         * base-class values are set from the whole map and from the body. The body must be a Map,
         * or the cast below throws ClassCastException.
         */
        fun getDiscussionNoteMessageFromJson(jsonMap: Map<String, Any>): DiscussionNoteMessage {
            val message: DiscussionNoteMessage =
                Gson().fromJson<DiscussionNoteMessage>(
                    Gson().toJson(jsonMap["body"]),
                    DiscussionNoteMessage::class.java
                )
            message.initPostTypeMessageValue(jsonMap)
            message.initChatTypeMessageValue(jsonMap["body"] as Map<String, Any>)
            return message
        }
    }
}
