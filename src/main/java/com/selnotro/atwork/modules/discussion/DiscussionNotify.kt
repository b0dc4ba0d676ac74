package com.selnotro.atwork.modules.discussion

import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.DiscussionNotifyMessage
import com.velbevan.workplus.nanxing.R
import com.w6s.base.BasicApplication

/** SystemChatMessage.type of a discussion change's notice line (todo notices are 11). */
const val SYSTEM_TYPE_DISCUSSION_NOTIFY = 12

/**
 * The notice line a discussion change (members joined or removed, renamed...) shows in the
 * discussion's chat: who did it, the operation and whom it concerns.
 */
fun DiscussionNotifyMessage.toDiscussionNotifySystemChatMessage(): SystemChatMessage {
    val operatorName = mOperator.name ?: mOperator.userId ?: ""
    val operation = (mOperation ?: "").lowercase().replace('_', ' ')
    val members = mMembers.mapNotNull { it.name ?: it.userId }.joinToString(", ")
    val content = BasicApplication.getResourceString(R.string.discussion_notify_tip, operatorName, operation, members).trim()

    val systemChatMessage = SystemChatMessage(SYSTEM_TYPE_DISCUSSION_NOTIFY, content, mOperator.userId, discussionId, mOperator.domainId, mToDomain)
    systemChatMessage.deliveryId = deliveryId
    systemChatMessage.deliveryTime = deliveryTime
    systemChatMessage.read = read
    systemChatMessage.originalRawMessageData = originalRawMessageData
    systemChatMessage.originalMessage = this
    return systemChatMessage
}
