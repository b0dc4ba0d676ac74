/*
 * Carries the play URL, pusher, room, counter, group, file, cover, timestamp and title data of one
 * video entry, all as mutable properties. equals, hashCode and toString each cover all fourteen
 * properties, so they agree on what makes two entries the same. The object crosses Android
 * component boundaries through writeToParcel and Creator.createFromParcel, which must read and
 * write fields in one shared order.
 */
package com.selnotro.atwork.infrastructure.model.live

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter defaults to an empty string or zero, so callers may pass any leading subset
 * positionally or any set by name.
 */
class TCVideoInfo(
    var playUrl: String = "",
    var pusherId: String = "",
    var roomId: String = "",
    var pusherName: String = "",
    var pusherNickname: String = "",
    var pusherAvatar: String = "",
    var heartCount: Int = 0,
    var memberCount: Int = 0,
    var groupId: String = "",
    var playType: String = "",
    var fileId: String = "",
    var coverUrl: String = "",
    var timestamp: Long = 0,
    var roomTitle: String = ""): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all fourteen properties by value and returns false at the first mismatch;
     * same-reference calls short-circuit to true.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TCVideoInfo) return false

        if (playUrl != other.playUrl) return false
        if (pusherId != other.pusherId) return false
        if (roomId != other.roomId) return false
        if (pusherName != other.pusherName) return false
        if (pusherNickname != other.pusherNickname) return false
        if (pusherAvatar != other.pusherAvatar) return false
        if (heartCount != other.heartCount) return false
        if (memberCount != other.memberCount) return false
        if (groupId != other.groupId) return false
        if (playType != other.playType) return false
        if (fileId != other.fileId) return false
        if (coverUrl != other.coverUrl) return false
        if (timestamp != other.timestamp) return false
        if (roomTitle != other.roomTitle) return false

        return true
    }

    /**
     * Folds the same fourteen properties in constructor order with multiplier 31, so equal objects
     * hash equal. With all defaults the result is 0. With only timestamp = 1, the timestamp step
     * gives 1 and the roomTitle step gives 31*1+0 = 31. Every property is var, so changing one
     * after storing the object in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = playUrl.hashCode()
        result = 31 * result + pusherId.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + pusherName.hashCode()
        result = 31 * result + pusherNickname.hashCode()
        result = 31 * result + pusherAvatar.hashCode()
        result = 31 * result + heartCount.hashCode()
        result = 31 * result + memberCount.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + playType.hashCode()
        result = 31 * result + fileId.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + roomTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "TCVideoInfo(playUrl=$playUrl, pusherId=$pusherId, roomId=$roomId, pusherName=$pusherName, pusherNickname=$pusherNickname, pusherAvatar=$pusherAvatar, heartCount=$heartCount, memberCount=$memberCount, groupId=$groupId, playType=$playType, fileId=$fileId, coverUrl=$coverUrl, timestamp=$timestamp, roomTitle=$roomTitle)"
    }

    /**
     * The order and types here must match createFromParcel: six strings, two ints, four strings, a
     * long, then roomTitle.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playUrl)
        out.writeString(pusherId)
        out.writeString(roomId)
        out.writeString(pusherName)
        out.writeString(pusherNickname)
        out.writeString(pusherAvatar)
        out.writeInt(heartCount)
        out.writeInt(memberCount)
        out.writeString(groupId)
        out.writeString(playType)
        out.writeString(fileId)
        out.writeString(coverUrl)
        out.writeLong(timestamp)
        out.writeString(roomTitle)
    }

    class Creator : Parcelable.Creator<TCVideoInfo> {
        /**
         * Reads in the exact write order, which lines up with the constructor's positional
         * parameters. Reordering a property means changing the constructor, writeToParcel and this
         * call together.
         */
        override fun createFromParcel(parcel: Parcel): TCVideoInfo {
            return TCVideoInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator.newArray expects.
         */
        override fun newArray(size: Int): Array<TCVideoInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TCVideoInfo> = Creator()
    }
}
