/*
 * Builds the one-line preview text shown for a message picked for forwarding and writes it into
 * tvMsgContent. forwardMsg picks the text from the message's runtime type. Most types get a
 * bracketed type label from string resources followed by one field of the message.
 * showCompatMessages writes the same TextView with a count summary instead, so whichever of the
 * two runs last decides what the user sees.
 */
package com.selnotro.atwork.component.forwardDialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ViewForwardTextBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TaskTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage

/**
 * 选择转发的时候展示的消息
 */
@SuppressLint("ViewConstructor")
class ForwardTextView(context: Context): LinearLayout(context), IForwardMsg {

    private val binding = inflate(ViewForwardTextBinding::inflate)

    override fun forwardMsg(message: ChatPostMessage) {
        // Starts empty, so a message type that no branch below matches clears the TextView.
        var text = ""
        if (message is TextChatMessage) {
            text = message.content
        } else if (message is MultipartChatMessage) {
            // The result is "[" plus the multipart_chat string, then "]: " and the title; for a
            // title "Notes" it reads "[<label>]: Notes".
            text = ("[" + context.getString(R.string.multipart_chat) + "]: " + message.mTitle)
        } else if (message is ShareChatMessage) {


            // These four checks are separate ifs, not else-ifs. If a share message has more than
            // one flag set, the last true check overwrites text: a business card wins over
            // location, and location wins over link or org invite.
            if (message.isShareLinkType) {
                text = ("[" +context.getString(R.string.message_type_link) + "]: " + message.mArticleItem.title)
            }

            // An org invite reuses the link label but shows mOrgName instead of the article title.
            if (message.isOrgInviteType) {
                text = ("[" + context.getString(R.string.message_type_link) + "]: " + message.mArticleItem.mOrgName)
            }

            if (message.isLocationType) {
                text = ("[" +context.getString(R.string.common_location) + "]: " + message.mArticleItem.mAddress)
            }

            if (message.isBusinessCardType) {
                text = ("[" + context.getString(R.string.label_personal_card_chat_pop) + "]: " + message.mArticleItem.mShareName)
            }

        } else if (message is AnnoFileTransferChatMessage) {
            // This branch is tested before FileTransferChatMessage and shows the comment rather
            // than the file name.
            text  = "[" + context.getString(R.string.file) + "]: " + message.comment
        } else if (message is FileTransferChatMessage) {
            text  = "[" + context.getString(R.string.file) + "]: " + message.name
        } else if(message is AnnoImageChatMessage) {
            text = ("[" +context.getString(R.string.image) + "]: " + message.comment)
        } else if(message is TaskTypeMessage) {
            text = ("[" +context.getString(R.string.task) + "]: " + message.getMTopic())
        }else if (message is ReferenceMessage){
            // A reference message shows only its reply text, with no type label.
            text = message.reply
        }

        binding.tvMsgContent.text = text
    }

    /**
     * 逐条转发时展示的消息
     */
    fun showCompatMessages(messageCount: Int) {
        // The messageCount is formatted into multipart_chat_count as a string, so a count of 3
        // puts "3" into that resource's placeholder.
        binding.tvMsgContent.text = ("[" + context.getString(R.string.item_by_item_transfer) + "]: " + context.getString(R.string.multipart_chat_count, messageCount.toString()))
    }
}
