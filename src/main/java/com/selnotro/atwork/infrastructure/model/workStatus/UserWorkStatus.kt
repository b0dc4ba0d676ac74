/*
 * Holds one user's status together with where it came from, its agents, several candidate replies
 * and a reply mode, and lets it be sent as a Parcelable. displayReply picks the text to show from
 * either the status's own reply or systemStatusReply, depending on replyMode. writeToParcel and
 * CREATOR must agree on a fixed field order. Nullable lists are written as a presence flag, then a
 * count, then the items. Equality and hashing come from WorkStatus, so only statusId and domainId
 * count.
 */
package com.selnotro.atwork.infrastructure.model.workStatus

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.user.UserHandleBasic
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo

@Suppress("unused")
open class UserWorkStatus(

    override val statusId: String,
    override val domainId: String,
    override val icon: String,
    override val title: String,
    override val enTitle: String?,
    override val twTitle: String?,

    override val statusReply: WorkStatusReply?,

    override val suggestion: Boolean,
    override var disabled: Boolean,

    val sourceStatusId: String?,
    private val sourceDomainId: String?,

    private val user: UserHandleBasic,

    private val agents: List<UserHandleInfo>?,
    val statusReplies: List<WorkStatusReply>?,
    val systemStatusReply: WorkStatusReply?,
    val replyMode: String,
    val createTime: Long,
    private val statusTime: Long,

    val system: Boolean

) : WorkStatus(statusId, domainId, icon, title, enTitle, twTitle, statusReply, suggestion, disabled) {

    /**
     * Chooses the reply text by replyMode. For example, "system" with a null systemStatusReply
     * gives null, and any mode other than "custom" or "system" also gives null.
     */
    val displayReply: String?
        get() {

            return when (replyMode) {

                "custom" -> {
                    // Uses the status's own statusReply, which WorkStatus.i18nReply resolves
                    // through I18nInfo.
                    i18nReply
                }

                "system" -> {
                    systemStatusReply?.i18nReply
                }

                else -> {
                    null
                }

            }
        }

    /**
     * Starts with the same layout as WorkStatus and then appends the user-specific fields. CREATOR
     * must read them in this exact sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(statusId)
        out.writeString(domainId)
        out.writeString(icon)
        out.writeString(title)
        out.writeString(enTitle)
        out.writeString(twTitle)

        val statusReply = this.statusReply
        if (statusReply == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            statusReply.writeToParcel(out, flags)
        }

        out.writeInt(if (suggestion) 1 else 0)
        out.writeInt(if (disabled) 1 else 0)
        out.writeString(sourceStatusId)
        out.writeString(sourceDomainId)
        // writeParcelable records the concrete class name before the contents, so readParcelable
        // can find the right CREATOR for user.
        out.writeParcelable(user, flags)

        if (agents == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count is written after the presence flag, so a non-null empty list is sent as 1,
            // 0 and is read back as an empty list rather than null.
            out.writeInt(agents.size)
            agents.forEach {
                out.writeParcelable(it, flags)
            }
        }

        if (statusReplies == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(statusReplies.size)
            statusReplies.forEach {
                // Replies are written inline without a class name, so the reader has to call
                // WorkStatusReply.CREATOR directly instead of readParcelable.
                it.writeToParcel(out, flags)
            }
        }

        if (systemStatusReply == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            systemStatusReply.writeToParcel(out, flags)
        }

        out.writeString(replyMode)
        out.writeLong(createTime)
        out.writeLong(statusTime)

        // The system flag is the last field, and isFromSystem relies on it for user statuses.
        out.writeInt(if (system) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserWorkStatus> = object : Parcelable.Creator<UserWorkStatus> {
            override fun createFromParcel(`in`: Parcel): UserWorkStatus? {

                val statusId = `in`.readString()!!
                val domainId = `in`.readString()!!
                val icon = `in`.readString()!!
                val title = `in`.readString()!!
                val enTitle = `in`.readString()
                val twTitle = `in`.readString()

                val statusReply = if (`in`.readInt() == 0) {
                    null
                } else {
                    WorkStatusReply.CREATOR.createFromParcel(`in`)
                }

                val suggestion = `in`.readInt() != 0
                val disabled = `in`.readInt() != 0
                val sourceStatusId = `in`.readString()
                val sourceDomainId = `in`.readString()

                // Uses this class's class loader to resolve the parcelled class name. The !!
                // throws if a null user was read.
                val user: UserHandleBasic = `in`.readParcelable(UserWorkStatus::class.java.classLoader)!!

                val agents = if (`in`.readInt() == 0) {
                    null
                } else {
                    val size = `in`.readInt()
                    val agents = ArrayList<UserHandleInfo>(size)

                    // When size is 0 the range 0..-1 is empty, so no items are read and the list
                    // stays empty.
                    for (i in 0..size-1) {
                        agents.add(`in`.readParcelable(UserWorkStatus::class.java.classLoader)!!)
                    }

                    agents
                }

                val statusReplies = if (`in`.readInt() == 0) {
                    null
                } else {
                    val size = `in`.readInt()
                    val statusReplies = ArrayList<WorkStatusReply>(size)

                    for (i in 0..size-1) {
                        statusReplies.add(WorkStatusReply.CREATOR.createFromParcel(`in`))
                    }

                    statusReplies
                }

                val systemStatusReply = if (`in`.readInt() == 0) {
                    null
                } else {
                    WorkStatusReply.CREATOR.createFromParcel(`in`)
                }

                // replyMode is non-null on write, so the !! holds as long as every earlier field
                // was read in order.
                val replyMode = `in`.readString()!!
                val createTime = `in`.readLong()
                val statusTime = `in`.readLong()

                val system = `in`.readInt() != 0

                return UserWorkStatus(statusId, domainId, icon, title, enTitle, twTitle, statusReply, suggestion, disabled, sourceStatusId, sourceDomainId, user, agents, statusReplies, systemStatusReply, replyMode, createTime, statusTime, system)
            }

            override fun newArray(size: Int): Array<UserWorkStatus?> {
                return arrayOfNulls(size)
            }
        }
    }


}
