/*
 * Extension helpers that decide which auto-reply text a work status shows, which reply choices a
 * picker lists, and whether a status may be edited, disabled or submitted by hand. For user
 * statuses in "system" reply mode, the shown reply is looked up again in WorkStatusManager's
 * cached system list by sourceStatusId. Manual-lock checks compare the source system status id
 * against a value from WorkStatusManager and also ask it about the logged-in user's own status.
 * Results depend on that shared cache at call time.
 */
package com.selnotro.atwork.modules.workStatus

import android.content.Context

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo
import com.selnotro.atwork.infrastructure.model.workStatus.SystemWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.UserWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatusReply
import com.selnotro.atwork.infrastructure.model.workStatus.isFromSystem
import com.selnotro.atwork.modules.workStatus.service.WorkStatusManager
import com.selnotro.atwork.modules.workStatus.ui.model.DisplayWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.DisplayWorkStatusReply
import com.selnotro.atwork.modules.workStatus.ui.model.IDisplayCanSelectWorkStatus
import com.w6s.ctxApp

/**
 * Only replyMode exactly "system" rebuilds the reply from system data; any other mode, including
 * null, returns displayReply as stored.
 */
fun UserWorkStatus.getDisplayReplyCheckOriginalData(): String? {
    return if ("system" != this.replyMode) {
        this.displayReply
    } else {
        getSystemReplyI18nCheckOriginalData(this)
    }
}

// Prefers the reply of the current source system status, falling back to the reply stored on the user status
private fun getSystemReplyI18nCheckOriginalData(userWorkStatus: UserWorkStatus): String? {
    // Each locale getter takes the field from the cached system status when it is non-null, so an
    // empty string there still wins, and only otherwise uses the systemStatusReply snapshot on the
    // user status.
    return I18nInfo.getNameI18nOrNull(ctxApp, object : I18nInfo {
        private fun findOriginalSystemWorkStatus(): SystemWorkStatus? {
            // Yields null when the list is not loaded or no id matches, which sends every getter
            // to the snapshot fallback.
            return WorkStatusManager.workStatusListData?.second?.find { it.statusId == userWorkStatus.sourceStatusId }
        }

        private fun findOriginalSystemWorkStatusStatusReply(): WorkStatusReply? {
            return findOriginalSystemWorkStatus()?.statusReply
        }

        override fun getStringName(): String? {
                val originStatusReply = findOriginalSystemWorkStatusStatusReply()
                if (originStatusReply?.reply != null) {
                    return originStatusReply.reply
                }
                return userWorkStatus.systemStatusReply?.reply
            }
        override fun getStringEnName(): String? {
                val originStatusReply = findOriginalSystemWorkStatusStatusReply()
                if (originStatusReply?.enReply != null) {
                    return originStatusReply.enReply
                }
                return userWorkStatus.systemStatusReply?.enReply
            }
        override fun getStringTwName(): String? {
                val originStatusReply = findOriginalSystemWorkStatusStatusReply()
                if (originStatusReply?.twReply != null) {
                    return originStatusReply.twReply
                }
                return userWorkStatus.systemStatusReply?.twReply
            }
    })
}

/**
 * A system status with an i18nReply yields an unselected "no reply" entry at position 0 and its
 * own reply at position 1; a null receiver or a system status without a reply yields a single
 * selected "no reply" entry.
 */
fun WorkStatus?.getOptionalAllReplies(): List<DisplayWorkStatusReply> {

    if (this is UserWorkStatus) {
        return this.getOptionalAllReplies()

    } else if (this is SystemWorkStatus) {
        val i18nReply = this.i18nReply
        if (i18nReply != null) {
            return arrayListOf(
                    DisplayWorkStatusReply(null, null, selected = false, position = 0),
                    DisplayWorkStatusReply(
                            i18nReply,
                            this.statusReply?.agents,
                            true,
                            true,
                            position = 1
                    )
            )
        }
    }

    return arrayListOf(
            DisplayWorkStatusReply(null, null, selected = true, position = 0)
    )
}

