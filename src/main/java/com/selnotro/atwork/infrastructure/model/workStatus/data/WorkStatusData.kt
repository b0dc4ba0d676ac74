/*
 * Models one work status parsed from JSON: its id pair, icon, titles in up to three languages,
 * auto-reply data, and suggestion and disabled flags, and it moves through parcels. The reply may
 * arrive as a nested status_reply object or as three loose reply strings, and statusReplay hides
 * this by preferring the object. writeToParcel and createFromParcel share one field order, with an
 * int marker before the optional nested reply.
 */
package com.selnotro.atwork.infrastructure.model.workStatus.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class WorkStatusData(
    // 状态 id
    @SerializedName("status_id") val statusId: WorkStatusIdData,

    // 图标
    @SerializedName("icon") val icon: String,

    // 名称
    @SerializedName("title") val title: String,

    // 英文名称, 可能不存在
    @SerializedName("en_title") val enTitle: String?,

    // 繁体中文名称, 可能不存在
    @SerializedName("tw_title") val twTitle: String?,

    // 回复文本信息
    @SerializedName("reply") private val reply: String?,

    // 英文回复文本信息
    @SerializedName("en_reply") private val enReply: String?,

    // 繁体中文回复文本信息
    @SerializedName("tw_reply") private val twReply: String?,

    // 自动回复内容
    @SerializedName("status_reply") private val __statusReplay: WorkStatusReplyData?,

    // 是否建议
    @SerializedName("suggestion") val suggestion: Boolean,

    // 该 status 是否禁用
    @SerializedName("disabled") val disabled: Boolean,
): Parcelable {

    // 无 status_reply 时, 由单独的回复文本字段组装
    private fun getWorkStatusReplyDataCompatible(): WorkStatusReplyData? {
        // The nested object wins even when loose reply strings are also set, and statusReplay then
        // ignores those strings.
        if (__statusReplay != null) return __statusReplay

        // No object is built without a base reply, even if enReply or twReply are set; for
        // example, reply=null with enReply="Busy" gives null.
        if (reply == null) return null

        return WorkStatusReplyData(reply, enReply, twReply)
    }

    /**
     * Evaluated on every read and never cached, so the fallback is a new instance each time;
     * WorkStatusReplyData compares by value.
     */
    val statusReplay: WorkStatusReplyData? get() = getWorkStatusReplyDataCompatible()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        statusId.writeToParcel(parcel, flags)
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(enTitle)
        parcel.writeString(twTitle)
        parcel.writeString(reply)
        parcel.writeString(enReply)
        parcel.writeString(twReply)
        // Writes 0 for a missing nested reply, or 1 followed by its fields; the reader checks this
        // marker before reading any reply data.
        if (__statusReplay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            __statusReplay.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (suggestion) 1 else 0)
        parcel.writeInt(if (disabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WorkStatusData> {
        override fun createFromParcel(parcel: Parcel): WorkStatusData {
            // icon and title are forced non-null and throw on a null string, while the other
            // titles and the replies may come back null.
            return WorkStatusData(
                statusId = WorkStatusIdData.createFromParcel(parcel),
                icon = parcel.readString()!!,
                title = parcel.readString()!!,
                enTitle = parcel.readString(),
                twTitle = parcel.readString(),
                reply = parcel.readString(),
                enReply = parcel.readString(),
                twReply = parcel.readString(),
                __statusReplay = if (parcel.readInt() == 0) null else WorkStatusReplyData.createFromParcel(parcel),
                suggestion = parcel.readInt() != 0,
                disabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WorkStatusData?> {
            return arrayOfNulls(size)
        }
    }

}
