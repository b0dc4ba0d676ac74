package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

import com.velbevan.db.service.repository.DiscussionTodoRepository
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoticeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.DiscussionNotifyMessage
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.selnotro.atwork.modules.discussion.event.TodoEventDispatcher
import com.selnotro.atwork.modules.discussion.isNewNotice
import com.selnotro.atwork.modules.discussion.manager.extension.updateNotice
import com.selnotro.atwork.utils.ChatMessageHelper

object DiscussionNoticeIM {

    @JvmStatic
    fun receiveDiscussionNoticeMessage(context: Context, rawDiscussionNotifyMessage: DiscussionNotifyMessage, message: DiscussionNoticeMessage?, isLocal: Boolean) {

        // 删除 todo
        if(isLocal) {
            DiscussionTodoRepository.queryNoticeTodosByChatId(rawDiscussionNotifyMessage.discussionId, rawDiscussionNotifyMessage.deliveryTime).run {
                if(isEmpty()) {
                    null
                } else {
                    this
                }
            }?.apply {
                val todoIds = map {
                    it.todoId.id
                }

                // sqlite
                DiscussionTodoManager.dbDeleteTodosSync(rawDiscussionNotifyMessage.discussionId, todoIds)

                TodoEventDispatcher.notifyTodoNoticeRemove(rawDiscussionNotifyMessage.discussionId, todoIds)
            }

        } else {
            // 当消息不是本地消息时, 则需触发会话拉取
            todoTriggerRefreshRemoteSessionData[rawDiscussionNotifyMessage.discussionId] = -1
        }



        if (null == message) {
            // A read notification without a notice returns without any further call.
            if (ReadStatus.Unread == rawDiscussionNotifyMessage.read) {
                DiscussionNoticeManager.notifyDiscussionNoticeEmpty(context, rawDiscussionNotifyMessage.discussionId)
            }
            return
        }

        DiscussionNoticeManager.setLatestDiscussionNoticeAndSyncLocalRead(context, message)

        if (message.isNewNotice()) {
            DiscussionManager.getInstance().updateNotice(context, message)
        }

        ChatMessageHelper.notifyMessageReceived(message)

        ChatSessionDataWrap.getInstance().asyncReceiveMessage(message, isLocal)

        // Only local messages trigger an immediate session refresh; remote ones were marked for a
        // refresh above instead.
        if (isLocal) {
            SessionRefreshHelper.notifyRefreshSession()
        }


    }
}
