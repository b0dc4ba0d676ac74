/*
 * Turns WorkStatusReplyData into a WorkStatusReply. The three reply texts are copied as is, and
 * the agents are converted to UserHandleInfo.
 */
package com.selnotro.atwork.infrastructure.model.workStatus.data.serialization

import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatusReply
import com.selnotro.atwork.infrastructure.model.workStatus.data.WorkStatusReplyData

fun deserializeWorkStatusReply(replyData: WorkStatusReplyData): WorkStatusReply {

    val reply = replyData.reply
    val enReply = replyData.enReply
    val twReply = replyData.twReply

    // A null agents list stays null; otherwise each entry is converted in order.
    val agents = replyData.agents?.map { it.toUserHandleInfo() }

    return WorkStatusReply(reply, enReply, twReply, agents)
}


fun WorkStatusReplyData.toWorkStatusReply(): WorkStatusReply = deserializeWorkStatusReply(this)
