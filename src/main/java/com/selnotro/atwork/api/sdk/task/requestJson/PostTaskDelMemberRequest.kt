/*
 * Holds the participant strings for a task delete-member request. Gson names the field
 * "participants", and the object travels between Android components as a Parcelable. The array is
 * written in one call and read back with createStringArray.
 */
package com.selnotro.atwork.api.sdk.task.requestJson

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PostTaskDelMemberRequest (@SerializedName("participants") private var participants: Array<String>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // participants has a non-null type, so a real array is always written here, never the
            // null marker. That keeps the !! in createFromParcel from failing. An empty array
            // round-trips as empty.
            writeStringArray(participants)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostTaskDelMemberRequest> {
            override fun createFromParcel(parcel: Parcel): PostTaskDelMemberRequest {

                //参与人
                val participants = parcel.createStringArray()!!

                return PostTaskDelMemberRequest(participants)
            }

            override fun newArray(size: Int): Array<PostTaskDelMemberRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
