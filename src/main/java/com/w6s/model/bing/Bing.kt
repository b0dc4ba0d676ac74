/*
 * Models a Bing item that Gson fills from JSON by its SerializedName keys and that Android passes
 * between components as a Parcelable. The current user's own state (starred, confirmed, last read)
 * is not kept on the Bing itself. It lives on the member entry whose id matches the logged-in
 * user, and foundMeInMembers looks that entry up again on every access. If the user has no entry,
 * those getters return false and the setters change nothing. writeToParcel and
 * Creator.createFromParcel must keep the exact same field order, and lists and the metadata map
 * are written as a count followed by their items.
 */
package com.w6s.model.bing

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.selnotro.atwork.infrastructure.model.SourceType
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.extension.getAppContext
import com.google.gson.annotations.SerializedName

/**
 * The defaults let Gson or callers build an empty instance, with delayTrigger and remindTrigger
 * starting at -1. bingCardType has no SerializedName, so Gson matches it by its field name.
 */
class Bing(
    @SerializedName("attachments")
    var attachments: ArrayList<BingAttachment> = arrayListOf(),
    @SerializedName("bing_domain")
    var bingDomain: String = "",
    @SerializedName("bing_id")
    var bingId: String = "",
    @SerializedName("bing_time")
    var bingTime: Long = 0L,
    @SerializedName("channel")
    var channel: String = "",
    @SerializedName("close_time")
    var closeTime: Long = 0L,
    @SerializedName("closed")
    var closed: Boolean = false,
    @SerializedName("content")
    var content: BingContent = BingContent(),
    @SerializedName("content_type")
    var contentType: String = "",
    @SerializedName("conversation")
    var conversation: BingConversation = BingConversation(),
    @SerializedName("create_time")
    var createTime: Long = 0L,
    @SerializedName("hyperlinks")
    var hyperlinks: ArrayList<BingHyperlink> = arrayListOf(),
    @SerializedName("members")
    var members: ArrayList<BingMember> = arrayListOf(),
    @SerializedName("metadata")
    var metadata: HashMap<String, String> = hashMapOf(),
    @SerializedName("modify_time")
    var modifyTime: Long = 0L,
    @SerializedName("owner")
    var owner: BingOwner = BingOwner(),
    @SerializedName("reply_policy")
    var replyPolicy: String = "",
    @SerializedName("reply_time")
    var replyTime: Long = 0L,
    @SerializedName("reply_count")
    var replyCount: Int = 0,
    @SerializedName("delay_trigger")
    var delayTrigger: Long = -1,
    @SerializedName("remind_trigger")
    val remindTrigger: Long = -1,
    var bingCardType: Int = 0
) : Parcelable {
    // selected is not written to the parcel, so it comes back false after parceling.
    var selected = false

    // The comparison ignores case, so "text" and "Text" also count as a text Bing.
    val isTextBing: Boolean get() = contentType.equals("TEXT", true)


    val ownerId: String get() = owner.id

    // Compares the owner id with the current user through User.isYou, using the application
    // context.
    fun isBingCreator() = User.isYou(getAppContext(), owner.id)

    // The JvmName gives Java callers a getter name that does not clash with the JVM signature of
    // the isBingCreator() function.
    @get:JvmName("isBingCreatorValue")
    val isBingCreator: Boolean get() = isBingCreator()

    val myBingName: String get() {
        return metadata["my_name"] ?: ""
    }

    val discussionName: String get() {
        return metadata["discussion_name"] ?: ""
    }

    val discussionId: String get() {
        return ""
    }

    // Only the exact string "1" means global scope; a missing, empty or any other value gives
    // false.
    val isDiscussionGlobalScope: Boolean get() {
        val scope = metadata["discussion_scope"]
        if (TextUtils.isEmpty(scope)) {
            return false
        }
        return "1" == scope
    }

    // Enum valueOf throws IllegalArgumentException if conversation.type is not the name of a
    // SourceType constant.
    val sourceType: SourceType get() = SourceType.valueOf(conversation.type)

    val sourceId get() = conversation.id


    val isStarred: Boolean get() = foundMeInMembers()?.starred ?: false

    // If the current user has no member entry, the setter does nothing, so star still reads false
    // afterwards.
    var star: Boolean
        get() = isStarred
        set(star) {
            foundMeInMembers()?.starred = star
        }

    // Exposes the setter to Java as setIsStar, and it forwards to the star setter.
    @set:JvmName("setIsStar")
    var isStar: Boolean
        get() = isStarred
        set(value) {
            star = value
        }

    val isConfirmed: Boolean get() = foundMeInMembers()?.confirmed ?: false

    // Example: lastReadTime 500 and replyTime 400 gives true. With no member entry, -1 is compared
    // instead, so the default replyTime of 0 gives false.
    val isRead: Boolean get() = (foundMeInMembers()?.lastReadTime ?: -1L) > replyTime

    // Setting lastReadTime to now makes isRead true as long as replyTime is earlier than the
    // current time.
    fun markAsRead() {
        foundMeInMembers()?.let {
            it.lastReadTime = TimeUtil.getCurrentTimeInMillis()
        }
    }

    // Sets both confirmed and confirmTime, but only when the user's entry exists; confirmTime is
    // the sort key used by confirmList.
    fun markAsConfirm() {
        foundMeInMembers()?.let {
            it.confirmed = true
        }
        foundMeInMembers()?.let {
            it.confirmTime = TimeUtil.getCurrentTimeInMillis()
        }
    }


    val messageId: String? get() {
        return metadata["message_id"]
    }


    // True only for a non-creator whose delayTrigger is now or later. The default of -1 lies in
    // the past, so it gives false.
    fun isBingNotStar(): Boolean {
        return !isBingCreator() && delayTrigger >= TimeUtil.getCurrentTimeInMillis()
    }

    @get:JvmName("isBingNotStarValue")
    val isBingNotStar: Boolean get() = isBingNotStar()


    // Keeps members who confirmed, plus the current user whether confirmed or not, and drops role
    // "o" ignoring case. The newest confirmTime comes first, and a new list is built on each
    // access.
    val confirmList get() = members
        .filter {
            (it.confirmed || User.isYou(
                getAppContext(),
                it.memberId.memberId
            )) && !it.role.equals("o",true)
        }
        .sortedByDescending { it.confirmTime }
        .toMutableList()


    // Holds the remaining non-"o" members: those not confirmed who are not the current user.
    val unConfirmList get() = members
        .filter { !it.confirmed && !User.isYou(getAppContext(), it.memberId.memberId)&& !it.role.equals("o",true)}
        .toMutableList()

    // The comparison is exact and case-sensitive.
    fun isUnicast() = replyPolicy == "unicast"

    @get:JvmName("isUnicastValue")
    val isUnicast: Boolean get() = isUnicast()

    // A replyTime of -1 means there is no reply. Otherwise the result is true when the user's
    // lastReadTime is before replyTime, for example 100 against 200. A missing entry gives false.
    fun newReply(): Boolean {
        if (replyTime == -1L) {
            return false
        }
        foundMeInMembers()?.apply {
            return this.lastReadTime < replyTime
        }
        return false
    }

    // the member entry of the currently logged-in user, if any
    private fun foundMeInMembers(): BingMember? {
        // Matches on the member's id, while confirmList and unConfirmList match on
        // memberId.memberId.
        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(getAppContext())
        return members.find { it.id == loginUserId }
    }

    override fun describeContents(): Int {
        return 0
    }

    // This order is the contract with createFromParcel. closed is written as 1 or 0.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(attachments.size)
            for (i in attachments) {
                i.writeToParcel(this, flags)
            }
            writeString(bingDomain)
            writeString(bingId)
            writeLong(bingTime)
            writeString(channel)
            writeLong(closeTime)
            writeInt(if (closed) 1 else 0)
            content.writeToParcel(this, flags)
            writeString(contentType)
            conversation.writeToParcel(this, flags)
            writeLong(createTime)
            writeInt(hyperlinks.size)
            for (i in hyperlinks) {
                i.writeToParcel(this, flags)
            }
            writeInt(members.size)
            for (i in members) {
                i.writeToParcel(this, flags)
            }
            // The map goes out as a count and then key/value pairs; the reader rebuilds a new
            // HashMap, so iteration order does not matter.
            writeInt(metadata.size)
            for (entry in metadata.entries) {
                writeString(entry.key)
                writeString(entry.value)
            }
            writeLong(modifyTime)
            owner.writeToParcel(this, flags)
            writeString(replyPolicy)
            writeLong(replyTime)
            writeInt(replyCount)
            writeLong(delayTrigger)
            writeLong(remindTrigger)
            writeInt(bingCardType)
        }
    }

    class Creator : Parcelable.Creator<Bing> {
        override fun createFromParcel(parcel: Parcel): Bing {
            // Attachments are read first and on their own, because they lead the parcel before any
            // constructor argument.
            val attachments = arrayListOf<BingAttachment>()
            parcel.apply {
                for (i in 0 until readInt()) {
                    attachments.add(BingAttachment.CREATOR.createFromParcel(this))
                }
            }
            return parcel.run {
                // Kotlin evaluates named arguments in the order they are written, so the reads
                // follow the sequence of writeToParcel. Each readString()!! throws
                // NullPointerException if a null string was written.
                Bing(
                    attachments = attachments,
                    bingDomain = readString()!!,
                    bingId = readString()!!,
                    bingTime = readLong(),
                    channel = readString()!!,
                    closeTime = readLong(),
                    closed = readInt() != 0,
                    content = BingContent.CREATOR.createFromParcel(this),
                    contentType = readString()!!,
                    conversation = BingConversation.CREATOR.createFromParcel(this),
                    createTime = readLong(),
                    hyperlinks = arrayListOf<BingHyperlink>().apply {
                        for (i in 0 until readInt()) {
                            // this@run refers to the parcel, because inside apply this is the list
                            // being filled.
                            add(BingHyperlink.CREATOR.createFromParcel(this@run))
                        }
                    },
                    members = arrayListOf<BingMember>().apply {
                        for (i in 0 until readInt()) {
                            add(BingMember.CREATOR.createFromParcel(this@run))
                        }
                    },
                    metadata = hashMapOf<String, String>().apply {
                        for (i in 0 until readInt()) {
                            // A null key or value read from the parcel becomes an empty string.
                            this[readString() ?: ""] = readString() ?: ""
                        }
                    },
                    modifyTime = readLong(),
                    owner = BingOwner.CREATOR.createFromParcel(parcel),
                    replyPolicy = readString()!!,
                    replyTime = readLong(),
                    replyCount = readInt(),
                    delayTrigger = readLong(),
                    remindTrigger = readLong(),
                    bingCardType = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<Bing?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Bing> = Creator()
    }
}
