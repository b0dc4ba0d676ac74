/*
 * Applies action messages to the messages they target, so that an action replaces the content of
 * the message whose deliveryId equals its actionId. checkMessagesActionOverride splits a batch
 * into action messages and normal messages. Actions aimed at a normal message in the same batch
 * are applied to the returned list. The remaining actions are applied to target messages queried
 * from storage, which are then written to the repository, the message cache and any session whose
 * last message changed. Both paths use actionOverrideMessages, which keeps only the newest action
 * per target.
 */
@file:JvmName("MessageActionOverrideService")

package com.selnotro.atwork.modules.chat.service

import android.content.Context
import com.velbevan.cache.MessageCache
import com.velbevan.db.service.repository.MessageRepository
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.selnotro.atwork.utils.ChatMessageHelper
import kotlinx.coroutines.runBlocking

/**
 * Blocks the calling thread until the suspend version finishes, and returns null when the message
 * is itself an action message.
 */
fun checkMessageActionOverrideSync(context: Context, input: PostTypeMessage) = runBlocking {
    checkMessageActionOverride(context, input)
}

fun checkMessagesActionOverrideSync(context: Context, input: List<PostTypeMessage>) = runBlocking {
    checkMessagesActionOverride(context, input)
}

/**
 * singleOrNull gives null when the single input is an action message, because only normal messages
 * are returned.
 */
suspend fun checkMessageActionOverride(context: Context, postTypeMessage: PostTypeMessage): PostTypeMessage? {
    return checkMessagesActionOverride(context, listOf(postTypeMessage)).singleOrNull()
}

/**
 * 把 actionOverrideMessages 插入到database，更新session显示内容并刷新cache
 */
suspend fun checkMessagesActionOverride(context: Context, postTypeMessages: List<PostTypeMessage>): List<PostTypeMessage> {
    val actionPostMessages: List<PostTypeMessage> = postTypeMessages.filter { it.isActionMessage }
    val normalPostTypeMessages: List<PostTypeMessage> = postTypeMessages.filter { !it.isActionMessage }

    // These are actions whose target is in this same batch. They are applied to the returned list
    // instead of to stored messages, and they take no part in the repository, cache or session
    // updates below.
    val findActionMessages = actionPostMessages.filter { actionPostMessage ->
        normalPostTypeMessages.any { actionPostMessage.actionId == it.deliveryId }
    }

    val remainActionMessages = actionPostMessages.toMutableList().apply { removeAll(findActionMessages) }

    // query the messages the remaining actions point to, grouped by chat
    val targetMessages = queryMessagesSuspend(context, remainActionMessages.groupBy({ it.contextChatId }, { it.actionId })).values.toList().flatten()

    // apply the newest action to each queried message
    val actionOverrideMessages = actionOverrideMessages(targetMessages, remainActionMessages)

    if (actionOverrideMessages.isNotEmpty()) {
        // Only ChatPostMessage overrides are persisted, cached and notified. Overrides of any
        // other type are left out of these steps.
        val chatActionOverrideMessages = actionOverrideMessages.filterIsInstance<ChatPostMessage>()

        MessageRepository.getInstance().batchInsertMessages(chatActionOverrideMessages)

        val updateSessions = arrayListOf<Session>()
        val groupedMessages: Map<String, List<ChatPostMessage>> = chatActionOverrideMessages.groupBy { it.contextChatId }
        groupedMessages.forEach { entry ->
            MessageCache.getInstance().replaceMessageList(entry.key, entry.value)

            val session = ChatSessionDataWrap.getInstance().getSession(entry.key)
            session ?: return@forEach

            // A session's text changes only when its last message is one of the overridden
            // messages. Otherwise the session is not added to updateSessions and is not refreshed.
            val actionOverrideMessage = entry.value.find { it.deliveryId == session.lastMessageId } ?: return@forEach
            ChatSessionDataWrap.getInstance().setSessionTextContent(session, actionOverrideMessage)

            updateSessions.add(session)
        }

        ChatMessageHelper.notifyMessageInChatUpdated(chatActionOverrideMessages)

        if (updateSessions.isNotEmpty()) {
            ChatSessionDataWrap.getInstance().updateSessions(updateSessions)
            SessionRefreshHelper.notifyRefreshSession(updateSessions.map { it.id })
        }
    }

    return filterMessagesActionOverride(normalPostTypeMessages, findActionMessages)
}

/**
 * Replaces each input message with the override whose deliveryId matches it, and keeps the order
 * and count of the input. For example, input [m1, m2] with one newer action on m2 returns [m1,
 * that action rewritten as m2].
 */
fun filterMessagesActionOverride(input: List<PostTypeMessage>, actionMessages: List<PostTypeMessage>): List<PostTypeMessage> {
    val actionOverrideMessages: List<PostTypeMessage> = actionOverrideMessages(input, actionMessages)

    return input.map {
        actionOverrideMessages.find { actionMessage -> actionMessage.deliveryId == it.deliveryId } ?: it
    }
}

/**
 * Suppose target m1 has refreshTime 100 and two actions have deliveryTime 150 and 200. The action
 * at 200 wins. If refreshTime were 200, m1 would be skipped, so a target refreshed at or after the
 * action's time is left unchanged.
 */
private fun actionOverrideMessages(targetMsgs: List<PostTypeMessage>, actionMessages: List<PostTypeMessage>): ArrayList<PostTypeMessage> {
    val result: ArrayList<PostTypeMessage> = arrayListOf()

    targetMsgs.forEach { targetMsg ->
        val relatedAndOrderedActionMsg = actionMessages.filter { it.actionId == targetMsg.deliveryId }.maxByOrNull { it.deliveryTime }
            ?: return@forEach

        if (targetMsg.refreshTime >= relatedAndOrderedActionMsg.deliveryTime) {
            return@forEach
        }

        val actionOverrideMessage = relatedAndOrderedActionMsg.toActionTargetMessage()
        result.add(actionOverrideMessage)
    }

    return result
}

/**
 * Changes the receiver in place through apply and returns that same object. The action message
 * therefore becomes the target message itself, with deliveryId taken from actionId and
 * deliveryTime taken from actionTime.
 */
fun <T: PostTypeMessage> T.toActionTargetMessage(): T {
    return this.apply {
        deliveryId = actionId
        deliveryTime = actionTime
    }
}
