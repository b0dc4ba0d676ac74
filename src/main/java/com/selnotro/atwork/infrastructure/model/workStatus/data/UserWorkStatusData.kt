/*
 * Holds a work status tied to a user: the same base fields as the system variant, plus the status
 * it came from, the owner id, reply lists, a system reply, reply mode, agents, two timestamps and
 * a system flag. Gson fills the annotated properties from snake_case JSON keys. The constructor
 * forwards the base fields to WorkStatusData and keeps private copies, and equals, hashCode,
 * toString and writeToParcel read all twenty-four fields. writeToParcel, Creator.createFromParcel
 * and the constructor share one positional layout, so a new field must go in at the same position
 * in all three.
 */
package com.selnotro.atwork.infrastructure.model.workStatus.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserWorkStatusData : WorkStatusData {

    /**
     * Private copies of the base fields read by every method here. Unlike the system variant,
     * _reply may be null.
     */
    private val _statusId: WorkStatusIdData
    private val _icon: String
    private val _title: String
    private val _enTitle: String?
    private val _twTitle: String?
    private val _reply: String?
    private val _enReply: String?
    private val _twReply: String?
    private val _statusReplay: WorkStatusReplyData?
    private val _suggestion: Boolean
    /**
     * Sort order here is private and has no JSON key. In the parcel it sits between _suggestion
     * and _disabled, the reverse of the system variant.
     */
    private val _sortOrder: Int
    private val _disabled: Boolean

    //源状态id
    @SerializedName(value = "source")
    val sourceStatusId: WorkStatusIdData?
    @SerializedName(value = "user")
    val userId: WorkStatusUserIdData

    /**
     * replies, systemReply and agentDesc are private, so within this class only equals, hashCode,
     * toString and writeToParcel read them.
     */
    @SerializedName(value = "replies")
    private val replies: List<String>?

    @SerializedName(value = "status_replies")
    val statusReplies: List<WorkStatusReplyData>?

    @SerializedName(value = "system_reply")
    private val systemReply: String?

    @SerializedName(value = "system_status_reply")
    val systemStatusReplay: WorkStatusReplyData?

    //自动回复模式
    @SerializedName(value = "reply_mode")
    val replyMode: String

    //agent用户列表
    @SerializedName(value = "agents")
    val agents: List<WorkStatusAgentData>

    @SerializedName(value = "agent_desc")
    private val agentDesc: String?

    @SerializedName(value = "create_time")
    val createTime: Long

    /**
     * Both timestamps are Longs and travel through writeLong and readLong.
     */
    @SerializedName(value = "status_time")
    val statusTime: Long
    //是否系统状态
    @SerializedName(value = "system")
    val system: Boolean

    /**
     * This parameter order is exactly the order Creator reads values from the parcel.
     */
    constructor(
        _statusId: WorkStatusIdData,
        _icon: String,
        _title: String,
        _enTitle: String?,
        _twTitle: String?,
        _reply: String?,
        _enReply: String?,
        _twReply: String?,
        _statusReplay: WorkStatusReplyData?,
        _suggestion: Boolean,
        sortOrder: Int,
        _disabled: Boolean,
        sourceStatusId: WorkStatusIdData?,
        userId: WorkStatusUserIdData,
        replies: List<String>?,
        statusReplies: List<WorkStatusReplyData>?,
        systemReply: String?,
        systemStatusReplay: WorkStatusReplyData?,
        replyMode: String,
        agents: List<WorkStatusAgentData>,
        agentDesc: String?,
        createTime: Long,
        statusTime: Long,
        system: Boolean
    ) : super(_statusId, _icon, _title, _enTitle, _twTitle, _reply, _enReply, _twReply, _statusReplay, _suggestion, _disabled) {
        this._statusId = _statusId
        this._icon = _icon
        this._title = _title
        this._enTitle = _enTitle
        this._twTitle = _twTitle
        this._reply = _reply
        this._enReply = _enReply
        this._twReply = _twReply
        this._statusReplay = _statusReplay
        this._suggestion = _suggestion
        this._sortOrder = sortOrder
        this._disabled = _disabled
        this.sourceStatusId = sourceStatusId
        this.userId = userId
        this.replies = replies
        this.statusReplies = statusReplies
        this.systemReply = systemReply
        this.systemStatusReplay = systemStatusReplay
        this.replyMode = replyMode
        this.agents = agents
        this.agentDesc = agentDesc
        this.createTime = createTime
        this.statusTime = statusTime
        this.system = system
    }

    /**
     * Lists compare element by element in order. A null list is not equal to an empty one, and two
     * nulls are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserWorkStatusData) return false

        val that = other as UserWorkStatusData?

        if (_statusId != that!!._statusId) return false
        if (_icon != that._icon) return false
        if (_title != that._title) return false
        if (_enTitle != that._enTitle) return false
        if (_twTitle != that._twTitle) return false
        if (_reply != that._reply) return false
        if (_enReply != that._enReply) return false
        if (_twReply != that._twReply) return false
        if (_statusReplay != that._statusReplay) return false
        if (_suggestion != that._suggestion) return false
        if (_sortOrder != that._sortOrder) return false
        if (_disabled != that._disabled) return false
        if (sourceStatusId != that.sourceStatusId) return false
        if (userId != that.userId) return false
        if (replies != that.replies) return false
        if (statusReplies != that.statusReplies) return false
        if (systemReply != that.systemReply) return false
        if (systemStatusReplay != that.systemStatusReplay) return false
        if (replyMode != that.replyMode) return false
        if (agents != that.agents) return false
        if (agentDesc != that.agentDesc) return false
        if (createTime != that.createTime) return false
        if (statusTime != that.statusTime) return false
        return system == that.system
    }

    /**
     * Matches equals by using 0 for null. For example, a null replies list adds 0, while an empty
     * one adds 1, the hash of an empty List, keeping null and empty apart as equals does.
     */
    override fun hashCode(): Int {
        var result = _statusId.hashCode()
        result = 31 * result + _icon.hashCode()
        result = 31 * result + _title.hashCode()
        result = 31 * result + if (_enTitle != null) _enTitle.hashCode() else 0
        result = 31 * result + if (_twTitle != null) _twTitle.hashCode() else 0
        result = 31 * result + (_reply?.hashCode() ?: 0)
        result = 31 * result + if (_enReply != null) _enReply.hashCode() else 0
        result = 31 * result + if (_twReply != null) _twReply.hashCode() else 0
        result = 31 * result + if (_statusReplay != null) _statusReplay.hashCode() else 0
        result = 31 * result + _suggestion.hashCode()
        result = 31 * result + _sortOrder.hashCode()
        result = 31 * result + _disabled.hashCode()
        result = 31 * result + if (sourceStatusId != null) sourceStatusId.hashCode() else 0
        result = 31 * result + userId.hashCode()
        result = 31 * result + if (replies != null) replies.hashCode() else 0
        result = 31 * result + if (statusReplies != null) statusReplies.hashCode() else 0
        result = 31 * result + if (systemReply != null) systemReply.hashCode() else 0
        result = 31 * result + if (systemStatusReplay != null) systemStatusReplay.hashCode() else 0
        result = 31 * result + replyMode.hashCode()
        result = 31 * result + agents.hashCode()
        result = 31 * result + if (agentDesc != null) agentDesc.hashCode() else 0
        result = 31 * result + createTime.hashCode()
        result = 31 * result + statusTime.hashCode()
        result = 31 * result + system.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserWorkStatusData(" +
                "_statusId=$_statusId, _icon=$_icon, _title=$_title, _enTitle=$_enTitle, _twTitle=$_twTitle, _reply=$_reply, _enReply=$_enReply, _twReply=$_twReply, _statusReplay=$_statusReplay, _suggestion=$_suggestion, _sortOrder=$_sortOrder, _disabled=$_disabled, sourceStatusId=$sourceStatusId, userId=$userId, replies=$replies, statusReplies=$statusReplies, systemReply=$systemReply, systemStatusReplay=$systemStatusReplay, replyMode=$replyMode, agents=$agents, agentDesc=$agentDesc, createTime=$createTime, statusTime=$statusTime, system=$system)"
    }

    /**
     * Every nullable object field gets a 0/1 presence int before its data. Strings, nullable or
     * not, use writeString, which carries null on its own.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        _statusId.writeToParcel(out, flags)
        out.writeString(_icon)
        out.writeString(_title)
        out.writeString(_enTitle)
        out.writeString(_twTitle)
        out.writeString(_reply)
        out.writeString(_enReply)
        out.writeString(_twReply)
        //可空对象先写入0/1标记
        if (_statusReplay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            _statusReplay.writeToParcel(out, flags)
        }
        out.writeInt(if (_suggestion) 1 else 0)
        out.writeInt(_sortOrder)
        out.writeInt(if (_disabled) 1 else 0)
        // The flag tells the reader whether a WorkStatusIdData follows.
        if (sourceStatusId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sourceStatusId.writeToParcel(out, flags)
        }
        userId.writeToParcel(out, flags)
        // writeStringList encodes a null list by itself with a negative length, which
        // createStringArrayList turns back into null, so no flag is written here.
        out.writeStringList(replies)
        // Layout is flag, count, then items. An empty list writes 1 then 0 and reads back as an
        // empty ArrayList, not null.
        if (statusReplies == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(statusReplies.size)
            for (reply in statusReplies) {
                reply.writeToParcel(out, flags)
            }
        }
        out.writeString(systemReply)
        if (systemStatusReplay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            systemStatusReplay.writeToParcel(out, flags)
        }
        out.writeString(replyMode)
        // agents cannot be null, so only the count and the items are written, with no presence
        // flag.
        out.writeInt(agents.size)
        for (agent in agents) {
            agent.writeToParcel(out, flags)
        }
        out.writeString(agentDesc)
        out.writeLong(createTime)
        out.writeLong(statusTime)
        out.writeInt(if (system) 1 else 0)
    }

    class Creator : Parcelable.Creator<UserWorkStatusData> {
        /**
         * Reads follow write order through left-to-right argument evaluation. _icon, _title and
         * replyMode use !!, so a null at those positions throws NullPointerException.
         */
        override fun createFromParcel(source: Parcel): UserWorkStatusData {

            return UserWorkStatusData(
                WorkStatusIdData.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else WorkStatusReplyData.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readInt(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else WorkStatusIdData.CREATOR.createFromParcel(source),
                WorkStatusUserIdData.CREATOR.createFromParcel(source),
                source.createStringArrayList(),
                if (source.readInt() == 0) {
                    null
                } else {
                    ArrayList<WorkStatusReplyData>().apply {
                        // The range 0 until source.readInt() reads the count once, before any item
                        // is parsed. This is why the writer puts the count ahead of the items. A
                        // count of 0 yields an empty list.
                        for (i in 0 until source.readInt()) {
                            add(WorkStatusReplyData.CREATOR.createFromParcel(source))
                        }
                    }
                },
                source.readString(),
                if (source.readInt() == 0) null else WorkStatusReplyData.CREATOR.createFromParcel(source),
                source.readString()!!,
                ArrayList<WorkStatusAgentData>().apply {
                    // Same count-then-items read as statusReplies, but with no preceding flag,
                    // matching how agents is written.
                    for (i in 0 until source.readInt()) {
                        add(WorkStatusAgentData.CREATOR.createFromParcel(source))
                    }
                },
                source.readString(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserWorkStatusData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserWorkStatusData> = Creator()
    }
}
