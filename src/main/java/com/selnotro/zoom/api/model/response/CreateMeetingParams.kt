/*
 * Carries one optional discussion identifier, mapped from the discussion_id JSON key, and parcels
 * it as a single string.
 */
package com.selnotro.zoom.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models in this package, this field is public, so callers read discussionId
 * directly.
 */
class CreateMeetingParams(@SerializedName("discussion_id") val discussionId: String? = null) : BaseResultResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(discussionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateMeetingParams> = object : Parcelable.Creator<CreateMeetingParams> {
            override fun newArray(size: Int): Array<CreateMeetingParams?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): CreateMeetingParams {
                // Reads back the single string from writeToParcel, so a null id comes back as
                // null.
                return CreateMeetingParams(parcel.readString())
            }
        }
    }

}
