/*
 * Callbacks that a chat message list raises when its items are tapped, one per kind of message or
 * part of a row, so the screen holding the list decides what each tap does. Most take the message
 * as a nullable parameter, so an implementation must cope with null. A few carry other data
 * instead of, or next to, the message: the image info, the select icon and its state, the sender's
 * identifier, domain and participant type, or a hint and whether the user sent it.
 */
package com.selnotro.atwork.modules.chat.inter

import android.widget.ImageView
import com.selnotro.atwork.infrastructure.model.chat.MeetingNoticeChatMessage
import com.selnotro.atwork.infrastructure.model.chat.VoipChatMessage
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.calendar.SchedulesInviteMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageContentInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoteMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage

/** Taps on the items of a chat message list, one callback per kind of message. */
interface ChatItemClickListener {
    fun hideAll()
    fun bingClick(message: BingPostMessage?)
    fun imageClick(message: ChatPostMessage?)
    fun discussionNoteClick(message: DiscussionNoteMessage?)
    fun todoClick(todoMessage: Todo?)
    fun discussionTodoAnalyseClick(message: ChatPostMessage?)
    fun discussionTodoClick(message: ChatPostMessage?)
    /**
     * The content comes next to the message; both may be null.
     */
    fun textClick(message: TextChatMessage?, content: String?)
    fun reEditUndoClick(chatPostMessage: ChatPostMessage?)
    fun readUnreadClick(chatPostMessage: ChatPostMessage?)
    fun multipartClick(message: MultipartChatMessage?)
    fun businessClick(message: ShareChatMessage?)
    fun locationClick(message: ShareChatMessage?)
    fun scheduleInviteClick(message: SchedulesInviteMessage?)
    /**
     * The image info comes next to the message; both may be null.
     */
    fun annoImageClick(message: AnnoImageChatMessage?, info: ImageContentInfo?)
    fun redPacketClick(message: RedEnvelopeChatMessage?)
    fun voipClick(message: VoipChatMessage?)
    /**
     * Takes a ReferenceMessage, while referenceClick takes any ChatPostMessage.
     */
    fun referenceClickV0(message: ReferenceMessage?)
    fun referenceClick(message: ChatPostMessage?)
    fun microVideoClick(message: MicroVideoChatMessage?)
    fun meetingClick(message: MeetingNoticeChatMessage?)
    fun fileClick(message: FileTransferChatMessage?)
    /**
     * The icon and the selected state are never null; only the message may be.
     */
    fun selectClick(message: ChatPostMessage?, iv: ImageView, isSelected: Boolean)
    fun burnClick(message: ChatPostMessage?)
    /**
     * Identifier, domain and participant type are never null; the message may be, and
     * avatarLongClick gets no message at all.
     */
    fun avatarClick(identifier: String, domainId: String, type: ParticipantType, message: ChatPostMessage?)
    fun avatarLongClick(identifier: String, domainId: String, type: ParticipantType)
    fun stickerClick(postMessage: ChatPostMessage?)
    /**
     * No message is passed, only the hint and whether the user is the sender.
     */
    fun taskClick(hint: String?, isSender: Boolean)
}
