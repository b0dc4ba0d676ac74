package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * participantDomain is private, so it is set only through the constructor, Gson or a parcel.
 */
class TodoParticipantId(
        @Expose
        @SerializedName("participant_id")
        val participantId: String = "",

        @Expose
        @SerializedName("participant_domain")
        private var participantDomain: String = ""

): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(participantId)
        out.writeString(participantDomain)
    }


    //需要添加一个静态成员,名称为CREATOR,该对象实现了Parcelable.Creator接口
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodoParticipantId> = Creator()
    }

    class Creator : Parcelable.Creator<TodoParticipantId> {
        override fun createFromParcel(parcel: Parcel): TodoParticipantId {
            return TodoParticipantId(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TodoParticipantId?> {
            return arrayOfNulls(size)
        }
    }
}