fun UserWorkStatus.getOptionalAllReplies(): List<DisplayWorkStatusReply> {

    val replies = arrayListOf<DisplayWorkStatusReply>()

    // Position 0 is always the "no reply" choice, selected only when replyMode is "none".
    replies.add(DisplayWorkStatusReply(null, null, selected = "none" == this.replyMode, position = 0))

    val systemReply = getSystemReplyI18nCheckOriginalData(this)
    if (systemReply != null) {
        val agents = this.systemStatusReply?.agents
        // position = replies.size keeps positions consecutive as entries are appended, so this
        // entry is always 1.
        replies.add(DisplayWorkStatusReply(systemReply, agents, true, "system" == this.replyMode, position = replies.size))
    }

    val userReply = this.i18nReply
    if (userReply != null) {
        val agents = this.statusReply?.agents
        // Lands at position 2 if a system reply was added, else 1; marked in use only for
        // replyMode "custom".
        replies.add(DisplayWorkStatusReply(userReply, agents, using = "custom" == this.replyMode, position = replies.size))
    }

    val allReplies = this.statusReplies

    if (allReplies != null) {
        val otherReplies = allReplies.toMutableList()
        // Removes saved replies equal to the custom reply so it is not listed twice; when
        // i18nReply is null, saved entries with a null i18nReply are removed instead.
        otherReplies.removeIf { it.i18nReply == this.i18nReply }

        // replies is not changed until addAll runs, so with three entries already present the rest
        // get positions 3, 4 and so on.
        replies.addAll(otherReplies.mapIndexed { index, reply -> DisplayWorkStatusReply(reply.i18nReply, reply.agents, position = replies.size + index) })
    }

    return replies
}

fun WorkStatus.forbiddenManual(): Boolean {
    // False when there is no source id or the value is null; otherwise a case-insensitive
    // containment check.
    return this.getSourceSystemStatusId()?.let { WorkStatusManager.getWorkStatusIdSourceExternalEnvValueOrNull()?.contains(it, true) } == true
}

fun WorkStatus.getDisplayReplyWithPrefix(context: Context): String? {
    val displayReply = this.getDisplayReplyContent()
    // A reply "Busy" becomes "[" + the auto_reply string + "]Busy"; null stays null.
    return displayReply?.let {
        "[${context.getString(R.string.auto_reply)}]${displayReply}"
    }
}

fun WorkStatus.getDisplayReplyContent(): String? {
    return when {
        this is UserWorkStatus -> getDisplayReplyCheckOriginalData()
        this is SystemWorkStatus -> i18nReply
        else -> null
    }
}

fun WorkStatus.havingDisplayReply(): Boolean {
    // Null and empty replies both count as none.
    return this.getDisplayReplyContent()?.isNotEmpty() == true
}

/**
 * A user status reports the system status it came from; any other status is its own source.
 */
fun WorkStatus.getSourceSystemStatusId(): String? {
    return if (this is UserWorkStatus) {
        this.sourceStatusId
    } else {
        this.statusId
    }
}

val WorkStatus?.defaultSetWorkStatusRequestDisableValue : Boolean
    get() {
        // A locked status uses its own disabled flag; otherwise a locked, legal status of the
        // current user forces true.
        if (this != null && this.forbiddenManual()) {
            return this.disabled
        }

        if (WorkStatusManager.isCurrentLoginUserWorkStatusLegalAndForbiddenManual()) {
            return true
        }

        return false
    }

/**
 * Without this name the function's JVM signature would clash with the property getter above.
 */
@JvmName("defaultSetWorkStatusRequestDisableValueOf")
fun WorkStatus?.getDefaultSetWorkStatusRequestDisableValue(): Boolean = defaultSetWorkStatusRequestDisableValue

fun WorkStatus.canModifyMeta(): Boolean {
    // System statuses are never editable; others only when not manually locked.
    return if (isFromSystem()) {
        false
    } else {
        !forbiddenManual()
    }
}

fun IDisplayCanSelectWorkStatus.canSubmitSelectWorkStatus(): Boolean {
    // A lock on the current user's status blocks every selection before the per-item check; items
    // that are not DisplayWorkStatus otherwise pass.
    if (WorkStatusManager.isCurrentLoginUserWorkStatusLegalAndForbiddenManual()) {
        return false
    }

    if (this is DisplayWorkStatus) {
        return !this.workStatus.forbiddenManual()
    }

    return true
}
