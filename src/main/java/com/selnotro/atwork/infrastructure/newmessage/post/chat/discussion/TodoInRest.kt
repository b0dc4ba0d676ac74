package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.w6s.ctxApp
import java.io.Serializable
import java.util.LinkedList

class TodoInRest(

    @Expose
    @SerializedName("source")
    var source: TodoSource = TodoSource(),

    @Expose
    @SerializedName("participants")
    var doneParticipantIds: MutableList<TodoParticipant> = ArrayList(),

    @Expose
    @SerializedName("attributes")
    var attrs: ArrayList<LinkedHashMap<String, String>> = ArrayList(),

    @Expose
    @SerializedName("disabled")
    var disabled: Boolean = true,

    @Expose
    @SerializedName("owner")
    var owner: TodoOwner = TodoOwner(),

    @Expose
    @SerializedName("keeper")
    var keeper: TodoKeeper = TodoKeeper(),

    @Expose
    @SerializedName("todo_id")
    var todoId: TodoId = TodoId(),

    @Expose
    @SerializedName("in_progress_participants")
    var inProgressParticipants: LinkedList<TodoParticipant> =  LinkedList<TodoParticipant>(),

    @Expose
    @SerializedName("done_participants")
    var doneParticipants: LinkedList<TodoParticipant> =  LinkedList<TodoParticipant>(),

    @Expose
    @SerializedName("create_time")
    var createTime: Long = -1.toLong(),

    @Expose
    @SerializedName("modify_time")
    var modifyTime: Long = -1.toLong()

) : Parcelable, Serializable {

    /**
     * Set outside the JSON constructor mapping; 1, 2 and 3 are read by isReadyToDone, isDone and
     * isDeleted.
     */
    @Expose
    var operationType: Int = 0


    @Expose
    var chatId: String = ""

    @Expose
    var operationTime: Long = -1.toLong()

    /**
     * -1 means no explicit count has been set, and the doneCount getter then looks elsewhere.
     */
    private var _doneCount: Int = -1

    /**
     * Resolves in priority order: a positive explicit value, then a positive "done_count"
     * attribute, then the size of doneParticipants. For example, with _doneCount -1, a
     * "done_count" of "0" and two done participants, the result is 2; setting 0 never overrides
     * the other sources.
     */
    var doneCount: Int
        set(value) {
            _doneCount = value
        }
        get() {
            if (_doneCount > 0) {
                return _doneCount
            }

            if (getDoneCountFromAttrs() > 0) {
                return getDoneCountFromAttrs()
            }

            return doneParticipants.size
        }


    /**
     * Returns the value of the first attribute named "done_count" as an Int, or -1 when that
     * attribute is absent or its value is not a valid integer.
     */
    fun getDoneCountFromAttrs(): Int {
        attrs.forEach {
            if ("done_count" == it["name"]) {
                return it["value"]?.toIntOrNull() ?: -1
            }
        }

        return -1
    }

    fun isReadyToDone(): Boolean {
        return 1 == operationType
    }

    /**
     * 完成
     */
    fun isDone(): Boolean {
        return 2 == operationType
    }

    /**
     * 删除
     */
    fun isDeleted(): Boolean {
        return 3 == operationType
    }

    fun asTodo(): Todo {
        return Todo().apply {
            this@TodoInRest.doneParticipants.forEach {
                doneParticipantIds.add(it.id.participantId)
            }

            attrs = this@TodoInRest.attrs
            chatId = this@TodoInRest.chatId
            createTime = this@TodoInRest.createTime
            disabled = this@TodoInRest.disabled
            doneCount = this@TodoInRest.doneCount
            doneParticipants = this@TodoInRest.doneParticipants
            inProgressParticipants = this@TodoInRest.inProgressParticipants
            keeper = this@TodoInRest.keeper
            modifyTime = this@TodoInRest.modifyTime
            operationTime = this@TodoInRest.operationTime
            operationType = this@TodoInRest.operationType
            owner = this@TodoInRest.owner

            this.attrs = this@TodoInRest.attrs
            source = this@TodoInRest.source
            this.todoId = this@TodoInRest.todoId
        }
    }

    fun isMyTodo() : Boolean {
        // True only when the keeper's id equals the id of the user currently logged in.
        return keeper.keeperId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)
    }

    fun getRelationDeliveryId() : String {
        return getValueFormAttrsByName("delivery_id")
    }

    fun getBodyType() : String {
        return getValueFormAttrsByName("body_type")
    }

    fun getBodyData() : String {
        return getValueFormAttrsByName("body")
    }

    /**
     * Falls back to source.sourceContent when no message can be built. A note message also writes
     * its sessionShowTitle back into source.sourceContent, so calling this method changes the
     * object.
     */
    fun getTodoShowInFeature() : String? {
        return parseTodoToFakeMsg()?.let {
            when(it) {
                is ShareChatMessage -> {
                    // A vote link shows the share body's summary, and any other link shows its
                    // title.
                    if (it.isVoteUrl()) {
                        it.mLinkShareBody?.mSummary ?: ""
                    } else {
                        it.mLinkShareBody?.mTitle ?: ""
                    }
                }
                is DiscussionNoteMessage -> {
                    this.source.sourceContent = it.sessionShowTitle
                    it.sessionShowTitle
                }
                else -> {
                    this.source.sourceContent
                }
            }

        } ?: this.source.sourceContent
    }

    /**
     * The body type comes from the source metadata, not from attrs.
     */
    fun parseTodoToFakeMsg() : ChatPostMessage? {
        val bodyType = getBodyType()
        if (!TextUtils.isEmpty(bodyType)
            && ListUtil.isEmpty(source.metaData)
            && ListUtil.isEmpty(source.sourceMetaData)) {
            return null
        }

        return doParseTodoToFakeMsg(bodyType)
    }

    private fun doParseTodoToFakeMsg(bodyType: String): ChatPostMessage? {
        // Any Throwable from the typed parsers, such as a missing key, a failed cast or bad JSON,
        // is logged and replaced by the poll fallback, which may itself return null.
        return try {
            doParseTodoToFakeMsgByBodyType(bodyType)
        } catch (e: Throwable) {
            Logger.e("[todo]", "todo 转消息异常 ——> ${Log.getStackTraceString(e)}")
            doParseTodoFakeMsgFallback()
        }
            ?.apply {
                // Stamps the delivery id on whichever message came back, including the fallback
                // one.
                this.deliveryId = getRelationDeliveryId()
            }
    }

    /**
     * An unknown or empty body type gives null here without throwing, so the fallback is not tried
     * in that case.
     */
    private fun doParseTodoToFakeMsgByBodyType(bodyType: String): ChatPostMessage? {
        return when (bodyType) {
            "DISCUSSION_NOTICE", "NOTICE" -> {
                parseNoticeMessage()
            }
            "SHARE" -> {
                parseShareMessage()
            }
            "DISCUSSION_NOTE" -> {
                parseNoteMessage()
            }
            else -> {
                null
            }
        }
    }

    private fun doParseTodoFakeMsgFallback(): ChatPostMessage? {
        // The source type is compared case-insensitively, so "poll" and "POLL" also match.
        if ("Poll".equals(source.sourceType, true)) {
            return ShareChatMessage().apply {
                deliveryId = getRelationDeliveryId()
                mShareType = ShareChatMessage.ShareType.Link.toString()
                mArticleItem.apply {
                    // Builds the vote page URL from the configured base, adding the source id as
                    // poll_id and the owner id as discussion_id.
                    url = UrlHandleHelper.addParams(AtworkConfig.VOTE_CONFIG.joinUrl, hashMapOf(
                        "poll_id" to source.sourceId,
                        "discussion_id" to owner.ownerId,
                        "w6s_url_source" to "vote"
                    ).toMap())
                }
            }
        }

        return null
    }

    /**
     * Picks an icon URI by message type; a share that is not a vote uses the share body's own
     * avatar, and an empty string is returned when no message can be built.
     */
    fun getTodoAvatar() : String {
        var todoAvatar = ""
        parseTodoToFakeMsg()?.let {
            todoAvatar = when(it) {
                is DiscussionNoteMessage -> {
                    "icf://w6s_skin_icf_todo_label_discussion_note"
                }
                is DiscussionNoticeMessage -> {
                    "icf://w6s_skin_icf_todo_label_discussion_announcement"
                }
                is ShareChatMessage -> {
                    if (it.isVoteUrl()) {
                       "icf://w6s_skin_icf_todo_label_vote"
                    } else {
                        it.mLinkShareBody.mAvatar
                    }
                }
                else -> {
                    ""
                }
            }
        }

        return todoAvatar
    }

    private fun parseNoticeMessage(): DiscussionNoticeMessage {
        return DiscussionNoticeMessage().apply {
            deliveryId = getRelationDeliveryId()
            text = source.sourceContent
        }
    }

    /**
     * Expects the "body" metadata to be a JSON object whose "share_message" member is itself an
     * object. That member is serialized again and parsed into LinkShareBody, and its fields are
     * copied into the article item.
     */
    private fun parseShareMessage(): ShareChatMessage {
        val bodyData = getBodyData()
        return ShareChatMessage().apply {
            deliveryId = getRelationDeliveryId()
            // If bodyData is empty or malformed, this parse or the casts below throw, and the
            // caller's catch handles it.
            Gson().fromJson<Map<String, Any>>(bodyData, object: TypeToken<Map<String, Any>>() {}.type).apply {
                mDisplayAvatar = this["display_avatar"] as String?
                mMyName = this["my_name"] as String?
                mShareType = this["share_type"] as String?

                val shareMsg = Gson().fromJson(Gson().toJson(this["share_message"] as LinkedTreeMap<*, *>), ShareChatMessage.LinkShareBody::class.java)

                mLinkShareBody = shareMsg

                mArticleItem.apply {
                    title = shareMsg.mTitle
                    url = shareMsg.mUrl
                    mCoverUrl = shareMsg.mAvatar
                    summary = shareMsg.mSummary
                }
            }

            if (isShareLinkType()) {
                // Link shares may carry a "{{poll_id}}" placeholder in their URL, which is
                // replaced by the source id; for example, a URL ending in id={{poll_id}} with
                // sourceId "42" ends up as id=42.
                mArticleItem.url = mArticleItem.url.replace("{{poll_id}}", source.sourceId)
            }
        }
    }

    /**
     * Converts the "creator" and "note" objects and the "contents" and "selves" arrays of the body
     * JSON into typed values by serializing each one again with Gson. A missing key makes its cast
     * throw, and doParseTodoToFakeMsg catches that.
     */
    private fun parseNoteMessage(): DiscussionNoteMessage {
        val bodyData = getBodyData()
        return DiscussionNoteMessage().apply {
            deliveryId = getRelationDeliveryId()
            Gson().fromJson<Map<String, Any>>(bodyData, object: TypeToken<Map<String, Any>>() {}.type).apply {
                val creatorJson = Gson().fromJson(Gson().toJson(this["creator"] as LinkedTreeMap<*, *>), NoteCreator::class.java)
                creator = creatorJson

                val contentsJson = Gson().fromJson<ArrayList<NoteItemContent>>(Gson().toJson(this["contents"] as ArrayList<*>), object: TypeToken<ArrayList<NoteItemContent>>() {}.type)
                contents = contentsJson

                val noteJson = Gson().fromJson(Gson().toJson(this["note"] as LinkedTreeMap<*, *>), Note::class.java)
                note = noteJson

                val selvesJson = Gson().fromJson<ArrayList<NoteItemContent>>(Gson().toJson(this["selves"] as ArrayList<*>), object: TypeToken<ArrayList<NoteItemContent>>() {}.type)
                selves = selvesJson
            }
        }
    }

    /**
     * Looks up the entry with a matching "name" first in source.metaData and then in
     * source.sourceMetaData, returning its "value" or an empty string. For example, an empty
     * body_type in metaData and "SHARE" in sourceMetaData gives "SHARE"; each element must be a
     * HashMap, or the cast throws.
     */
    private fun getValueFormAttrsByName(name: String) : String {
        var value: String? = null;
        source.metaData.find {
            (it as HashMap<*, *>)["name"] == name
        }?.let { element ->
            value = (element as HashMap<*, *>)["value"] as String?
        }

        if (!TextUtils.isEmpty(value)) {
            return value ?: ""
        }

        source.sourceMetaData.find {
            (it as HashMap<*, *>)["name"] == name
        }?.let { element ->
            value = (element as HashMap<*, *>)["value"] as String?
        }

        return value ?: ""
    }

    override fun describeContents() = 0


    /**
     * The write order here is the contract for Creator.createFromParcel: any field added, removed
     * or reordered must change both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        source.writeToParcel(out, flags)
        out.writeInt(doneParticipantIds.size)
        for(i in doneParticipantIds) {
            i.writeToParcel(out, flags)
        }
        // Each attribute map is written as its entry count followed by key and value strings, so
        // the reader can rebuild maps of any size.
        out.writeInt(attrs.size)
        for(i in attrs) {
            out.writeInt(i.size)
            for ((key, value) in i.entries) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        // Parcel has no boolean write here, so the flag is stored as 1 or 0.
        out.writeInt(if (disabled) 1 else 0)

        owner.writeToParcel(out, flags)
        keeper.writeToParcel(out, flags)
        todoId.writeToParcel(out, flags)
        out.writeSerializable(inProgressParticipants)
        out.writeSerializable(doneParticipants)
        out.writeLong(createTime)
        out.writeLong(modifyTime)
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TodoInRest> = Creator()
    }

    class Creator : Parcelable.Creator<TodoInRest> {

        override fun createFromParcel(source: Parcel): TodoInRest {

            val todoSource: TodoSource = TodoSource.CREATOR.createFromParcel(source)
            val doneParticipantsSize = source.readInt()

            val doneParticipantIds = ArrayList<TodoParticipant>(doneParticipantsSize)

            for (i in 0 until doneParticipantsSize) {
                doneParticipantIds.add(TodoParticipant.CREATOR.createFromParcel(source))
            }

            val metaDataSize = source.readInt()
            val metaData = ArrayList<LinkedHashMap<String, String>>(metaDataSize)
            for (i in 0 until metaDataSize) {
                val size = source.readInt()
                val attr = LinkedHashMap<String, String>(size)
                for (j in 0 until size) {
                    attr[source.readString()] = source.readString()
                }

                metaData.add(attr)
            }

            // Any nonzero int is read back as true, matching the 1 or 0 written for disabled.
            val disable = 0 != source.readInt()

            val ownerAndFrame = TodoOwner.CREATOR.createFromParcel(source)
            val keeper = TodoKeeper.CREATOR.createFromParcel(source)
            val todoId = TodoId.CREATOR.createFromParcel(source)
            val inProgressParticipant =  source.readSerializable() as LinkedList<TodoParticipant>
            val doneParticipants =  source.readSerializable() as LinkedList<TodoParticipant>
            val createTime = source.readLong()
            val modifyTime = source.readLong()

            return TodoInRest(
                source = todoSource,
                doneParticipantIds = doneParticipantIds,
                attrs = metaData,
                disabled = disable,
                owner = ownerAndFrame,
                keeper = keeper,
                todoId = todoId,
                inProgressParticipants = inProgressParticipant,
                doneParticipants = doneParticipants,
                createTime = createTime,
                modifyTime = modifyTime
                )
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<TodoInRest?>(size)
    }
}
