/*
 * Holds the status record of a red packet tied to a chat message, and lets it travel as a Parcel.
 * writeToParcel and Creator.createFromParcel form a pair that writes and reads each field in the
 * same fixed order. The nullable create_time and conversation_type are each preceded by an int
 * flag, 0 for null and 1 for present. Enums travel as their constant names.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 *
 *  [RedEnvelopeChatMessage] 红包对应的状态记录数据内容.
 *  owner_id 关联红包发送方, conversation_id 关联聊天方
 *
 */
@Keep
data class RedPacketStatusInfo(
        var red_packet_id: String = "",//红包唯一id
        var create_time: Long? = 0,
        var status: RedPacketStatus = RedPacketStatus.STATE_INIT,
        var owner_id: String = "",//from
        var owner_domain_id: String = "", //发件方域
        var conversation_id: String? = "",//会话id
        var conversation_domain_id: String = "",//会话域
        var conversation_type: AssetsType? = AssetsType.UNKNOWN,//会话类型
        var raw_data: String = "",//原始数据
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(red_packet_id)
        // The flag lets the reader tell a null time from 0, so createFromParcel reads the long
        // only when the flag is not 0.
        if (create_time == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(create_time!!)
        }
        // Stored by name, so constant names must match between writer and reader, because valueOf
        // throws on an unknown name.
        out.writeString(status.name)
        out.writeString(owner_id)
        out.writeString(owner_domain_id)
        out.writeString(conversation_id)
        out.writeString(conversation_domain_id)
        if (conversation_type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(conversation_type!!.name)
        }
        out.writeString(raw_data)
    }

    class Creator : Parcelable.Creator<RedPacketStatusInfo> {
        override fun createFromParcel(parcel: Parcel): RedPacketStatusInfo {
            // Argument order mirrors writeToParcel, and conversation_id is the only string read
            // without !!, matching its nullable type.
            return RedPacketStatusInfo(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    RedPacketStatus.valueOf(parcel.readString()!!),
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString(), parcel.readString()!!,
                    if (parcel.readInt() == 0) null else AssetsType.valueOf(parcel.readString()!!),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RedPacketStatusInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
