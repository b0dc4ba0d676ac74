/*
 * Holds the fields sent to create a meeting, with defaults of an "Instant" meeting type and an
 * "app-client" platform, and copies them to and from a Parcel. Each nullable number, and the
 * participant list, is stored after an int flag: 1 when a value follows and 0 when it is null. The
 * Parcel constructor must read flags and values in exactly the order writeToParcel writes them.
 * Participants are written inline by MeetParticipantsData's own writeToParcel and read back
 * through its CREATOR, so no type name is stored for them.
 */
package com.selnotro.meet.api.model.request

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.meet.api.model.MeetParticipantsData
import com.google.gson.annotations.SerializedName

class CreateMeetRequest(
    @SerializedName("meetingType")
    var meetingType: String = "Instant",

    @SerializedName("meetingName")
    var meetingName: String? = null,

    @SerializedName("capacity")
    var capacity: Int? = null,

    @SerializedName("platform")
    var platform: String? = "app-client",

    @SerializedName("remarks")
    var remarks: String? = null,

    @SerializedName("reserveStartTime")
    var reserveStartTime: Long? = null,

    @SerializedName("reserveEndTime")
    var reserveEndTime: Long? = null,

    @SerializedName("participants")
    var participantsList: ArrayList<MeetParticipantsData>? = null,

    @SerializedName("organizerId")
    var organizerId: String? = null,

    @SerializedName("organizerName")
    var organizerName: String? = null,


    @SerializedName("organizerAccount")
    var organizerAccount: String? = null,

    @SerializedName("avatar")
    var avatar: String? = null,

    @SerializedName("tenantId")
    var tenantId: String? = null,

    @SerializedName("domainId")
    var domainId: String? = null,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else {
            // The entries are read one after another, and each one must take exactly as many
            // values as MeetParticipantsData wrote for it.
            val length = parcel.readInt()
            val arrayList = ArrayList<MeetParticipantsData>(length)
            repeat(length) {
                arrayList.add(MeetParticipantsData.CREATOR.createFromParcel(parcel))
            }
            arrayList
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(meetingType)
        out.writeString(meetingName)
        capacity?.also {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(platform)
        out.writeString(remarks)
        // The start and end times use the same flag pattern, but a long follows the flag instead
        // of an int.
        reserveStartTime?.also {
            out.writeInt(1)
            out.writeLong(it)
        } ?: run {
            out.writeInt(0)
        }
        reserveEndTime?.also {
            out.writeInt(1)
            out.writeLong(it)
        } ?: run {
            out.writeInt(0)
        }
        // Writes the flag, the size and then each participant inline, with no type header. This is
        // why the reader calls CREATOR directly instead of readParcelable.
        participantsList?.also {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { data ->
                data.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(organizerId)
        out.writeString(organizerName)
        out.writeString(organizerAccount)
        out.writeString(avatar)
        out.writeString(tenantId)
        out.writeString(domainId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CreateMeetRequest> {
        override fun createFromParcel(parcel: Parcel): CreateMeetRequest {
            return CreateMeetRequest(parcel)
        }

        override fun newArray(size: Int): Array<CreateMeetRequest?> {
            return arrayOfNulls(size)
        }
    }

}
