/*
 * Carries a list of task participants, read by Gson from the "participants" key, and passes it
 * between Android components as a Parcelable. writeToParcel and CREATOR use the same layout: a
 * count, then each participant in order.
 */
package com.selnotro.atwork.api.sdk.task.responseJson

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.google.gson.annotations.SerializedName

class TaskParticipantsResult : Parcelable {
    @SerializedName("participants")
    lateinit var participants:ArrayList<TaskParticipants>
        private set

    /**
     * The overloads provide a no-arg constructor. Gson therefore starts from an empty list and
     * replaces it only when the key is present.
     */
    @JvmOverloads
    constructor(participants: ArrayList<TaskParticipants> = arrayListOf()) {
        this.participants = participants
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(participants.size)
        participants.forEach {
            out.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TaskParticipantsResult> {
        override fun createFromParcel(source: Parcel): TaskParticipantsResult {
            val size = source.readInt()
            // Reads must mirror writeToParcel: the count comes first, then exactly that many
            // entries. For example, a written count of 3 leads to three readParcelable calls.
            ArrayList<TaskParticipants>(size).let { list ->
                repeat(size) {
                    list.add(source.readParcelable(TaskParticipantsResult::class.java.classLoader))
                }
                return TaskParticipantsResult(list)
            }
        }

        override fun newArray(size: Int): Array<TaskParticipantsResult?> {
            return arrayOfNulls(size)
        }
    }
}
