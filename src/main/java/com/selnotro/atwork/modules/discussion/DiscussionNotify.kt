package com.selnotro.atwork.modules.discussion

import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoticeMessage
import com.velbevan.cache.DiscussionCache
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
    val content = if ("NAME_CHANGED".equals(mOperation, true)) BasicApplication.getResourceString(R.string.discussion_notify_name_changed, operatorName, mBody["name"] ?: "")
        else BasicApplication.getResourceString(R.string.discussion_notify_tip, operatorName, operation, members).trim()

    val systemChatMessage = SystemChatMessage(SYSTEM_TYPE_DISCUSSION_NOTIFY, content, mOperator.userId, discussionId, mOperator.domainId, mToDomain)
    systemChatMessage.mToType = mToType
    systemChatMessage.deliveryId = deliveryId
    systemChatMessage.deliveryTime = deliveryTime
    systemChatMessage.read = read
    systemChatMessage.originalRawMessageData = originalRawMessageData
    systemChatMessage.originalMessage = this
    return systemChatMessage
}

/**
 * The notice is newer than the one the discussion holds (or the discussion is not cached), so it
 * replaces it; a notice replayed from history does not.
 */
fun DiscussionNoticeMessage.isNewNotice(): Boolean {
    val discussion = DiscussionCache.getInstance().getDiscussionCache(discussionId) ?: return true
    return deliveryTime > discussion.mNoticeTime
}

/** The notice bar shows a notice that says something and that the user has not read. */
fun shouldNotice(message: DiscussionNoticeMessage, readState: ReadStatus): Boolean {
    return ReadStatus.Unread == readState && message.text.isNotEmpty()
}
