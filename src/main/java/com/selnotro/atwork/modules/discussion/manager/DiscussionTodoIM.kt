@file:JvmName("DiscussionTodoIM")

package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionTodoMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.discussion.event.TodoEventDispatcher
import com.selnotro.atwork.utils.SystemMessageHelper
import com.w6s.ctxApp
import com.w6s.base.BasicApplication

/**
 * Keyed by discussion id: -1 means a remote refresh is pending, and a non-negative value is the
 * time the last refresh finished; a missing key also reads as pending in needTriggerRefreshRemote.
 */
val todoTriggerRefreshRemoteSessionData = HashMap<String, Long>()

/**
 * Each message is passed as not from the loop queue, so a batch never writes to the database and
 * only marks its discussions for remote refresh.
 */
fun batchReceiveDiscussionTodoMessages(context: Context, discussionTodoMessages: List<DiscussionTodoMessage>) {
    discussionTodoMessages.forEach {
        receiveDiscussionTodoMessage(context, it, false)
    }
}

fun receiveDiscussionTodoMessage(context: Context, discussionTodoMessage: DiscussionTodoMessage, isMessageLoopQueueMessage: Boolean) {
    TodoEventDispatcher.notifyTodoReceive(discussionTodoMessage)

    // Null when the message is none of recall, done or add, or when the builder chose to show
    // nothing; then no chat message or notice is produced.
    val systemMessage = discussionTodoMessage.toTodoSystemChatMessage()

    systemMessage?.let {
        ChatSessionDataWrap.getInstance().asyncReceiveMessage(it, isMessageLoopQueueMessage)

        SystemMessageHelper.newSystemMessageNotice(context, it)
    }

    if (isMessageLoopQueueMessage) {
        val todo = discussionTodoMessage.todo

        // Branches are tried in order. A to-do done by someone else, or any added to-do, is
        // upserted locally; done by you updates its operation type; a recall deletes it.
        if ((!User.isYou(context, discussionTodoMessage.todoOperator.participantId) && discussionTodoMessage.isDoneTodo()) || discussionTodoMessage.isAddTodo()) {
            DiscussionTodoManager.dbInsertOrUpdateTodoCheckSyncLocalSync(discussionTodoMessage.discussionId, todo)

            // A deleted to-do is still written to the database but no refresh event is sent for
            // it.
            if (!todo.isDeleted()) {
                TodoEventDispatcher.notifyTodoRefresh(discussionTodoMessage.discussionId, todo)
            }

        } else if (User.isYou(context, discussionTodoMessage.todoOperator.participantId) && discussionTodoMessage.isDoneTodo()) {
            // operation type 2: done
            DiscussionTodoManager.dbUpdateTodoOperationTypeSync(discussionTodoMessage.discussionId, discussionTodoMessage.getRelationDeliveryId(), todo.todoId.id, 2, discussionTodoMessage.todoOperator.operationTime)
            TodoEventDispatcher.notifyTodoRemove(discussionTodoMessage.discussionId, todo)
        } else if (discussionTodoMessage.isRecallTodo()) {
            // Unlike the done-by-you branch, the row is removed rather than marked, and listeners
            // get the same remove event.
            DiscussionTodoManager.dbDeleteTodoSync(discussionTodoMessage.discussionId, todo.todoId.id)
            TodoEventDispatcher.notifyTodoRemove(discussionTodoMessage.discussionId, todo)
        }

    } else {
        // -1 marks the session as waiting for a remote todo refresh
        todoTriggerRefreshRemoteSessionData[discussionTodoMessage.discussionId] = -1L
    }
}

fun getTodoNameDisplayInSystemMessage(discussionTodoMessage: DiscussionTodoMessage): String {
    val todo = discussionTodoMessage.todo

    // Line breaks are removed first, then characters at or below space are trimmed from both ends.
    var todoName = todo.getTodoShowInFeature().replace("\n".toRegex(), "")

    todoName = todoName.trim { it <= ' ' }

    // The source-type checks ignore case, and each one replaces the to-do text with a localized
    // label, plus the trimmed source content for note, poll and message.
    if ("notice".equals(todo.source.sourceType, true)) {
        todoName = BasicApplication.getResourceString(R.string.title_group_notice)
    }

    if ("note".equals(todo.source.sourceType, true)) {
        todoName = BasicApplication.getResourceString(R.string.discussion_note) + " " + todo.source.sourceContent.trim()
    }

    if ("poll".equals(todo.source.sourceType, true)) {
        todoName = BasicApplication.getResourceString(R.string.activities_poll) + " " + todo.source.sourceContent.trim()
    }

    if ("message".equals(todo.source.sourceType, true)) {
        todoName = BasicApplication.getResourceString(R.string.message_type_link) + " " + todo.source.sourceContent.trim()
    }

    // Longer than 10 characters becomes the first 8 plus an ellipsis, e.g. a 12-character name
    // becomes 9 characters; names of 9 or 10 characters are kept whole.
    if (todoName.length > 10) {
        todoName = todoName.substring(0, 8) + "\u2026"
    }

    return todoName
}

