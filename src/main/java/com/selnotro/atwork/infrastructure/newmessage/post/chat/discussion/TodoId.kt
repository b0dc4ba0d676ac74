/*
 * Holds an id and domain_id pair that Gson maps from JSON, and carries it between Android
 * components as a Parcel. writeToParcel and Creator.createFromParcel must handle the two strings
 * in the same order.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TodoId(
        @Expose
        @SerializedName("id")
        var id: String = "",

        @Expose
        @SerializedName("domain_id")
        var domainId: String = ""
): Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * Writes id first, then domainId. createFromParcel reads them back by position, so swapping
     * either side would mix up the two values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(domainId)
    }

    //需要添加一个静态成员,名称为CREATOR,该对象实现了Parcelable.Creator接口
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodoId> = Creator()
    }

    class Creator : Parcelable.Creator<TodoId> {
        override fun createFromParcel(parcel: Parcel): TodoId {
            return TodoId(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TodoId?> {
            return arrayOfNulls(size)
        }
    }
}
