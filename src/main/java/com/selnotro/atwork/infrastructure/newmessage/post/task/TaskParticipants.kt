/*
 * Carries one task participant between JSON and Android parcels: Gson maps the annotated
 * properties to the listed keys, while writeToParcel and CREATOR turn the same values into a flat
 * byte sequence and back. The nested ParticipantsId is written inline inside its parent's parcel
 * rather than as a separate Parcelable entry, so both readers move through one shared cursor. A
 * parcel holds no field names, so the write order in writeToParcel, the read order in
 * createFromParcel and the constructor's parameter order must all stay the same.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.task

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TaskParticipants(
    @SerializedName("id")
    var id: ParticipantsId? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    role: String? = null,
    @SerializedName("status")
    var status: String? = null,
    star_time: Long = 0,
    complete_time: Long = 0,
    recycle_time: Long = 0,
    @SerializedName("starred")
    var starred: Boolean = false,
    recycled: Boolean = false,
    create_time: Long = 0,
    modify_time: Long = 0,
    @SerializedName("operation_time")
    private var operation_time: Long = 0
) : Parcelable {
    /**
     * Role, and the time and recycle fields below, can be given through the constructor or changed
     * inside the class, but have no public setter.
     */
    @SerializedName("role")
    var role: String? = role
        private set

    @SerializedName("star_time")
    var star_time: Long = star_time
        private set

    @SerializedName("complete_time")
    var complete_time: Long = complete_time
        private set

    @SerializedName("recycle_time")
    var recycle_time: Long = recycle_time
        private set

    @SerializedName("recycled")
    var recycled: Boolean = recycled
        private set

    @SerializedName("create_time")
    var create_time: Long = create_time
        private set

    @SerializedName("modify_time")
    var modify_time: Long = modify_time
        private set

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading int marks whether an id follows
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The id's two strings go straight after the marker, with no length or type tag, so
            // the reader must call ParticipantsId.CREATOR at exactly this point.
            id!!.writeToParcel(out, flags)
        }
        out.writeString(name)
        out.writeString(avatar)
        out.writeString(role)
        out.writeString(status)
        out.writeLong(star_time)
        out.writeLong(complete_time)
        out.writeLong(recycle_time)
        // Booleans travel as ints; the reader treats any nonzero value as true.
        out.writeInt(if (starred) 1 else 0)
        out.writeInt(if (recycled) 1 else 0)
        out.writeLong(create_time)
        out.writeLong(modify_time)
        out.writeLong(operation_time)
    }

    class ParticipantsId(
        participant_domain: String? = null,
        @SerializedName("participant_id")
        var participant_id: String? = null
    ) : Parcelable {
        @SerializedName("participant_domain")
        var participant_domain: String? = participant_domain
            private set

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeString(participant_domain)
            out.writeString(participant_id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ParticipantsId> = object : Parcelable.Creator<ParticipantsId> {
                override fun createFromParcel(parcel: Parcel): ParticipantsId {
                    // Arguments are evaluated left to right, so the first string read becomes
                    // participant_domain and the second participant_id, matching the write order.
                    return ParticipantsId(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<ParticipantsId?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskParticipants> = object : Parcelable.Creator<TaskParticipants> {
            override fun createFromParcel(parcel: Parcel): TaskParticipants {
                // Example: a participant with no id starts with 0, so null is passed and the next
                // readString returns name; with an id, 1 is followed by the id's two strings
                // before name.
                return TaskParticipants(
                    if (parcel.readInt() == 0) null else ParticipantsId.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<TaskParticipants?> {
                return arrayOfNulls(size)
            }
        }
    }
}
