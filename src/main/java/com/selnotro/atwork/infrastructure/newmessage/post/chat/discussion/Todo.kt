/*
 * Holds a to-do item whose @Expose fields map to JSON keys through Gson, and turns it into a chat
 * message used to draw its card. Named entries in the source's metaData, then its sourceMetaData,
 * supply the body type, the body JSON and the related delivery id. parseTodoToFakeMsg picks a
 * builder by body type; if building throws, it falls back to a poll link share.
 * getTodoShowInFeature and getTodoAvatar read the card text and icon from that message. Parceling
 * writes the fields in a fixed order, and the nested Creator must read them back in exactly that
 * order.
 */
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

/**
 * The Creator passes the constructor properties back in when unparcelling; the properties declared
 * in the body are set on the new instance afterwards.
 */
class Todo(

        /**
         * 模型
         */
        @Expose
        @SerializedName("source")
        var source: TodoSource = TodoSource(),

        @Expose
        @SerializedName("participants")
        var doneParticipantIds: ArrayList<String> = arrayListOf(),

        //body_type  body_data relation_delivery
        @Expose
        @SerializedName("attributes")
        var attrs: ArrayList<LinkedHashMap<String, String>> = arrayListOf(),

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
        var inProgressParticipants: LinkedList<TodoParticipant> = LinkedList(),

        @Expose
        @SerializedName("done_participants")
        var doneParticipants: LinkedList<TodoParticipant> = LinkedList(),

        @Expose
        @SerializedName("create_time")
        var createTime: Long = -1L,

        @Expose
        @SerializedName("modify_time")
        var modifyTime: Long = -1L

) : Parcelable, Serializable {


    /**
     * Not a constructor property, so the Creator restores it after construction, along with
     * operationType, operationTime and _doneCount.
     */
    @Expose
    var chatId: String = ""

    /**
     * 1 已完成 2 全真完成  3 删除
     */
    @Expose
    var operationType: Int = 0

    /**
     * 完成/删除时间
     */
    @Expose
    var operationTime = -1L

    /**
     * Takes the first positive value in this order: an explicitly set count, then the "done_count"
     * attribute, then the size of doneParticipantIds. For example, with _doneCount at -1 and the
     * attribute set to "3", the result is 3; with the attribute set to "0", the result is the
     * number of ids.
     */
    var doneCount: Int
        get() {
            return when {
                _doneCount > 0 -> {
                    _doneCount
                }
                getDoneCountFromAttrs() > 0 -> {
                    getDoneCountFromAttrs()
                }
                else -> {
                    doneParticipantIds.size
                }
            }
        }
        set(value) {
            // The raw value is stored as given, but the getter only uses it when it is above 0, so
            // setting 0 or a negative number makes the getter fall through to the other sources.
            _doneCount = value
        }

    /**
     * todo 完成数
     */
    private var _doneCount = -1



    /**
     * 获取已完成的 attr
     */
    fun getDoneCountFromAttrs(): Int {
        // -1 means the count is unknown: no "done_count" entry exists, or its value is missing or
        // not an integer. Only the first matching entry is read.
        var result = -1
        for (map in attrs) {
            if ("done_count" == map["name"]) {
                result = map["value"]?.toIntOrNull() ?: -1
                break
            }
        }

        return result
    }

    /**
     * true  表示已写完待处理
     */
    fun isReadyToDone() : Boolean {
        // operationType is 0 by default, which matches none of the codes 1, 2 or 3, so all three
        // checks are false.
        return 1 == operationType
    }

    /**
     * true  表示已完成
     */
    fun isDone() : Boolean {
        return 2 == operationType
    }

    /**
     * true  表示已删除
     */
    fun isDeleted() : Boolean {
        return 3 == operationType
    }

    /**
     * true  表示待办人是我自己
     */
    fun isMyTodo(): Boolean {
        // Compares the keeper id with the logged-in user id, which is read through the application
        // context.
        return keeper.keeperId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)
    }

    /**
     * 关联消息的id, 从 metaData 或者 sourceMetaData 获取
     */
    fun getRelationDeliveryId(): String {
        // Attribute lookups read source.metaData and source.sourceMetaData, not the attrs list.
        return getValueFormAttrsByName("delivery_id")
    }

    fun getBodyType(): String {
        return getValueFormAttrsByName("body_type")
    }

    fun getBodyData(): String {
        // The key is "body", and its value is the JSON text that the note and share builders
        // parse.
        return getValueFormAttrsByName("body")
    }

    /**
     * 待办卡片上展示的文案内容
     */
    fun getTodoShowInFeature(): String {
        val msg = parseTodoToFakeMsg()
        // msg is null when no builder applies; null falls into the else branch and shows
        // sourceContent.
        val result = when (msg) {
            is ShareChatMessage -> {
                if (msg.isVoteUrl()) {
                    msg.mLinkShareBody?.mSummary ?: ""
                } else {
                    msg.mLinkShareBody?.mTitle ?: ""
                }
            }

            is DiscussionNoteMessage -> {
                // Writes the note title into sourceContent, so later reads of sourceContent,
                // including parceling, see the title.
                source.sourceContent = msg.sessionShowTitle
                msg.sessionShowTitle
            }
            else -> {
                source.sourceContent
            }
        }
        return result
    }

    /**
     * todo 转假消息
     */
    fun parseTodoToFakeMsg(): ChatPostMessage? {
        val bodyType = getBodyType()

        if (!TextUtils.isEmpty(bodyType)
                && ListUtil.isEmpty(source.metaData)
                && ListUtil.isEmpty(source.sourceMetaData)) {
            return null
        }
        // An empty or unknown body type gives null without an exception, so the poll fallback does
        // not run in that case.
        return doParseTodoToFakeMsg(bodyType)
    }


    private fun doParseTodoToFakeMsg(bodyType: String): ChatPostMessage? {
        // Any Throwable raised while building, such as malformed body JSON or a failed cast, is
        // logged and replaced by the fallback result.
        var msg = try {
            doParseTodoToFakeMsgByBodyType(bodyType)
        } catch (e: Throwable) {
            //todo 转假消息出现异常不影响 todo 展示
            Logger.e("[todo]", "todo 转消息异常 ——> " + Log.getStackTraceString(e))
            doParseTodoFakeMsgFallback()
        }

        // Sets the delivery id on every non-null result, whether it came from a builder or from
        // the fallback.
        return msg?.also {
            it.deliveryId = getRelationDeliveryId()
        }
    }

    /**
     * bodyType 为 key 转为不同消息
     */
    private fun doParseTodoToFakeMsgByBodyType(bodyType: String): ChatPostMessage? {
        // Body types are matched exactly; any other value yields null.
        return when (bodyType) {
            "DISCUSSION_NOTE" -> {
                parseNoteMessage()
            }
            "NOTICE", "DISCUSSION_NOTICE" -> {
                parseNoticeMessage()
            }

            "SHARE" -> {
                parseShareMessage()
            }

            else -> {
                null
            }
        }
    }

    /**
     * 待办转消息 兜底逻辑
     */
    private fun doParseTodoFakeMsgFallback(): ShareChatMessage? {
        //sourceType 为 Poll 时, 兜底生成投票链接的分享消息
        if ("Poll".equals(source.sourceType, true)) {

            // Only sourceType "Poll", compared case-insensitively, produces a message: a Link
            // share whose URL is the vote join URL with poll_id set to sourceId and discussion_id
            // set to ownerId. Every other source type gives null.
            return ShareChatMessage().apply {
                deliveryId = getRelationDeliveryId()
                mShareType = ShareChatMessage.ShareType.Link.toString()
                mArticleItem.url = UrlHandleHelper.addParams(
                        AtworkConfig.VOTE_CONFIG.joinUrl,
                        hashMapOf(
                                "poll_id" to source.sourceId,
                                "discussion_id" to owner.ownerId,
                                "w6s_url_source" to "vote"
                        ).toMap()
                )
            }
        }

        return null
    }

    /**
     * 返回待办主头像地址
     */
    fun getTodoAvatar(): String {
        // Builds the message again on each call; a null message gives an empty avatar.
        val resultMsg = parseTodoToFakeMsg() ?: return ""

        return when (resultMsg) {
            is DiscussionNoteMessage -> {
                "icf://w6s_skin_icf_todo_label_discussion_note"
            }

            is DiscussionNoticeMessage -> {
                "icf://w6s_skin_icf_todo_label_discussion_announcement"
            }

            is ShareChatMessage -> {
                if (resultMsg.isVoteUrl()) {
                    "icf://w6s_skin_icf_todo_label_vote"
                } else {
                    resultMsg.mLinkShareBody.mAvatar
                }
            }

            else -> {
                ""
            }
        }

    }


    /**
     * The notice text comes from sourceContent, not from the body JSON.
     */
    private fun parseNoticeMessage(): DiscussionNoticeMessage {
        return DiscussionNoticeMessage().apply {
            deliveryId = getRelationDeliveryId()
            text = source.sourceContent
        }
    }

    private fun parseShareMessage(): ShareChatMessage {
        val shareMessage = ShareChatMessage()
        shareMessage.apply {
            deliveryId = getRelationDeliveryId()
            // The body is parsed into a generic map; the String? casts below throw if those keys
            // hold non-string values, and the caller catches that.
            val resultMap = Gson().fromJson<Map<String, Any>>(getBodyData(), object : TypeToken<Map<String, Any>>() {}.type)

            val displayAvatar = resultMap["display_avatar"] as String?
            val myName = resultMap["my_name"] as String?
            val shareType = resultMap["share_type"] as String?

            mDisplayAvatar = displayAvatar
            mMyName = myName
            mShareType = shareType

            // With the generic map type, Gson parses a nested object as a LinkedTreeMap, so it is
            // turned back into JSON and parsed again as LinkShareBody. A missing or non-object
            // share_message fails the cast.
            val linkShareBodyFinal = Gson().fromJson(Gson().toJson(resultMap["share_message"] as LinkedTreeMap<*, *>), ShareChatMessage.LinkShareBody::class.java)
            mLinkShareBody = linkShareBodyFinal
            mArticleItem.title = linkShareBodyFinal.mTitle
            mArticleItem.url = linkShareBodyFinal.mUrl
            mArticleItem.mCoverUrl = linkShareBodyFinal.mAvatar
            mArticleItem.summary = linkShareBodyFinal.mSummary

            // When isShareLinkType() holds, the literal "{{poll_id}}" in the URL is replaced with
            // sourceId.
            if (isShareLinkType()) {
                mArticleItem.url = mArticleItem.url.replace("{{poll_id}}", source.sourceId)
            }
        }


        return shareMessage
    }

    private fun parseNoteMessage(): DiscussionNoteMessage {
        return DiscussionNoteMessage().apply {
            deliveryId = getRelationDeliveryId()
            // The body must contain the objects "creator" and "note" and the arrays "contents" and
            // "selves"; if any is absent, its cast throws and the fallback runs instead.
            val resultMap = Gson().fromJson<Map<String, Any>>(getBodyData(), object : TypeToken<Map<String, Any>>() {}.type)

            val noteCreator = Gson().fromJson(Gson().toJson(resultMap["creator"] as LinkedTreeMap<*, *>), NoteCreator::class.java)
            creator = noteCreator

            val noteItemContents = Gson().fromJson<ArrayList<NoteItemContent>>(Gson().toJson(resultMap["contents"] as ArrayList<*>), object : TypeToken<ArrayList<NoteItemContent>>() {}.type)
            contents = noteItemContents

            val noteContent =  Gson().fromJson(Gson().toJson(resultMap["note"] as LinkedTreeMap<*, *>), Note::class.java)
            note = noteContent

            val noteItemContentSelfList = Gson().fromJson<ArrayList<NoteItemContent>>(Gson().toJson(resultMap["selves"] as ArrayList<*>), object : TypeToken<ArrayList<NoteItemContent>>() {}.type)
            selves = noteItemContentSelfList
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Todo> = Creator()
    }

    /**
     * Returns the "value" of the first entry in metaData whose "name" matches, if that value is
     * non-empty; otherwise it returns the value from sourceMetaData, or "". For example, an empty
     * body_type in metaData and "SHARE" in sourceMetaData gives "SHARE".
     */
    private fun getValueFormAttrsByName(name: String): String {
        var originValue = ""

        val metaDataValue = source.metaData.firstOrNull {
            return@firstOrNull it["name"] == name
        }

        // Covers both the case where no entry matched (null) and a matching map that has no
        // entries.
        if (!metaDataValue.isNullOrEmpty()) {
            originValue = metaDataValue.get("value") ?: ""
        }

        if (TextUtils.isEmpty(originValue).not()) {
            return originValue
        }

        val sourceMetaDataValue = source.sourceMetaData.firstOrNull {
            return@firstOrNull it["name"] == name
        }

        if (!sourceMetaDataValue.isNullOrEmpty()) {
            originValue = sourceMetaDataValue.get("value") ?: ""
        }

        return originValue
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        source.writeToParcel(dest, flag)

        dest.writeStringList(doneParticipantIds)

        // Each attribute map is written as its entry count followed by alternating keys and
        // values, so the reader knows how many strings to read.
        dest.writeInt(attrs.size)
        attrs.forEach { map ->
            val mapSize = map.size
            dest.writeInt(mapSize)
            map.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }

        dest.writeInt(if (disabled) 1 else 0)

        owner.writeToParcel(dest, flag)
        keeper.writeToParcel(dest, flag)
        todoId.writeToParcel(dest, flag)

        // Participant lists are written as Serializable and read back with a cast to LinkedList.
        dest.writeSerializable(inProgressParticipants)
        dest.writeSerializable(doneParticipants)

        dest.writeLong(createTime)
        dest.writeLong(modifyTime)

        dest.writeString(chatId)
        dest.writeInt(operationType)
        dest.writeLong(operationTime)
        // Writes the raw _doneCount, not the derived getter value, so an unset -1 survives the
        // round trip.
        dest.writeInt(_doneCount)
    }

    class Creator : Parcelable.Creator<Todo> {
        override fun createFromParcel(parcel: Parcel): Todo {
            val source = TodoSource.CREATOR.createFromParcel(parcel)

            val doneParticipantIds = parcel.createStringArrayList()

            // Mirrors the count-then-entries layout written for attrs.
            val attributesSize = parcel.readInt()
            val attrs = ArrayList<LinkedHashMap<String, String>>(attributesSize)

            for (index in 0 until attributesSize) {
                val attrItemSize = parcel.readInt()
                // readString may return null, so the map is built with nullable types and cast to
                // the declared type afterwards.
                val attrItem = LinkedHashMap<String?, String?>(attrItemSize)

                for (mapIndex in 0 until attrItemSize) {
                    attrItem[parcel.readString()] = parcel.readString()
                }
                @Suppress("UNCHECKED_CAST")
                attrs.add(attrItem as LinkedHashMap<String, String>)
            }

            // Any non-zero value reads as true, matching the 1 or 0 written for disabled.
            val isDisabled = parcel.readInt() != 0

            val owner = TodoOwner.CREATOR.createFromParcel(parcel)
            val keeper = TodoKeeper.CREATOR.createFromParcel(parcel)
            val todoId = TodoId.CREATOR.createFromParcel(parcel)

            val inProgressParticipants = parcel.readSerializable() as LinkedList<TodoParticipant>
            val doneParticipants = parcel.readSerializable() as LinkedList<TodoParticipant>

            val createTime = parcel.readLong()
            val modifyTime = parcel.readLong()

            // Body fields are read after the constructor fields, in the same order they were
            // written.
            return Todo(source, doneParticipantIds, attrs, isDisabled, owner, keeper, todoId, inProgressParticipants, doneParticipants, createTime, modifyTime).apply {
                chatId = parcel.readString() ?: ""
                operationType = parcel.readInt()
                operationTime = parcel.readLong()
                // Goes through the setter, which restores _doneCount exactly.
                doneCount = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<Todo?> {
            return arrayOfNulls(size)
        }
    }
}
