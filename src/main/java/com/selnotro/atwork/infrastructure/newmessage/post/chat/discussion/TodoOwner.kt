/*
 * Wraps a single owner_id string for Gson mapping and for passing between Android components as a
 * Parcelable. Exactly one string is written and read back.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TodoOwner(
        @Expose
        @SerializedName("owner_id")
        var ownerId: String = "") : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ownerId)
    }

    //需要添加一个静态成员,名称为CREATOR,该对象实现了Parcelable.Creator接口
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodoOwner> = Creator()
    }

    class Creator : Parcelable.Creator<TodoOwner> {
        override fun createFromParcel(parcel: Parcel): TodoOwner {
            // readString()!! throws a NullPointerException if the parcel holds a null string at
            // this position. writeToParcel always writes the non-null ownerId.
            return TodoOwner(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TodoOwner?> {
            return arrayOfNulls(size)
        }
    }
}
