/*
 * Holds one task's stored fields, filled from JSON by Gson through the @SerializedName keys, and
 * carried between Android components as a Parcelable. writeToParcel flattens every field in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order and rebuilds the
 * object through the constructor, so the two sequences must always be edited together. The two
 * nested lists travel as a count followed by each element's own fields. Booleans travel as ints.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.task

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.w6s.model.bing.BingAttachment

/**
 * 任务实体，精简字段，仅保留入库字段
 * */
class TaskDBData(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("domain_id")
    var domain_id: String? = null,

    @SerializedName("keeper_id")
    var keeper_id: String? = null,

    @SerializedName("keeper_name")
    var keeper_name: String? = null,

    @SerializedName("keeper_avatar")
    var keeper_avatar: String = "",

    @SerializedName("source_id")
    var source_id: String? = null,

    @SerializedName("source_type")
    var source_type: String? = null,

    @SerializedName("source_content")
    var source_content: String? = null,

    @SerializedName("source_time")
    var source_time: Long = 0,

    @SerializedName("source_metadata")
    var source_metadata: ArrayList<Task.Source.Metadata> = ArrayList(),

    @SerializedName("create_time")
    var create_time: Long = 0,

    @SerializedName("modify_time")
    var modify_time: Long = 0,

    @SerializedName("conversation_id")
    var conversation_id: String? = null,

    @SerializedName("conversation_type")
    var conversation_type: String? = null,

    @SerializedName("topic")
    var topic: String = "",

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("priority")
    var priority: String? = null,

    @SerializedName("attachments")
    var attachments: ArrayList<BingAttachment> = ArrayList(),

    @SerializedName("remind_trigger")
    var remind_trigger: Long = 0,

    @SerializedName("expire_time")
    var expire_time: Long = 0,

    @SerializedName("openness")
    var openness: Boolean = false,

    @SerializedName("complete_time")
    var complete_time: Long = 0,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("starred")
    var starred: Boolean = false,

    @SerializedName("t_done")
    var done: Boolean = false,

    @SerializedName("t_expired")
    var expired: Boolean = false,

    @SerializedName("recycled")
    var recycled: Boolean = false,

    @SerializedName("t_ongoing")
    var ongoing: Boolean = false,

    @SerializedName("t_received")
    var received: Boolean = false,

    @SerializedName("t_assigned")
    var assigned: Boolean = false,

    @SerializedName("t_followed")
    var followed: Boolean = false,

    @SerializedName("t_collaborated")
    var collaborated: Boolean = false,

    @SerializedName("roles")
    var roles: ArrayList<String> = ArrayList(),

    @SerializedName("has_assignee")
    var hasAssignee: Boolean = false,

    @SerializedName("role_status")
    var roleStatus: Boolean = false,

    @SerializedName("assignees_count")
    var assigneesCount: Int = 0,

    @SerializedName("in_progress_assignees_count")
    var inProgressAssigneesCount: Int = 0,

    @SerializedName("assignee_complete_time")
    var assigneeCompleteTime: Long = 0,
) : Parcelable {
    // Returning 0 tells the Parcelable contract that the contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The order of these writes is the whole wire format, because a Parcel keeps no field names.
    // Each write has a read at the same position in createFromParcel. Inserting, dropping or
    // moving one line without the mirror edit shifts every later read onto the wrong bytes. That
    // mismatch is not detected and gives a silent misread or a crash.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(domain_id)
        parcel.writeString(keeper_id)
        parcel.writeString(keeper_name)
        // keeper_avatar is a non-null String, which is what lets the reader assert it back with
        // !!.
        parcel.writeString(keeper_avatar)
        parcel.writeString(source_id)
        parcel.writeString(source_type)
        parcel.writeString(source_content)
        parcel.writeLong(source_time)
        // The count goes first because the elements follow with no end marker. The reader uses it
        // to know how many Metadata objects to rebuild. For example, two entries write 2, then the
        // first entry's fields, then the second's.
        parcel.writeInt(source_metadata.size)
        source_metadata.forEach {
            // Each element writes its fields straight into this parcel rather than as a nested
            // Parcelable with a class name. The reader must therefore call Metadata.CREATOR
            // directly and cannot use readParcelable.
            it.writeToParcel(parcel, flags)
        }
        parcel.writeLong(create_time)
        parcel.writeLong(modify_time)
        parcel.writeString(conversation_id)
        parcel.writeString(conversation_type)
        parcel.writeString(topic)
        parcel.writeString(description)
        parcel.writeString(priority)
        // Uses the same count-then-elements layout as source_metadata, with each attachment
        // writing itself inline.
        parcel.writeInt(attachments.size)
        attachments.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeLong(remind_trigger)
        parcel.writeLong(expire_time)
        // Booleans are written as 1 or 0, and the reader turns any nonzero int back into true.
        parcel.writeInt(if (openness) 1 else 0)
        parcel.writeLong(complete_time)
        parcel.writeString(status)
        parcel.writeInt(if (starred) 1 else 0)
        parcel.writeInt(if (done) 1 else 0)
        parcel.writeInt(if (expired) 1 else 0)
        parcel.writeInt(if (recycled) 1 else 0)
        parcel.writeInt(if (ongoing) 1 else 0)
        parcel.writeInt(if (received) 1 else 0)
        parcel.writeInt(if (assigned) 1 else 0)
        parcel.writeInt(if (followed) 1 else 0)
        parcel.writeInt(if (collaborated) 1 else 0)
        // writeStringList stores the size and each string. Because roles is non-null here, the
        // reader's createStringArrayList returns a list and its !! holds.
        parcel.writeStringList(roles)
        parcel.writeInt(if (hasAssignee) 1 else 0)
        parcel.writeInt(if (roleStatus) 1 else 0)
        parcel.writeInt(assigneesCount)
        parcel.writeInt(inProgressAssigneesCount)
        // This is the last field written. Anything appended after it must also be read after
        // assigneeCompleteTime in createFromParcel.
        parcel.writeLong(assigneeCompleteTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskDBData> = object : Parcelable.Creator<TaskDBData> {

            // Reads every value into a local in the same order writeToParcel wrote it, then builds
            // the object. Locals are used so each read happens exactly once and in sequence before
            // construction.
            override fun createFromParcel(parcel: Parcel): TaskDBData {
                with(parcel) {
                    val id = readString()
                    val domain_id = readString()
                    val keeper_id = readString()
                    val keeper_name = readString()
                    // The !! is sound only because writeToParcel always writes a non-null String
                    // at this position. A null here would throw NullPointerException during
                    // unparceling.
                    val keeper_avatar = readString()!!
                    val source_id = readString()
                    val source_type = readString()
                    val source_content = readString()
                    val source_time = readLong()

                    val source_metadata_size = readInt()
                    // The list is sized to the stored count. A count of 0 yields an empty list
                    // rather than null, matching the field's non-null default.
                    val source_metadata = ArrayList<Task.Source.Metadata>(source_metadata_size)
                    for (i in 0 until source_metadata_size) {
                        // Each call consumes exactly the bytes one Metadata wrote. This leaves the
                        // parcel at the next element, or at create_time after the last one.
                        source_metadata.add(Task.Source.Metadata.CREATOR.createFromParcel(parcel))
                    }

                    val create_time = readLong()
                    val modify_time = readLong()
                    val conversation_id = readString()
                    val conversation_type = readString()
                    // topic, like keeper_avatar, is written non-null, so the assertion holds for
                    // parcels produced by writeToParcel.
                    val topic = readString()!!
                    val description = readString()
                    val priority = readString()

                    val attSize = readInt()
                    val attachments = ArrayList<BingAttachment>(attSize)
                    for (i in 0 until attSize) {
                        // Each attachment is rebuilt through its own CREATOR, because it was
                        // written inline without a class name.
                        attachments.add(BingAttachment.CREATOR.createFromParcel(parcel))
                    }

                    val remind_trigger = readLong()
                    val expire_time = readLong()
                    // Any nonzero value reads as true, so the 1 written for true round-trips. A 0
                    // reads as false.
                    val openness = readInt() != 0
                    val complete_time = readLong()
                    val status = readString()
                    val starred = readInt() != 0
                    val done = readInt() != 0
                    val expired = readInt() != 0
                    val recycled = readInt() != 0
                    val ongoing = readInt() != 0
                    val received = readInt() != 0
                    val assigned = readInt() != 0
                    val followed = readInt() != 0
                    val collaborated = readInt() != 0
                    // createStringArrayList mirrors writeStringList. It returns a non-null list
                    // because roles is never written as null.
                    val roles = createStringArrayList()!!
                    val hasAssignee = readInt() != 0
                    val roleStatus = readInt() != 0
                    val assigneesCount = readInt()
                    val inProgressAssigneesCount = readInt()
                    val assigneeCompleteTime = readLong()

                    // Arguments are positional and must follow the constructor's declaration
                    // order. Neighbouring fields of the same type, such as the Long times or the
                    // many Booleans, would swap silently without a compile error.
                    return TaskDBData(
                        id,
                        domain_id,
                        keeper_id,
                        keeper_name,
                        keeper_avatar,
                        source_id,
                        source_type,
                        source_content,
                        source_time,
                        source_metadata,
                        create_time,
                        modify_time,
                        conversation_id,
                        conversation_type,
                        topic,
                        description,
                        priority,
                        attachments,
                        remind_trigger,
                        expire_time,
                        openness,
                        complete_time,
                        status,
                        starred,
                        done,
                        expired,
                        recycled,
                        ongoing,
                        received,
                        assigned,
                        followed,
                        collaborated,
                        roles,
                        hasAssignee,
                        roleStatus,
                        assigneesCount,
                        inProgressAssigneesCount,
                        assigneeCompleteTime,
                    )
                }
            }

            // Returns an array of nulls for the framework to fill when it unparcels arrays of this
            // type.
            override fun newArray(size: Int): Array<TaskDBData?> {
                return arrayOfNulls(size)
            }

        }
    }
}
