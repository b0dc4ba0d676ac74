package com.selnotro.atwork.api.sdk.task.requestJson

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PostTaskRecycleRequest (@SerializedName("todo_ids") private var todo_ids: Array<String>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeStringArray(todo_ids)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostTaskRecycleRequest> {
            override fun createFromParcel(parcel: Parcel): PostTaskRecycleRequest {

                val todo_ids = parcel.createStringArray()!!

                return PostTaskRecycleRequest(todo_ids)
            }

            override fun newArray(size: Int): Array<PostTaskRecycleRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
