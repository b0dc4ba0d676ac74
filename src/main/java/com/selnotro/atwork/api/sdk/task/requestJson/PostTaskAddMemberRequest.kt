/*
 * Holds the participant list for a task add-member request. Gson serializes it under the
 * "participants" key, and Android components pass it to each other as a Parcelable. writeToParcel
 * writes a count and then each participant, and CREATOR reads them back in that same order, so
 * both sides must change together.
 */
package com.selnotro.atwork.api.sdk.task.requestJson

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.newmessage.post.task.AddParticipants
import com.google.gson.annotations.SerializedName

class PostTaskAddMemberRequest(@SerializedName("participants") private var participants: ArrayList<AddParticipants>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The count goes first so that createFromParcel knows how many entries to read. An
            // empty list writes only 0 and reads back as an empty list.
            writeInt(participants.size)
            participants.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostTaskAddMemberRequest> {
            override fun createFromParcel(parcel: Parcel): PostTaskAddMemberRequest {

                //参与人
                val pSize = parcel.readInt()
                val participants: ArrayList<AddParticipants> = arrayListOf()
                for (i in 0 until pSize) {
                    // Each participant is read with this class's class loader, once per counted
                    // entry.
                    participants.add(parcel.readParcelable(PostTaskAddMemberRequest::class.java.classLoader))
                }

                return PostTaskAddMemberRequest(participants)
            }

            override fun newArray(size: Int): Array<PostTaskAddMemberRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
