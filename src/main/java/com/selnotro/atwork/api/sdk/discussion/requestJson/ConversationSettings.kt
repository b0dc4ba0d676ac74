package com.selnotro.atwork.api.sdk.discussion.requestJson

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The member's own settings of the discussion's conversation (null: not sent, left as it is). */
class ConversationSettings(
        @SerializedName("notify_enabled")
        var notifyEnabled: Boolean? = null,

        @SerializedName("sticky_enabled")
        var stickyEnabled: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Each field as a presence int (0 for null) and then its value as 1 or 0. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(notifyEnabled, stickyEnabled).forEach {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ConversationSettings> {
        override fun createFromParcel(parcel: Parcel): ConversationSettings = ConversationSettings(
                if (0 == parcel.readInt()) null else parcel.readInt() != 0,
                if (0 == parcel.readInt()) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ConversationSettings?> = arrayOfNulls(size)
    }
}
