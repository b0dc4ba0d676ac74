package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TodoParticipant(
        @Expose
        @SerializedName("id")
        var id: TodoParticipantId = TodoParticipantId(),

        @Expose
        @SerializedName("name")
        var name: String = "",

        @Expose
        @SerializedName("avatar")
        var avatar: String = "",

        @Expose
        @SerializedName("operation_time")
        var operationTime: Long = -1
): Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        id.writeToParcel(out, flags)
        out.writeString(name)
        out.writeString(avatar)
        out.writeLong(operationTime)
    }


    //需要添加一个静态成员,名称为CREATOR,该对象实现了Parcelable.Creator接口
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodoParticipant> = Creator()
    }

    class Creator : Parcelable.Creator<TodoParticipant> {
        override fun createFromParcel(parcel: Parcel): TodoParticipant {
            // Arguments are evaluated left to right, so the id's two strings are consumed first,
            // then name, avatar and operationTime.
            return TodoParticipant(TodoParticipantId.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<TodoParticipant?> {
            return arrayOfNulls(size)
        }
    }
}
