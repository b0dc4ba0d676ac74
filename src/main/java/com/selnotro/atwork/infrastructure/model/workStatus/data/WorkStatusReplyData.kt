/*
 * Holds an auto-reply text in up to three languages plus an optional list of agents, parsed from
 * JSON and carried through parcels. Every field may be null, so equals treats two nulls as equal,
 * hashCode counts a null as 0, and the reply getter turns a missing base text into an empty
 * string. The agent list is parceled as a presence marker, then a count, then each agent in turn.
 */
package com.selnotro.atwork.infrastructure.model.workStatus.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class WorkStatusReplyData(
    // 回复文本信息
    @SerializedName("reply") private val _reply: String?,

    // 英文回复文本信息
    @SerializedName("en_reply") val enReply: String? = null,

    // 繁体中文回复文本信息
    @SerializedName("tw_reply") val twReply: String? = null,

    // 具体处理的 agent list
    @SerializedName("agents") val agents: List<WorkStatusAgentData>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WorkStatusReplyData) return false

        if (_reply != other._reply) return false
        if (enReply != other.enReply) return false
        if (twReply != other.twReply) return false
        // List equality compares agents element by element, in order, through
        // WorkStatusAgentData.equals.
        if (agents != other.agents) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _reply?.hashCode() ?: 0
        result = 31 * result + (enReply?.hashCode() ?: 0)
        result = 31 * result + (twReply?.hashCode() ?: 0)
        result = 31 * result + (agents?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WorkStatusReplyData(_reply=$_reply, enReply=$enReply, twReply=$twReply, agents=$agents)"
    }

    /**
     * Callers get "" instead of null, while equals, toString and parceling still use the raw
     * _reply.
     */
    val reply: String get() = _reply ?: ""


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_reply)
        parcel.writeString(enReply)
        parcel.writeString(twReply)
        // Writes 0 for a null list; otherwise it writes 1, the size, then each agent's four
        // strings, so an empty list (1, 0) stays distinct from null after unparceling.
        if (agents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(agents.size)
            for (agent in agents) {
                agent.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkStatusReplyData> {
        override fun createFromParcel(parcel: Parcel): WorkStatusReplyData {
            return WorkStatusReplyData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reads the count written after the marker, and the loop then consumes exactly
                    // that many agents, so reader and writer must agree on each agent's layout.
                    val size = parcel.readInt()
                    val list = ArrayList<WorkStatusAgentData>(size)
                    for (i in 0 until size) {
                        list.add(WorkStatusAgentData.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<WorkStatusReplyData?> {
            return arrayOfNulls(size)
        }
    }
}
