/*
 * Holds one meeting record that Gson fills from the JSON keys named in each @SerializedName, and
 * that can be passed between Android components as a Parcelable. writeToParcel and the nested
 * Creator work as a pair: the creator reads fields in exactly the order they are written, so
 * adding, removing or reordering a property means changing both together. The nested
 * CreateMeetingParams and each ParticipantsData item are written by their own writeToParcel and
 * read back through their CREATOR objects. equals, hashCode and toString each cover all 25
 * constructor properties.
 */
package com.selnotro.zoom.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.zoom.api.model.ParticipantsData
import com.google.gson.annotations.SerializedName

class ResponseMeetingInfo(

        @SerializedName("meetingId")
        var meetingId: String? = null,

        @SerializedName("meetingType")
        var meetingType: Int = 0,

        @SerializedName("meetingNo")
        var meetingNo: String? = null,

        @SerializedName("meetingName")
        var meetingName: String? = null,

        @SerializedName("organizerId")
        var organizerId: String? = null,

        @SerializedName("organizerName")
        var organizerName: String? = null,

        @SerializedName("organizerAccount")
        private var organizerAccount: String? = null,

        @SerializedName("capacity")
        var capacity: Int = 0,

        @SerializedName("status")
        var status: String? = null,

        @SerializedName("remarks")
        private var remarks: String? = null,

        @SerializedName("icon")
        private var icon: String? = null,

        @SerializedName("startTime")
        var startTime: Long = 0,

        @SerializedName("endTime")
        var endTime: Long = 0,

        @SerializedName("reserveStartTime")
        var reserveStartTime: Long = 0,

        @SerializedName("reserveEndTime")
        var reserveEndTime: Long = 0,

        @SerializedName("joinUrl")
        private var joinUrl: String? = null,

        @SerializedName("startUrl")
        private var startUrl: String? = null,

        @SerializedName("meetingPwd")
        private var meetingPwd: String? = null,

        @SerializedName("tenantId")
        var tenantId: String? = null,

        @SerializedName("params")
        var params: CreateMeetingParams? = null,

        @SerializedName("parts")
        var parts: ArrayList<ParticipantsData>? = null,

        private var noVideo: Boolean = false,
        private var noAudio: Boolean = false,
        private var noVoice: Boolean = false,
        private var noInvite: Boolean = false

) : BaseResultResponse(), Parcelable {
    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents() = 0

    // Compares by value: two instances are equal only when all 25 constructor properties match.
    // Nullable strings, params and parts are compared with their own equals, so null matches only
    // null.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseMeetingInfo) return false

        if (meetingId != other.meetingId) return false
        if (meetingType != other.meetingType) return false
        if (meetingNo != other.meetingNo) return false
        if (meetingName != other.meetingName) return false
        if (organizerId != other.organizerId) return false
        if (organizerName != other.organizerName) return false
        if (organizerAccount != other.organizerAccount) return false
        if (capacity != other.capacity) return false
        if (status != other.status) return false
        if (remarks != other.remarks) return false
        if (icon != other.icon) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (reserveStartTime != other.reserveStartTime) return false
        if (reserveEndTime != other.reserveEndTime) return false
        if (joinUrl != other.joinUrl) return false
        if (startUrl != other.startUrl) return false
        if (meetingPwd != other.meetingPwd) return false
        if (tenantId != other.tenantId) return false
        if (params != other.params) return false
        if (parts != other.parts) return false
        if (noVideo != other.noVideo) return false
        if (noAudio != other.noAudio) return false
        if (noVoice != other.noVoice) return false
        if (noInvite != other.noInvite) return false

        return true
    }

    // Folds each property into the usual 31-multiplier hash, in the same order that equals checks
    // them, so equal objects get equal hashes. hashCode on a nullable reference is Kotlin's
    // Any?.hashCode extension, which returns 0 for null instead of throwing.
    override fun hashCode(): Int {
        var result = meetingId.hashCode()
        result = 31 * result + meetingType.hashCode()
        result = 31 * result + meetingNo.hashCode()
        result = 31 * result + meetingName.hashCode()
        result = 31 * result + organizerId.hashCode()
        result = 31 * result + organizerName.hashCode()
        result = 31 * result + organizerAccount.hashCode()
        result = 31 * result + capacity.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + remarks.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + reserveStartTime.hashCode()
        result = 31 * result + reserveEndTime.hashCode()
        result = 31 * result + joinUrl.hashCode()
        result = 31 * result + startUrl.hashCode()
        result = 31 * result + meetingPwd.hashCode()
        result = 31 * result + tenantId.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + parts.hashCode()
        result = 31 * result + noVideo.hashCode()
        result = 31 * result + noAudio.hashCode()
        result = 31 * result + noVoice.hashCode()
        result = 31 * result + noInvite.hashCode()
        return result
    }

    // Lists every property by name, private ones included.
    override fun toString(): String {
        return "ResponseMeetingInfo(meetingId=$meetingId, meetingType=$meetingType, meetingNo=$meetingNo, meetingName=$meetingName, organizerId=$organizerId, organizerName=$organizerName, organizerAccount=$organizerAccount, capacity=$capacity, status=$status, remarks=$remarks, icon=$icon, startTime=$startTime, endTime=$endTime, reserveStartTime=$reserveStartTime, reserveEndTime=$reserveEndTime, joinUrl=$joinUrl, startUrl=$startUrl, meetingPwd=$meetingPwd, tenantId=$tenantId, params=$params, parts=$parts, noVideo=$noVideo, noAudio=$noAudio, noVoice=$noVoice, noInvite=$noInvite)"
    }

    // Writes fields in a fixed order that createFromParcel must mirror. Strings and primitives are
    // written directly, while each nullable object is preceded by a presence flag.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(meetingId)
        out.writeInt(meetingType)
        out.writeString(meetingNo)
        out.writeString(meetingName)
        out.writeString(organizerId)
        out.writeString(organizerName)
        out.writeString(organizerAccount)
        out.writeInt(capacity)
        out.writeString(status)
        out.writeString(remarks)
        out.writeString(icon)
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeLong(reserveStartTime)
        out.writeLong(reserveEndTime)
        out.writeString(joinUrl)
        out.writeString(startUrl)
        out.writeString(meetingPwd)
        out.writeString(tenantId)
        // A 0 marks null params and nothing else follows it. A 1 is followed by the params' own
        // fields, and the reader uses this flag to decide whether to call
        // CreateMeetingParams.CREATOR.
        if (this.params == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.params?.writeToParcel(out, flags)
        }

        // The list is written as flag, count, then items. A two-participant list writes 1, 2, then
        // both items. An empty non-null list writes 1, 0 and reads back as an empty list rather
        // than null.
        if (this.parts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(parts!!.size)
            parts!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // Booleans are written as ints, 1 for true and 0 for false, in the same order the reader
        // expects.
        out.writeInt((if (noVideo) 1 else 0))
        out.writeInt((if (noAudio) 1 else 0))
        out.writeInt((if (noVoice) 1 else 0))
        out.writeInt((if (noInvite) 1 else 0))
    }

    // Rebuilds an instance by reading values in the exact write order. Any mismatch in order or
    // type would misalign every later read.
    class Creator : Parcelable.Creator<ResponseMeetingInfo> {
        override fun createFromParcel(parcel: Parcel): ResponseMeetingInfo = ResponseMeetingInfo(
                meetingId = parcel.readString(),
                meetingType = parcel.readInt(),
                meetingNo = parcel.readString(),
                meetingName = parcel.readString(),
                organizerId = parcel.readString(),
                organizerName = parcel.readString(),
                organizerAccount = parcel.readString(),
                capacity = parcel.readInt(),
                status = parcel.readString(),
                remarks = parcel.readString(),
                icon = parcel.readString(),
                startTime = parcel.readLong(),
                endTime = parcel.readLong(),
                reserveStartTime = parcel.readLong(),
                reserveEndTime = parcel.readLong(),
                joinUrl = parcel.readString(),
                startUrl = parcel.readString(),
                meetingPwd = parcel.readString(),
                tenantId = parcel.readString(),
                params = if (parcel.readInt() == 0) null else CreateMeetingParams.CREATOR.createFromParcel(parcel),
                parts = if (parcel.readInt() == 0) null else {
                    // This count comes after the presence flag, matching writeToParcel. It sizes
                    // the list up front and bounds the loop, which reads exactly that many
                    // participants.
                    val size = parcel.readInt()
                    ArrayList<ParticipantsData>(size).apply {
                        for (i in 0 until size) {
                            val item = ParticipantsData.CREATOR.createFromParcel(parcel)
                            add(item)
                        }
                    }
                },
                noVideo = parcel.readInt() != 0,
                noAudio = parcel.readInt() != 0,
                noVoice = parcel.readInt() != 0,
                noInvite = parcel.readInt() != 0)

        /**
         * Lets the framework allocate a typed array of the given length, filled with nulls, when
         * unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<ResponseMeetingInfo?> = arrayOfNulls(size)
    }

    // Android finds a Parcelable's creator through a static field named CREATOR, and @JvmField
    // exposes this property as that public static field instead of behind a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseMeetingInfo> = Creator()
    }
}
