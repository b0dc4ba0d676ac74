/*
 * Forwards chosen chat messages to chosen recipients. sendMessage opens or fetches one chat
 * session per recipient through ChatSessionDataWrap. sendToSession then re-addresses a clone of
 * each message to that session and queues it with ChatService, followed by the optional note as a
 * text message. createDiscussionOrSendMessage first asks DiscussionManager to create a discussion
 * when more than one recipient is picked, and forwards only from its success callback. On failure
 * it shows a toast and leaves the activity open. The federation entry takes the same route.
 */
package com.selnotro.atwork.modules.group.service

import android.app.Activity
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.chat.service.ChatService
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.velbevan.workplus.ui.component.AtworkToast

/**
 * Forwarding picked messages: to each picked chat, or to a new discussion of the picked contacts;
 * a note typed with them follows as a text message.
 */
object SelectToHandleActionService {

    /** Sends the messages (and the note) to every contact or discussion picked. */
    @JvmStatic
    fun sendMessage(activity: Activity, messages: List<ChatPostMessage>, contacts: List<ShowListItem>, additionMsg: String?) {
        contacts.forEach { contact ->
            val type = if (contact is Discussion || contact is Session && SessionType.Discussion == contact.type) SessionType.Discussion else SessionType.User
            val session = ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(type, contact))
            sendToSession(activity, session, messages, additionMsg)
        }
        // Runs right after the sends are queued, not after they complete; with an empty contact
        // list nothing is sent and the activity still finishes.
        activity.finish()
    }

    /** More than one contact: a discussion of them is made and gets the messages; one contact gets them directly. */
    @JvmStatic
    fun createDiscussionOrSendMessage(activity: Activity, messages: List<ChatPostMessage>, contacts: List<ShowListItem>, additionMsg: String?) {
        // Zero or one contact skips discussion creation: one picked user gets a direct chat, and
        // an empty list only finishes the activity.
        if (contacts.size <= 1) {
            sendMessage(activity, messages, contacts, additionMsg)
            return
        }
        // The listener holds the activity until the network call answers; the messages are sent
        // only from its success callback.
        DiscussionManager.getInstance().createDiscussion(activity, contacts, null, null, null, null, true,
            object : DiscussionAsyncNetService.OnCreateDiscussionListener {
                override fun onDiscussionSuccess(discussion: Discussion) {
                    // The new discussion is passed as a one-item list, so sendMessage treats it as
                    // a discussion session and then finishes the activity.
                    sendMessage(activity, messages, listOf(discussion), additionMsg)
                }

                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    // A null message shows an empty toast; finish is not called here, so the
                    // picker stays open.
                    AtworkToast.showToast(errorMsg ?: "")
                }
            })
    }

    /** Federation contacts are gathered the same way, in a discussion of theirs. */
    @JvmStatic
    fun createFederationDiscussionOrSendMessage(activity: Activity, federationSerialNo: String, messages: List<ChatPostMessage>, contacts: List<ShowListItem>, additionMsg: String?) {
        // Same path as createDiscussionOrSendMessage with the same messages, contacts and note.
        createDiscussionOrSendMessage(activity, messages, contacts, additionMsg)
    }

    /**
     * Queues the messages, then the note, to one session; each send runs in the background, so
     * this returns at once.
     */
    private fun sendToSession(activity: Activity, session: Session, messages: List<ChatPostMessage>, additionMsg: String?) {
        // The recipient type mirrors the session: a discussion session addresses the discussion,
        // any other session addresses a user.
        val toType = if (SessionType.Discussion == session.type) ParticipantType.Discussion else ParticipantType.User
        // Re-addressing is done on the result of clone(), not on the message passed in, so the
        // caller's list can be reused for the next session.
        messages.forEach { source ->
            val message = source.clone() as ChatPostMessage
            // Takes the target's identifier, domain and org from the session but keeps the
            // message's own body type.
            message.reGenerate(activity, session.identifier, session.mDomainId, toType, message.mBodyType, session.orgId, null)
            message.mDisplayName = session.name
            ChatService.sendMessageOnBackground(session, message)
        }
        // A null, empty or blank note such as "  " sends nothing; otherwise it is queued after all
        // the forwarded messages of this session.
        if (!additionMsg.isNullOrBlank()) {
            val text = TextChatMessage.newSendTextMessage(activity, additionMsg, session.identifier, session.mDomainId, toType, session.orgId, null, false, -1L, -1L, null)
            text.mDisplayName = session.name
            ChatService.sendMessageOnBackground(session, text)
        }
    }
}
