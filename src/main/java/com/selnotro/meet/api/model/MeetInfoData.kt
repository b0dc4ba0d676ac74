/*
 * Holds one meeting's details, which Gson maps from JSON through each field's @SerializedName key
 * and which Android components pass to each other as a Parcelable. Values enter only through the
 * constructor, because every setter is private, so an instance does not change once built.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same order and with the
 * same types. The participant list is written inline by delegating to MeetParticipantsData.
 * equals, hashCode and toString cover every field, private ones included.
 */
package com.selnotro.meet.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. An instance built
 * through it starts with meetingType "Instant", platform "app-client", capacity 0 and every time
 * at 0.
 */
class MeetInfoData(
    meetingId: String? = null,
    meetingType: String = "Instant",
    meetingNo: String? = null,
    meetingName: String? = null,
    capacity: Int = 0,
    platform: String? = "app-client",
    organizerId: String? = null,
    organizerName: String? = null,
    organizerAccount: String? = null,
    avatar: String? = null,
    remarks: String? = null,
    status: String? = null,
    joinUrl: String? = null,
    startTime: Long = 0,
    endTime: Long = 0,
    reserveStartTime: Long = 0,
    reserveEndTime: Long = 0,
    createTime: Long = 0,
    updateTime: Long = 0,
    tenantId: String? = null,
    domainId: String? = null,
    parts: ArrayList<MeetParticipantsData>? = null
) : Parcelable {

    @SerializedName("meetingId")
    var meetingId: String? = meetingId
        private set

    /**
     * Declared non-null, and createFromParcel relies on this by reading its slot back with !!.
     */
    @SerializedName("meetingType")
    var meetingType: String = meetingType
        private set

    @SerializedName("meetingNo")
    var meetingNo: String? = meetingNo
        private set

    @SerializedName("meetingName")
    var meetingName: String? = meetingName
        private set

    @SerializedName("capacity")
    private var capacity = capacity
        private set

    @SerializedName("platform")
    private var platform = platform
        private set

    @SerializedName("organizerId")
    var organizerId: String? = organizerId
        private set

    @SerializedName("organizerName")
    var organizerName: String? = organizerName
        private set

    @SerializedName("organizerAccount")
    private var organizerAccount = organizerAccount
        private set

    @SerializedName("avatar")
    private var avatar = avatar
        private set

    @SerializedName("remarks")
    private var remarks = remarks
        private set

    @SerializedName("status")
    var status: String? = status
        private set

    @SerializedName("joinUrl")
    private var joinUrl = joinUrl
        private set

    @SerializedName("startTime")
    var startTime = startTime
        private set

    @SerializedName("endTime")
    var endTime = endTime
        private set

    @SerializedName("reserveStartTime")
    var reserveStartTime = reserveStartTime
        private set

    @SerializedName("reserveEndTime")
    var reserveEndTime = reserveEndTime
        private set

    @SerializedName("createTime")
    private var createTime = createTime
        private set

    @SerializedName("updateTime")
    private var updateTime = updateTime
        private set

    @SerializedName("tenantId")
    private var tenantId = tenantId
        private set

    @SerializedName("domainId")
    private var domainId = domainId
        private set

    /**
     * Gson reads and writes this list under the JSON key "participants", not "parts".
     */
    @SerializedName("participants")
    private var parts = parts
        private set

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetInfoData) return false

        // Two instances are equal only when all 22 fields match. Nullable strings compare by
        // value, with null equal to null, and parts uses the list's own equality.
        return this.meetingId == other.meetingId && this.meetingType == other.meetingType && this.meetingNo == other.meetingNo && this.meetingName == other.meetingName
                && this.capacity == other.capacity && this.platform == other.platform && this.organizerId == other.organizerId && this.organizerName == other.organizerName
                && this.organizerAccount == other.organizerAccount && this.avatar == other.avatar && this.remarks == other.remarks && this.status == other.status
                && this.joinUrl == other.joinUrl && this.startTime == other.startTime && this.endTime == other.endTime && this.reserveStartTime == other.reserveStartTime
                && this.reserveEndTime == other.reserveEndTime && this.createTime == other.createTime && this.updateTime == other.updateTime && this.tenantId == other.tenantId
                && this.domainId == other.domainId && this.parts == other.parts
    }

    override fun hashCode(): Int {
        // Folds in the same fields that equals compares, in the same order, so equal objects hash
        // alike, and each null adds 0. For example, with meetingId null the start is 0, and the
        // next step gives 31 * 0 + meetingType.hashCode().
        var result = meetingId?.hashCode() ?: 0
        result = 31 * result + meetingType.hashCode()
        result = 31 * result + (meetingNo?.hashCode() ?: 0)
        result = 31 * result + (meetingName?.hashCode() ?: 0)
        result = 31 * result + capacity.hashCode()
        result = 31 * result + (platform?.hashCode() ?: 0)
        result = 31 * result + (organizerId?.hashCode() ?: 0)
        result = 31 * result + (organizerName?.hashCode() ?: 0)
        result = 31 * result + (organizerAccount?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (remarks?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (joinUrl?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + reserveStartTime.hashCode()
        result = 31 * result + reserveEndTime.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + (tenantId?.hashCode() ?: 0)
        result = 31 * result + (domainId?.hashCode() ?: 0)
        result = 31 * result + (parts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints the private fields too, including joinUrl and organizerAccount, so logging this
        // string writes them out as well.
        return "MeetInfoData(meetingId=$meetingId, meetingType=$meetingType, meetingNo=$meetingNo, meetingName=$meetingName, capacity=$capacity, platform=$platform, organizerId=$organizerId, organizerName=$organizerName, organizerAccount=$organizerAccount, avatar=$avatar, remarks=$remarks, status=$status, joinUrl=$joinUrl, startTime=$startTime, endTime=$endTime, reserveStartTime=$reserveStartTime, reserveEndTime=$reserveEndTime, createTime=$createTime, updateTime=$updateTime, tenantId=$tenantId, domainId=$domainId, parts=$parts)"
    }

    /**
     * Writes the fields in declaration order, and createFromParcel reads them back in that same
     * order. Adding, removing or reordering a field here needs the same change there, or every
     * later value is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(meetingId)
        out.writeString(meetingType)
        out.writeString(meetingNo)
        out.writeString(meetingName)
        out.writeInt(capacity)
        out.writeString(platform)
        out.writeString(organizerId)
        out.writeString(organizerName)
        out.writeString(organizerAccount)
        out.writeString(avatar)
        out.writeString(remarks)
        out.writeString(status)
        out.writeString(joinUrl)
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeLong(reserveStartTime)
        out.writeLong(reserveEndTime)
        out.writeLong(createTime)
        out.writeLong(updateTime)
        out.writeString(tenantId)
        out.writeString(domainId)
        // A leading int flags the list: 0 for null, or 1 followed by the count and then each
        // participant's fields. An empty list writes 1 and then 0, so null and empty stay distinct
        // after the round trip.
        if (parts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(parts!!.size)
            parts!!.forEach {
                // Called directly rather than through writeParcelable, so no class name is written
                // and the reader must already know the element type.
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetInfoData> = object : Parcelable.Creator<MeetInfoData> {
            override fun createFromParcel(parcel: Parcel): MeetInfoData = with(parcel) {
                // Reads the arguments positionally in constructor order, matching the sequence in
                // writeToParcel.
                MeetInfoData(
                    readString(),
                    readString()!!,
                    readString(),
                    readString(),
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readString(),
                    readString(),
                    let {
                        // Mirrors the flag from writeToParcel, where 0 gives null. Otherwise the
                        // next int is the count, and that many participants are rebuilt in
                        // sequence with MeetParticipantsData.CREATOR, each one consuming its four
                        // strings.
                        if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            val parts = arrayListOf<MeetParticipantsData>()
                            for (i in 0 until size) {
                                parts.add(MeetParticipantsData.CREATOR.createFromParcel(this))
                            }
                            parts
                        }
                    })
            }

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<MeetInfoData?> = arrayOfNulls(size)
        }
    }
}
