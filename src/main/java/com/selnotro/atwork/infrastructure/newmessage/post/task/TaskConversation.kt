/*
 * Identifies a task's conversation by id and type, mapped from JSON by Gson and parcelable on
 * Android.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.task

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TaskConversation(@SerializedName("id") var id: String? = null,
                       @SerializedName("type") var type: String? = null): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads id then type, so these writes must keep the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskConversation> = object : Parcelable.Creator<TaskConversation> {
            override fun createFromParcel(parcel: Parcel) = TaskConversation(
                    parcel.readString(),
                    parcel.readString()
            )
            // Lets the platform build typed arrays; every entry starts as null.
            override fun newArray(size: Int): Array<TaskConversation?> = arrayOfNulls(size)
        }
    }
}
