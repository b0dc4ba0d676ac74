/*
 * Bundles a topic, capacity, org code and participant list for Gson and Parcel transport.
 * Participants are written inline as a count followed by each RouterParticipantsData's own three
 * strings, with no class name. Reading therefore depends on the element type being fixed.
 */
package com.selnotro.zoom.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 主持人「编辑」使用的透传类
 */
class RouterMeetingInfo() : Parcelable {

    @SerializedName("topic")
    var topic: String? = null

    /**
     * Starts at 0 and, unlike the string fields, cannot hold null.
     */
    @SerializedName("capacity")
    var capacity: Int = 0

    @SerializedName("org_code")
    var orgCode: String? = null

    @SerializedName("participants")
    var participants: ArrayList<RouterParticipantsData> = ArrayList()


    constructor(parcel: Parcel) : this() {
        topic = parcel.readString()
        capacity = parcel.readInt()
        orgCode = parcel.readString()
        // For example, a count of 2 makes the loop consume two groups of three strings.
        val size = parcel.readInt()
        for (i in 0 until size) {
            participants.add(RouterParticipantsData.createFromParcel(parcel))
        }
    }

    constructor(
        _topic: String?,
        _capacity: Int,
        _orgCode: String?,
        _participants: ArrayList<RouterParticipantsData>
    ) : this() {
        topic = _topic
        capacity = _capacity
        orgCode = _orgCode
        // Keeps the caller's list reference rather than copying it.
        participants = _participants
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topic)
        parcel.writeInt(capacity)
        parcel.writeString(orgCode)
        parcel.writeInt(participants.size)
        // Writes each element's fields directly, which matches the reader's use of
        // RouterParticipantsData.createFromParcel instead of readParcelable.
        for (t in participants) {
            t.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouterMeetingInfo> {
        override fun createFromParcel(parcel: Parcel): RouterMeetingInfo {
            return RouterMeetingInfo(parcel)
        }

        override fun newArray(size: Int): Array<RouterMeetingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
