/*
 * Describes a meeting for the share flow: its name, id, number, copyable text, inner and outer
 * share URLs, and org code, with snake_case Gson names. It is the data given to
 * showZoomShareDialog and can cross components as a Parcelable. The seven strings are written and
 * read in one fixed order, so any new field must go into writeToParcel and the Parcel constructor
 * at the same position.
 */
package com.selnotro.zoom.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShareMeetingData() : Parcelable {

    @SerializedName("meeting_name")
    var meetingName: String? = null

    @SerializedName("meeting_id")
    var meetingId: String? = null

    @SerializedName("meeting_no")
    var meetingNo: String? = null

    //复制的内容
    @SerializedName("copy_text")
    var copyText: String? = null

    //分享给群成员的内容
    @SerializedName("inner_url")
    var innerUrl: String? = null

    //分享给内/外部的内容
    @SerializedName("outer_url")
    var outerUrl: String? = null

    @SerializedName("org_code")
    var orgCode: String? = null

    /**
     * Reads strictly in write order; a field read out of place would take its neighbour's value,
     * for example innerUrl receiving the outerUrl string.
     */
    constructor(parcel: Parcel) : this() {
        meetingName = parcel.readString()
        meetingId = parcel.readString()
        meetingNo = parcel.readString()
        copyText = parcel.readString()
        innerUrl = parcel.readString()
        outerUrl = parcel.readString()
        orgCode = parcel.readString()
    }

    /**
     * All seven parameters are nullable and are stored as given.
     */
    constructor(
        _meetingName: String?,
        _meetingId: String?,
        _meetingNo: String?,
        _copyText: String?,
        _innerUrl: String?,
        _outerUrl: String?,
        _orgCode: String?
    ) : this() {
        meetingName = _meetingName
        meetingId = _meetingId
        meetingNo = _meetingNo
        copyText = _copyText
        innerUrl = _innerUrl
        outerUrl = _outerUrl
        orgCode = _orgCode

    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(meetingName)
        parcel.writeString(meetingId)
        parcel.writeString(meetingNo)
        parcel.writeString(copyText)
        parcel.writeString(innerUrl)
        parcel.writeString(outerUrl)
        parcel.writeString(orgCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator that Parcel uses to rebuild instances and to allocate null-filled arrays.
     */
    companion object CREATOR : Parcelable.Creator<ShareMeetingData> {
        override fun createFromParcel(parcel: Parcel): ShareMeetingData {
            return ShareMeetingData(parcel)
        }

        override fun newArray(size: Int): Array<ShareMeetingData?> {
            return arrayOfNulls(size)
        }
    }


}
