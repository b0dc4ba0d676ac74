package com.selnotro.atwork.api.sdk.discussion.requestJson

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoteMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoticeMessage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 讨论组待办请求结构体 -- 关于 todo source 的内容
 * @param sourceId 源信息 Id
 * @param sourceType 源信息类型
 * @param sourceTime 源信息时间
 * @param sourceContent 源信息内容
 * @param metaData   一些元数据
 */
class TaskTodoSourceReq(
        @Expose
        @SerializedName("source_id")
        var sourceId: String? = null,

        @SerializedName("source_type")
        var sourceType: String? = null,

        @SerializedName("source_time")
        var sourceTime: Long? = null,

        @SerializedName("source_content")
        var sourceContent: String? = null,

        @SerializedName("metadata")
        var metaData: ArrayList<HashMap<String, String>> = ArrayList()
): Parcelable, Serializable {

    /**
     * Chooses id and content by message kind: a notice uses its text and the discussion id, a note
     * uses its session title and note id, and a link share uses its article text. Any other
     * message, or a share that is not a link, leaves both fields as they were.
     */
    fun initIdAndContentByMessage(discussionId: String, chatPostMessage: ChatPostMessage) {
        when(chatPostMessage) {
            // 公告消息处理
            is DiscussionNoticeMessage -> {
                sourceContent = chatPostMessage.text
                sourceId = discussionId
            }

            // 便签消息处理
            is DiscussionNoteMessage -> {
                sourceContent = chatPostMessage.sessionShowTitle
                sourceId = chatPostMessage.note.noteId.id
            }

            is ShareChatMessage -> {
                // The share type is compared case-insensitively against the Link type's string
                // form.
                if (ShareChatMessage.ShareType.Link.toString().equals(chatPostMessage.mShareType, true)) {
                    val articleItem = chatPostMessage.mArticleItem
                    // Vote links prefer the summary and use the vote id, while other links prefer
                    // the title and use the delivery id; both fall back to the url. For example,
                    // with title "T" and summary "S", a vote gives "S" and a plain link gives "T".
                    if (chatPostMessage.isVoteUrl) {
                        val title = articleItem.summary?: (articleItem.title ?: articleItem.url)
                        sourceContent = title
                        sourceId = chatPostMessage.voteId
                    } else {
                        val title = articleItem.title ?: (articleItem.summary?: articleItem.url)
                        sourceContent = title
                        sourceId = chatPostMessage.deliveryId
                    }
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sourceId)
        dest.writeString(sourceType)
        sourceTime.let {
            if (null == it) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
        dest.writeString(sourceContent)
        // Metadata is written as the list length, then for each map its size and its key/value
        // pairs, so [{a=1},{}] becomes 2, 1, "a", "1", 0.
        dest.writeInt(metaData.size)

        metaData.forEach {
            dest.writeInt(it.size)
            for ((key, value) in it) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<TaskTodoSourceReq> {
        override fun createFromParcel(parcel: Parcel): TaskTodoSourceReq {
            val sourceId = parcel.readString()
            val sourceType = parcel.readString()
            val sourceTime = if(0 == parcel.readInt()) { null } else { parcel.readLong() }
            val sourceContent = parcel.readString()

            // The counts read here size the list and each map, and drive exactly as many key/value
            // reads as writeToParcel emitted.
            val metaDataSize = parcel.readInt()
            val metaData = ArrayList<HashMap<String, String>>(metaDataSize)
            for (i in 0 until  metaDataSize) {
                val size = parcel.readInt()
                val hashMap = HashMap<String, String>(size)
                for (j in 0 until size) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    hashMap.put(key, value)
                }
                metaData.add(hashMap)
            }

            return TaskTodoSourceReq(sourceId, sourceType, sourceTime, sourceContent, metaData)
        }

        override fun newArray(size: Int): Array<TaskTodoSourceReq?> {
            return arrayOfNulls(size)
        }
    }
}
