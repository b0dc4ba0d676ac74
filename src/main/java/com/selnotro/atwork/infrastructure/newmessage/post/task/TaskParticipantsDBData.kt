/*
 * Holds one task participant row as seventeen private fields that Gson fills under the
 * @field-targeted key names, and copies that row across Android parcels. writeToParcel emits each
 * field in constructor order, and CREATOR reads them back positionally into the same constructor.
 * Adding, removing or reordering a field therefore needs the same change in all three places.
 * Strings may be null, numbers default to zero and flags to false.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.task

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TaskParticipantsDBData(
    @field:SerializedName("id")
    private var id: String? = null,
    @field:SerializedName("domain_id")
    private var domain_id: String? = null,
    @field:SerializedName("name")
    private var name: String? = null,
    @field:SerializedName("avatar")
    private var avatar: String? = null,
    @field:SerializedName("create_time")
    private var create_time: Long = 0,
    @field:SerializedName("todo_id")
    private var todo_id: String? = null,
    @field:SerializedName("todo_owner_id")
    private var todo_owner_id: String? = null,
    @field:SerializedName("todo_source")
    private var todo_source: String? = null,
    @field:SerializedName("role")
    private var role: String? = null,
    @field:SerializedName("status")
    private var status: String? = null,
    @field:SerializedName("star_time")
    private var star_time: Long = 0,
    @field:SerializedName("modify_time")
    private var modify_time: Long = 0,
    @field:SerializedName("expire_time")
    private var expire_time: Long = 0,
    @field:SerializedName("complete_time")
    private var complete_time: Long = 0,
    @field:SerializedName("recycled")
    private var recycled: Boolean = false,
    @field:SerializedName("recycle_time")
    private var recycle_time: Long = 0,
    @field:SerializedName("starred")
    private var starred: Boolean = false
) : Parcelable {
    /**
     * Zero: no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(domain_id)
        out.writeString(name)
        out.writeString(avatar)
        out.writeLong(create_time)
        out.writeString(todo_id)
        out.writeString(todo_owner_id)
        out.writeString(todo_source)
        out.writeString(role)
        out.writeString(status)
        out.writeLong(star_time)
        out.writeLong(modify_time)
        out.writeLong(expire_time)
        out.writeLong(complete_time)
        // Booleans are written as 1 or 0 ints; recycled comes before recycle_time, while starred
        // ends the parcel.
        out.writeInt(if (recycled) 1 else 0)
        out.writeLong(recycle_time)
        out.writeInt(if (starred) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskParticipantsDBData> = object : Parcelable.Creator<TaskParticipantsDBData> {
            override fun createFromParcel(parcel: Parcel): TaskParticipantsDBData {
                // Read calls run left to right, each consuming the next value: four strings, one
                // long, five strings, four longs, then int, long, int, filling the constructor
                // parameters in order.
                return TaskParticipantsDBData(
                    parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(),
                    parcel.readInt() != 0, parcel.readLong(), parcel.readInt() != 0
                )
            }

            // Used when a typed array of these is read; slots start null and are filled by
            // createFromParcel.
            override fun newArray(size: Int): Array<TaskParticipantsDBData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
