/*
 * Carries a meeting user's identity and context, which Gson maps through the snake_case names and
 * Android passes between components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the eight strings in the same order, followed by the optional UserSelectData list.
 * Changing either side alone misaligns every later read. CREATOR is the Parcelable entry point
 * that builds instances through the Parcel constructor.
 */
package com.selnotro.zoom.api.model

import android.os.Parcel
import android.os.Parcelable
import com.velbevan.workplus.api.w6s.UserSelectData
import com.google.gson.annotations.SerializedName

class MeetingUser() : Parcelable {


    @SerializedName("meeting_no")
    var meetingNo: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("domain_id")
    var domainId: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("user_avatar")
    var userAvatar: String? = null

    @SerializedName("ticket")
    var ticket: String? = null

    @SerializedName("org_code")
    var orgCode: String? = null

    @SerializedName("discussion_id")
    var discussionId: String? = null

    /**
     * This field has no SerializedName, so Gson uses the property name itself. In a Parcel it
     * travels as a flag, a size and one Parcelable per element.
     */
    var userSelectDataList: ArrayList<UserSelectData>? = null

    constructor(parcel: Parcel) : this() {
        meetingNo = parcel.readString()
        userId = parcel.readString()
        domainId = parcel.readString()
        username = parcel.readString()
        userAvatar = parcel.readString()
        ticket = parcel.readString()
        orgCode = parcel.readString()
        discussionId = parcel.readString()
        // A leading 0 marks a null list
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<UserSelectData?>(size)
            for (i in 0 until size) {
                // Elements come back in the order writeToParcel wrote them and are resolved
                // through MeetingUser's class loader.
                list.add(parcel.readParcelable(MeetingUser::class.java.classLoader))
            }
            // The cast is unchecked because generics are erased at runtime; it only relabels the
            // same list object.
            @Suppress("UNCHECKED_CAST")
            userSelectDataList = list as ArrayList<UserSelectData>
        }
    }

    /**
     * Assigns each argument as given, so the list reference is shared with the caller rather than
     * copied.
     */
    constructor(
        _meetingNo: String?,
        _userId: String?,
        _domainId: String?,
        _username: String?,
        _userAvatar: String?,
        _ticket: String?,
        _orgCode: String?,
        _discussionId: String?,
        _userSelectDataList: ArrayList<UserSelectData>?
    ) : this() {

        meetingNo = _meetingNo
        userId = _userId
        domainId = _domainId
        username = _username
        userAvatar = _userAvatar
        ticket = _ticket
        orgCode = _orgCode
        discussionId = _discussionId
        userSelectDataList = _userSelectDataList
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(meetingNo)
        parcel.writeString(userId)
        parcel.writeString(domainId)
        parcel.writeString(username)
        parcel.writeString(userAvatar)
        parcel.writeString(ticket)
        parcel.writeString(orgCode)
        parcel.writeString(discussionId)
        // For example, a two-element list writes 1, then 2, then two Parcelables, while a null
        // list writes only 0, which matches the reader's flag check.
        userSelectDataList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (temp in it) {
                parcel.writeParcelable(temp, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so that Android's Parcel machinery can find it. newArray returns a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<MeetingUser> {
        override fun createFromParcel(parcel: Parcel): MeetingUser {
            return MeetingUser(parcel)
        }

        override fun newArray(size: Int): Array<MeetingUser?> {
            return arrayOfNulls(size)
        }
    }


}
