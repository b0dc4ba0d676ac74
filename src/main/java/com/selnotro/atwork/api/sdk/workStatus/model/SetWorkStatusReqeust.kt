/*
 * Converts a domain WorkStatus into the SetWorkStatusRequest sent to the server. A UserWorkStatus
 * sends its own id, its source status id, its own reply, its list of replies and its system reply.
 * A SystemWorkStatus sends its id only as the source and its reply as the system reply. Other
 * WorkStatus types keep only the icon, title and suggestion. Replies are mapped with
 * toSetWorkStatusReplyData.
 */
package com.selnotro.atwork.api.sdk.workStatus.model

import com.selnotro.atwork.infrastructure.model.workStatus.SystemWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.UserWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatusReply

fun WorkStatus?.toSetWorkStatusRequest(): SetWorkStatusRequest {
    val currentWorkStatus = this

    if (currentWorkStatus == null) {
        // A null status gives a request with all defaults: no id or source, empty icon and title,
        // and reply mode none.
        return SetWorkStatusRequest()

    } else {
        // A user status keeps its own reply mode. A system status gets system only when its reply
        // text is non-empty. Any other case stays none.
        var replyMode = "none"
        if (currentWorkStatus is UserWorkStatus) {
            replyMode = currentWorkStatus.replyMode

        } else if (currentWorkStatus is SystemWorkStatus) {
            val statusReply = currentWorkStatus.statusReply
            if (statusReply?.reply?.isNotEmpty() == true) {
                replyMode = "system"
            }
        }

        var userStatusReply: WorkStatusReply? = null
        var selfReply: WorkStatusReply? = null
        if (currentWorkStatus is UserWorkStatus) {
            userStatusReply = currentWorkStatus.systemStatusReply
            selfReply = currentWorkStatus.statusReply

        } else if (currentWorkStatus is SystemWorkStatus) {
            userStatusReply = currentWorkStatus.statusReply
        }

        val source: String? = if (currentWorkStatus is UserWorkStatus) {
            currentWorkStatus.sourceStatusId

        } else if (currentWorkStatus is SystemWorkStatus) {
            currentWorkStatus.statusId

        } else {
            null
        }

        // Only a user status fills status_id; a system status goes out with a null id and its own
        // id in source.
        val statusId: String? = (currentWorkStatus as? UserWorkStatus)?.statusId

        val icon = currentWorkStatus.icon
        val title = currentWorkStatus.title


        val systemStatusReplyData = userStatusReply?.toSetWorkStatusReplyData()
        val statusReplyData = selfReply?.toSetWorkStatusReplyData()

        val statusReplies = if (currentWorkStatus is UserWorkStatus) {
            currentWorkStatus.statusReplies
        } else {
            null
        }

        val statusRepliesData = statusReplies?.map {
            it.toSetWorkStatusReplyData()
        }?.toMutableList()

        val suggestion = currentWorkStatus.suggestion

        return SetWorkStatusRequest(statusId, source, icon, title, statusReplyData, statusRepliesData, replyMode, systemStatusReplyData, suggestion)
    }

}

fun WorkStatusReply.toSetWorkStatusReplyData(): SetWorkStatusReplyData {
    // Reply text is taken from i18nReply, and agents are reduced to their mUsername values; null
    // agents stay null.
    return SetWorkStatusReplyData(reply =  this.i18nReply, agents = this.agents?.map { it.mUsername }?.toMutableList())
}