/**
 * Entries are not reset here, so every call fires again for a session until
 * finishTriggerRefreshRemote stores a timestamp for it.
 */
fun triggerTodoRefreshRemote() {
    todoTriggerRefreshRemoteSessionData
        .filter {
            -1L == it.value
        }.forEach {
            TodoEventDispatcher.notifyTodoRefreshRemote(it.key)
        }
}

fun needTriggerRefreshRemote(sessionId: String): Boolean {
    // Example: an unseen session defaults to -1, giving true; after finishTriggerRefreshRemote
    // stores a timestamp of 0 or more, it gives false.
    return 0L > (todoTriggerRefreshRemoteSessionData[sessionId] ?: -1L)
}

fun finishTriggerRefreshRemote(sessionId: String) {
    todoTriggerRefreshRemoteSessionData[sessionId] = TimeUtil.getCurrentTimeInMillis()
}

fun DiscussionTodoMessage.toTodoSystemChatMessage(): SystemChatMessage? {
    return makeTodoSystemChatMessage(this)
}

fun makeTodoSystemChatMessage(discussionTodoMessage: DiscussionTodoMessage): SystemChatMessage? {
	// Recall is tested before done, and done before add, so a message matching several kinds takes
	// the earliest.
	when {
		discussionTodoMessage.isRecallTodo() -> {
            return makeRecallTodoSystemChatMessage(discussionTodoMessage)
		}
		discussionTodoMessage.isDoneTodo() -> {
            return makeDoneTodoSystemChatMessage(discussionTodoMessage)
		}
		discussionTodoMessage.isAddTodo() -> {
            return makeAddTodoSystemChatMessage(discussionTodoMessage)
		}
		else -> {
			return null
		}
	}
}

private fun makeDoneTodoSystemChatMessage(message: DiscussionTodoMessage): SystemChatMessage? {
    // The operator id is compared with the logged-in user id ignoring case.
    if (message.isMyTodo() && message.todoOperator.participantId.equals(LoginUserInfo.getInstance().getLoginUserId(ctxApp), true)) {
        return makeTodoSystemChatMessage(message, BasicApplication.getResourceString(R.string.discussion_todo_done_by_yourself))
    }

    val todoDoneUsername = message.getTodoDoneUsername()

    // Without a name for the one who finished the to-do, no system message is shown.
    if (todoDoneUsername.isEmpty()) {
        return null
    }

    val todoName = message.todoNameDisplayInSystemMessage()

    // Here you finished someone else's to-do, so the text names the keeper rather than you.
    if (message.getTodoDoneUserId().equals(LoginUserInfo.getInstance().getLoginUserId(ctxApp), true)) {
        return makeTodoSystemChatMessage(message, BasicApplication.getResourceString(R.string.discussion_todo_done_from_someone_by_yourself, message.getTodoKeeperName()))
    }

    return makeTodoSystemChatMessage(message, BasicApplication.getResourceString(R.string.discussion_todo_done_by_someone, todoDoneUsername, todoName))
}

private fun makeRecallTodoSystemChatMessage(message: DiscussionTodoMessage): SystemChatMessage? {
    if (message.isMyTodo()) {
        return makeTodoSystemChatMessage(message, BasicApplication.getResourceString(R.string.discussion_has_been_recall_by_yourself))
    }

    return makeTodoSystemChatMessage(message, BasicApplication.getResourceString(R.string.discussion_has_been_recall, message.getTodoKeeperName()))
}

private fun makeAddTodoSystemChatMessage(message: DiscussionTodoMessage): SystemChatMessage? {
    // Adding your own to-do produces no system message, and neither does an add in a discussion
    // you do not own.
    if (message.isMyTodo()) {
        return null
    }

    if (!isYouOwnerCompatible(message)) {
        return null
    }

    val todoName = message.todoNameDisplayInSystemMessage()

    return makeTodoSystemChatMessage(message, BasicApplication.getResourceString(R.string.discussion_has_been_add, message.getTodoKeeperName(), todoName))
}

private fun isYouOwnerCompatible(message: DiscussionTodoMessage): Boolean {
    val context = ctxApp
    val discussion = DiscussionManager.getInstance().queryDiscussionSync(context, message.discussionId)

    // A discussion missing from the local query counts as not owned.
    if (discussion == null) {
        return false
    }

    return discussion.isOwner(LoginUserInfo.getInstance().getLoginUserId(context))
}

private fun makeTodoSystemChatMessage(message: DiscussionTodoMessage, content: String): SystemChatMessage {
    // The new message copies the delivery id, time, read flag and raw data of the to-do message
    // and keeps a reference to it.
    val systemChatMessage = SystemChatMessage(11, content, message.from, message.to, message.mFromDomain, message.mToDomain)
    systemChatMessage.deliveryId = message.deliveryId
    systemChatMessage.deliveryTime = message.deliveryTime
    systemChatMessage.read = message.read
    systemChatMessage.originalRawMessageData = message.originalRawMessageData
    systemChatMessage.originalMessage = message

    return systemChatMessage
}

fun DiscussionTodoMessage.todoNameDisplayInSystemMessage(): String {
    return getTodoNameDisplayInSystemMessage(this)
}
