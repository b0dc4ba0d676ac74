/*
 * Wraps the assignee strings for a task-handling request. Gson serializes the field as
 * "assignees", and the object moves between Android components as a Parcelable whose single array
 * is written and read in one call each.
 */
package com.selnotro.atwork.api.sdk.task.requestJson

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PostTaskHandleTaskRequest (@SerializedName("assignees") private var assignees: Array<String>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeStringArray(assignees)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostTaskHandleTaskRequest> {
            override fun createFromParcel(parcel: Parcel): PostTaskHandleTaskRequest {

                // The !! relies on writeToParcel having written a non-null array, which the
                // non-null type of assignees guarantees. An empty array comes back empty.
                val assignees = parcel.createStringArray()!!

                return PostTaskHandleTaskRequest(assignees)
            }

            override fun newArray(size: Int): Array<PostTaskHandleTaskRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
