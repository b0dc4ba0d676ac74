package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.user.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MsgTodoParticipant (
        @SerializedName("participant_id")
        @Expose
        var participantId: String = "",

        @SerializedName("participant_domain")
        @Expose
        var participantDomain: String = "",

        @SerializedName("name")
        @Expose
        var name: String = "",

        @SerializedName("avatar")
        @Expose
        var avatar: String = "",

        @SerializedName("operation_time")
        @Expose
        var operationTime: Long = -1
): Parcelable, Serializable {


    // Prefer the provider's name for this participant, falling back to the stored name
    val displayName: String
        get() = User.getNameFromProvider(participantId)?.takeIf { it.isNotEmpty() } ?: name


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MsgTodoParticipant> {
            // Reads by position: participantId, participantDomain, name, avatar, then
            // operationTime. This matches the order in which writeToParcel writes them.
            override fun createFromParcel(source: Parcel): MsgTodoParticipant {
                return MsgTodoParticipant(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readLong()
                )
            }

            override fun newArray(size: Int): Array<MsgTodoParticipant?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(participantId)
        dest.writeString(participantDomain)
        dest.writeString(name)
        dest.writeString(avatar)
        dest.writeLong(operationTime)
    }
}
