package com.selnotro.atwork.infrastructure.newmessage.post.task

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TaskListResult(
    @SerializedName("records")
    val records: ArrayList<Task>? = null,

    @SerializedName("deleted_todo")
    val deleted_todo: ArrayList<String> = ArrayList(),

    // the server's time of this answer: the next list asks only for what changed after it
    @SerializedName("server_timestamp")
    val serverTimestamp: Long = 0,

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 or 0 tells a null records list from an empty one. Null writes only 0, while
        // an empty list writes 1 and then size 0, and the reader restores each case as it was.
        if (records == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(records.size)
            records.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(deleted_todo)
        parcel.writeLong(serverTimestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskListResult> = object : Parcelable.Creator<TaskListResult> {

            override fun createFromParcel(parcel: Parcel): TaskListResult {
                // Any nonzero flag counts as present, and the reader then expects the size and the
                // tasks that follow.
                val result = parcel.readInt()
                return TaskListResult(
                    records = when (result) {
                        0 -> {
                            null
                        }
                        else -> {
                            val size = parcel.readInt()
                            val list = ArrayList<Task>(size)
                            for (i in 0 until size) {
                                // Each Task is read through its own CREATOR, because writeToParcel
                                // wrote its fields inline with no class name.
                                list.add(Task.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                    },
                    deleted_todo = parcel.createStringArrayList()!!,
                    serverTimestamp = parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<TaskListResult?> {
                return arrayOfNulls(size)
            }

        }
    }
}
