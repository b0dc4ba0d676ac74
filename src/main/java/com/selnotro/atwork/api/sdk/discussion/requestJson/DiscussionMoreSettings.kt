package com.selnotro.atwork.api.sdk.discussion.requestJson

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Further discussion settings the owner controls (null: not sent, left as it is). */
class DiscussionMoreSettings(
        @SerializedName("chat_privately_enabled")
        var chatPrivatelyEnabled: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /** A presence int (0 for null) and then the value as 1 or 0. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        chatPrivatelyEnabled.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DiscussionMoreSettings> {
        override fun createFromParcel(parcel: Parcel): DiscussionMoreSettings =
                DiscussionMoreSettings(if (0 == parcel.readInt()) null else parcel.readInt() != 0)

        override fun newArray(size: Int): Array<DiscussionMoreSettings?> = arrayOfNulls(size)
    }
}
