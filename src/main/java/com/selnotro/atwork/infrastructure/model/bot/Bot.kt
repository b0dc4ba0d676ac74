/*
 * Models a bot entry that Gson reads from snake_case JSON keys, plus locally set fields (title,
 * selection, command bearer, source app) that have no serialized name. The identity getters such
 * as id, name and avatar read through to botInfo. Equality and hashing use only that id, so two
 * Bots with the same bot id are equal whatever their other fields hold. Conversation commands come
 * from the optional bearer as a fresh list on each call. writeToParcel and CREATOR must stay in
 * lock-step: each optional nested parcelable is preceded by a 0/1 presence flag, and the reader
 * takes values back in the same order.
 */
package com.selnotro.atwork.infrastructure.model.bot

import android.os.Parcel
import android.os.Parcelable
import com.velbevan.ktx.collection.isNotNullAndEmpty
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.google.gson.annotations.SerializedName

data class Bot(
        @SerializedName("settings_id")
        private var settingsId: SettingsId? = null,

        @SerializedName("conversation")
        val conversation: Conversation? = null,

        @SerializedName("source")
        val source: Source? = null,

        @SerializedName("target")
        val target: Target? = null,

        @SerializedName("bot")
        val botInfo: BotInfo = BotInfo(),

        @SerializedName("conversation_participants")
        private var conversationParticipants: ArrayList<String>? = null,

        @SerializedName("sort")
        val sort: Int = -1,

        @SerializedName("disabled")
        val disabled: Boolean = true,

        @SerializedName("create_time")
        val createTime: Long = -1,

        @SerializedName("modify_time")
        val modifyTime: Long = -1,

        var titleContent: String? = null,
        var select: Boolean = false,

        var botCommandBearer: BotCommandBearer? = null,
        var sourceApp: App? = null

): Parcelable {

    /**
     * These getters hold no state of their own; each read goes through botInfo, so they always
     * match the current botInfo value.
     */
    val id
        get() = botInfo.id

    val name
        get() = botInfo.name

    val pinyin
        get() = botInfo.pinyin

    val initial
        get() = botInfo.initial

    val avatar
        get() = botInfo.avatar

    /**
     * Null when botInfo has no owner.
     */
    val orgCode
        get() = botInfo.owner?.ownerId


    /**
     * Null when no botCommandBearer is set or when the bearer returns null. toMutableList builds a
     * new list on every call, so a caller can change the result without touching the bearer's
     * commands.
     */
    fun getConversationCommands(participantType: ParticipantType): MutableList<BotCommand>? {
        return botCommandBearer?.getConversationCommands(participantType)?.toMutableList()
    }

    fun havingConversationCommands(participantType: ParticipantType): Boolean {
        return getConversationCommands(participantType).isNotNullAndEmpty()
    }

    /**
     * Overrides the data-class equality so that only id counts; hashCode below uses the same id to
     * keep the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bot) return false

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each optional parcelable gets a 1 before it when present and a 0 when absent. CREATOR
        // reads that flag to decide whether to call the nested CREATOR, so the field order here
        // must match the argument order there.
        if (settingsId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // settingsId is a var, so Kotlin cannot smart-cast it after the null check, and the
            // non-null assertion is needed.
            settingsId!!.writeToParcel(out, flags)
        }
        if (conversation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            conversation.writeToParcel(out, flags)
        }
        if (source == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            source.writeToParcel(out, flags)
        }
        if (target == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            target.writeToParcel(out, flags)
        }
        botInfo.writeToParcel(out, flags)
        // A null participant list is written by writeStringList as a null marker, and
        // createStringArrayList reads it back as null.
        out.writeStringList(conversationParticipants)
        out.writeInt(sort)
        // Booleans are written as 1 or 0 and read back with != 0.
        out.writeInt(if (disabled) 1 else 0)
        out.writeLong(createTime)
        out.writeLong(modifyTime)
        out.writeString(titleContent)
        out.writeInt(if (select) 1 else 0)
        if (botCommandBearer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            botCommandBearer!!.writeToParcel(out, flags)
        }
        // writeParcelable records the object's class itself and handles null, so sourceApp needs
        // no separate flag. It is read back with Bot's class loader.
        out.writeParcelable(sourceApp, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bot> = object : Parcelable.Creator<Bot> {
            // The arguments are positional and follow the constructor order, which matches the
            // write order in writeToParcel.
            override fun createFromParcel(parcel: Parcel) = Bot(
                    if (parcel.readInt() == 0) null as SettingsId? else SettingsId.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null as Conversation? else Conversation.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null as Source? else Source.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null as Target? else Target.CREATOR.createFromParcel(parcel),
                    BotInfo.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null as BotCommandBearer? else BotCommandBearer.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(Bot::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<Bot?>(size)
        }

        /**
         * Returns a Bot with every default: no nested objects, sort and times at -1, and disabled
         * set to true.
         */
        fun buildBotNothing() = Bot()
    }
}
