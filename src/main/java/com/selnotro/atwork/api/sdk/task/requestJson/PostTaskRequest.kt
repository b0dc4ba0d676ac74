/*
 * Describes a task to create: topic, description, priority, member lists, links, attachments,
 * deadline, reminder, openness, linked conversation and source. Gson serializes it by the shown
 * names, and Android components pass it as a Parcelable. writeToParcel lays the fields out in a
 * fixed order and puts an int flag before each nullable list, each timestamp and the source.
 * CREATOR's createFromParcel reads them back in exactly that order. If a field is added, removed
 * or moved on one side but not the other, every later read shifts and returns wrong values.
 */
package com.selnotro.atwork.api.sdk.task.requestJson

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.api.sdk.discussion.requestJson.TaskTodoSourceReq
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskConversation
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskHyperLink
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskSelectMember
import com.google.gson.annotations.SerializedName
import com.w6s.model.bing.BingAttachment

/**
 * Every parameter has a default, so a caller can build an empty request and fill fields in later.
 * Only openness is non-null, and it defaults to false.
 */
class PostTaskRequest constructor(
        // 主题
        @SerializedName("topic") var topic: String? = null,
        // 描述
        @SerializedName("description") var description:String? = null,
        // 优先级
        @SerializedName("priority") var priority:String? = null,
        // 执行人列表
        @SerializedName("assignees") var assignees:ArrayList<TaskSelectMember>? = null,
        // 关注人员列表
        @SerializedName("followers") var followers:ArrayList<TaskSelectMember>? = null,
        // 协作者列表
        @SerializedName("collaborators") var collaborators:ArrayList<TaskSelectMember>? = null,
        // 超链接
        @SerializedName("hyperlinks") var hyperlinks:ArrayList<TaskHyperLink>? = null,
        // 附件
        @SerializedName("attachments") var attachments:ArrayList<BingAttachment>? = null,
        // 截止日期
        @SerializedName("expire_time") var expire_time:Long? = null,
        // 提醒时间
        @SerializedName("remind_trigger") var remindTrigger: Long? = null,
        // 是否开放任务
        @SerializedName("openness") var openness:Boolean = false,
        // 关联的会话
        @SerializedName("conversation") var conversation: TaskConversation? = null,
        // 清单的data
        @SerializedName("source") var source: TaskTodoSourceReq? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The three strings need no flag, because writeString records a null itself and
            // readString returns it as null.
            writeString(topic)
            writeString(description)
            writeString(priority)

            //执行人
            if (assignees == null) {
                writeInt(0)  //标记为null
            } else {
                writeInt(1)  //标记为不为null
                // A non-null list is written as flag 1, its size, then one parcelable per element.
                // For example, two assignees write 1, 2, A, B, while a null list writes only 0. An
                // empty list writes 1, 0, so it stays distinct from null when read.
                writeInt(assignees!!.size)
                assignees!!.forEach {
                    writeParcelable(it, flags)
                }
            }

            //关注人
            if (followers == null) {
                // Followers, collaborators, hyperlinks and attachments repeat the assignee layout
                // of flag, size and elements, each in its fixed position.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(followers!!.size)
                followers!!.forEach {
                    writeParcelable(it, flags)
                }
            }

            //协作者
            if (collaborators == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(collaborators!!.size)
                collaborators!!.forEach {
                    writeParcelable(it, flags)
                }
            }

            //超链接
            if (hyperlinks == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(hyperlinks!!.size)
                hyperlinks!!.forEach {
                    writeParcelable(it, flags)
                }
            }

            //附件
            if (attachments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(attachments!!.size)
                attachments!!.forEach {
                    writeParcelable(it, flags)
                }
            }

            //截止时间
            if (expire_time == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Timestamps use the same flag so that a null Long stays null. A deadline of 0
                // writes 1 then 0 and reads back as 0, not null.
                writeLong(expire_time!!)
            }

            //提醒时间
            if (remindTrigger == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(remindTrigger!!)
            }

            //是否开放任务
            writeInt(if (openness) 1 else 0)

            //关联的会话
            writeParcelable(conversation, flags)

            //关联的清单source
            if (source == null) {
                // Source gets an explicit flag, unlike conversation, which writeParcelable stores
                // with its own null handling. Source is written inline through its own
                // writeToParcel rather than through writeParcelable.
                writeInt(0)
            } else {
                writeInt(1)
                // Because the source's fields are written inline, the read side must call
                // TaskTodoSourceReq.CREATOR directly instead of readParcelable. Any change to how
                // TaskTodoSourceReq writes itself also shifts the bytes of this request.
                source!!.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostTaskRequest> {
            override fun createFromParcel(parcel: Parcel): PostTaskRequest {

                // Reads follow the write order exactly: three strings, then the flagged lists, the
                // two timestamps, openness, conversation and source.
                val topic = parcel.readString()
                val description = parcel.readString()
                val priority = parcel.readString()

                //执行人
                var assignees: ArrayList<TaskSelectMember>? = null
                // A flag of 0 leaves assignees null. Otherwise the size read next sets how many
                // elements to read, so an empty list comes back empty rather than null.
                if (parcel.readInt() != 0) {
                    val aSize = parcel.readInt()
                    assignees = arrayListOf()
                    for (i in 0 until aSize) {
                        // Each element is read with this class's class loader, once per counted
                        // entry. The read count must match the number of elements written, or the
                        // fields after this list are misread.
                        assignees.add(parcel.readParcelable(PostTaskRequest::class.java.classLoader))
                    }
                }

                //关注人
                var followers: ArrayList<TaskSelectMember>? = null
                // Followers, collaborators, hyperlinks and attachments are rebuilt the same way,
                // each consuming its own flag and size in turn.
                if (parcel.readInt() != 0) {
                    val fSize = parcel.readInt()
                    followers = arrayListOf()
                    for (i in 0 until fSize) {
                        followers.add(parcel.readParcelable(PostTaskRequest::class.java.classLoader))
                    }
                }

                //协作者
                var collaborators: ArrayList<TaskSelectMember>? = null
                if (parcel.readInt() != 0) {
                    val cSize = parcel.readInt()
                    collaborators = arrayListOf()
                    for (i in 0 until cSize) {
                        collaborators.add(parcel.readParcelable(PostTaskRequest::class.java.classLoader))
                    }
                }

                //超链接
                var hyperlinks: ArrayList<TaskHyperLink>? = null
                if (parcel.readInt() != 0) {
                    val hSize = parcel.readInt()
                    hyperlinks = arrayListOf()
                    for (i in 0 until hSize) {
                        hyperlinks.add(parcel.readParcelable(PostTaskRequest::class.java.classLoader))
                    }
                }

                //附件
                var attachments: ArrayList<BingAttachment>? = null
                if (parcel.readInt() != 0) {
                    val attSize = parcel.readInt()
                    attachments = arrayListOf()
                    for (i in 0 until attSize) {
                        attachments.add(parcel.readParcelable(PostTaskRequest::class.java.classLoader))
                    }
                }

                //截止时间
                val expire_time: Long? = if (parcel.readInt() == 0) null else { parcel.readLong() }

                //提醒时间
                val remindTrigger: Long? = if (parcel.readInt() == 0) null else { parcel.readLong() }

                //是否开放任务
                val openness = parcel.readInt() != 0

                //关联的会话
                val conversation = parcel.readParcelable<TaskConversation>(PostTaskRequest::class.java.classLoader)

                //关联清单的data
                val source = if (parcel.readInt() == 0) null else { TaskTodoSourceReq.CREATOR.createFromParcel(parcel) }

                // Arguments go to the constructor in its declared order. openness is rebuilt as
                // true for any nonzero int and false for 0, matching the 1 or 0 that writeToParcel
                // writes.
                return PostTaskRequest(topic, description, priority, assignees, followers, collaborators, hyperlinks, attachments, expire_time, remindTrigger, openness, conversation, source)

            }

            override fun newArray(size: Int): Array<PostTaskRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
