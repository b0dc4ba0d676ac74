package com.selnotro.atwork.infrastructure.newmessage.post.task

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Todo @JvmOverloads constructor(todo: Task? = null) : Parcelable {
    @SerializedName("todo")
    var todo: Task? = todo
        private set

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading int marks whether a task follows
        if (todo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The task writes itself into this same parcel, so Task.CREATOR must consume exactly
            // what Task.writeToParcel emits.
            todo!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Todo> = object : Parcelable.Creator<Todo> {
            override fun createFromParcel(parcel: Parcel): Todo {
                return Todo(if (parcel.readInt() == 0) null else Task.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Todo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
