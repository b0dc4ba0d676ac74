/*
 * Sends undo requests over HTTP and reads chat messages by id. Reads check MessageCache first and
 * query MessageRepository only for ids the cache lacks. The blocking functions must run off the
 * main thread, while the suspend variants move that work onto Dispatchers.IO.
 */
package com.selnotro.atwork.modules.chat.service

import android.content.Context
import androidx.annotation.WorkerThread
import com.velbevan.cache.MessageCache
import com.velbevan.db.service.repository.MessageRepository
import com.selnotro.atwork.api.sdk.message.MessageSyncNetService
import com.selnotro.atwork.api.sdk.message.model.UndoMessageRequest
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.discussion.manager.DiscussionTodoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.UUID

fun undoMessageWithHttpSync(context: Context, chatPostMessage: ChatPostMessage) {
    val result = MessageSyncNetService.undoMessage(
        context,
        toUndoMessageRequest(chatPostMessage)
    )
    LogUtil.v("[http] undoMessage -> $result")
    // A failed result is thrown as an exception, not returned, so callers only see failure by
    // catching it.
    if (!result.isRequestSuccess) {
        throw NetworkHttpResultErrorHandler.toException(result)
    }
}


@WorkerThread
private fun toUndoMessageRequest(message: ChatPostMessage): UndoMessageRequest {
    with(message) {
        val request = UndoMessageRequest(
            mToDomain,
            mToType.stringValue(),
            to,
            UUID.randomUUID().toString(),
            deliveryId
        )
        runBlocking { DiscussionTodoManager.getTodoId(this@with) }
            ?.takeIf { it.isNotEmpty() }
            ?.also {
                request.recallTodoId = it
            }
        return request
    }
}

@WorkerThread
fun queryMessageSync(context: Context, sessionId: String, msgId: String): ChatPostMessage? {
    MessageCache.getInstance().queryMessage(sessionId, msgId)?.also {
        return it
    }
    return MessageRepository.getInstance().queryMessage(context, sessionId, msgId)
}

@WorkerThread
fun queryMessagesSync(
    context: Context,
    sessionId: String,
    msgIds: List<String>
): List<ChatPostMessage> {
    val existMsgs = MessageCache.getInstance().queryMessages(sessionId, msgIds)
    // Ids are matched to cached messages by deliveryId; for example, with ids [a, b, c] and a and
    // c cached, only [b] goes to the repository.
    val needQueryDbMsgId =
        msgIds.filter { msgId -> existMsgs.none { it.deliveryId == msgId } }
    if (needQueryDbMsgId.isEmpty()) {
        return existMsgs.sortedBy { it.deliveryTime }
    }
    val dbMsgs = MessageRepository.getInstance()
        .queryMessages(context, sessionId, needQueryDbMsgId)
    // Merged results are sorted ascending by deliveryTime, so the returned order need not follow
    // msgIds.
    return (existMsgs + dbMsgs).sortedBy { it.deliveryTime }
}

@WorkerThread
suspend fun queryMessagesSuspend(
    context: Context,
    sessionId: String,
    msgIds: List<String>
): List<ChatPostMessage> = withContext(Dispatchers.IO) {
    queryMessagesSync(context, sessionId, msgIds)
}

@WorkerThread
suspend fun queryMessagesSuspend(
    context: Context,
    msgIdsMap: Map<String, List<String>>
): Map<String, List<ChatPostMessage>> = withContext(Dispatchers.IO) {
    // Each session gets its own async inside the IO context so lookups overlap; session ids are
    // unique map keys, so toMap drops nothing.
    msgIdsMap.map { (sessionId, msgIds) ->
        async {
            sessionId to queryMessagesSuspend(context, sessionId, msgIds)
        }
    }.map { it.await() }.toMap()
}
