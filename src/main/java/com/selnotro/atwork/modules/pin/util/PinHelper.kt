/*
 * Shows or hides a pin badge from the cached pin entry of a session and message, builds a
 * PinMessageData record from a pin notification and the pinned chat message, writes the readable
 * author name of a referenced message into a TextView, and opens a file status dialog for a pinned
 * file. Each method works alone on its arguments, and only the badge refresh reads shared state,
 * the PinCache singleton.
 */
package com.selnotro.atwork.modules.pin.util

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.velbevan.cache.PinCache
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.pin.PinMessageData
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.pin.PinNotifyMessage
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.chat.component.chat.PinChatView
import com.selnotro.atwork.modules.file.fragement.CommonFileStatusFragment
import com.selnotro.atwork.utils.ContactShowNameHelper
import com.google.gson.Gson
import com.w6s.model.pin.PinFile

object PinHelper {

    @JvmStatic
    fun refreshMessagePinnedUI(pinView: PinChatView, session: Session, messageId: String) {
        // The lookup is keyed by the session identifier together with the message id, so the same
        // message id in another session gets a separate entry.
        val pinMsgCache = PinCache.getInstance().getPinMessageCache(session.identifier, messageId)
        LogUtil.e("refreshMessagePinnedUI messageId : $messageId   cache is null ${pinMsgCache == null}")
        // A missing entry and one marked disabled are treated alike. GONE also removes the view
        // from layout, not just from sight.
        if (pinMsgCache == null || pinMsgCache.disabled) {
            pinView.visibility = View.GONE
            return
        }
        pinView.visibility = View.VISIBLE
        // The flag text depends on whether the session is a discussion.
        pinView.setPinFlagText(session.isDiscussionType, pinMsgCache)
    }

    @JvmStatic
    fun producePinMessageData(
        chatId: String,
        data: PinNotifyMessage,
        message: ChatPostMessage,
        chatBody: Map<String, Any>
    ): PinMessageData {
        // Sender fields come from the pinned chat message, and operator fields come from the
        // notification.
        val result = PinMessageData()

        result.pinId = data.pinId
        result.chatId = chatId
        result.msgId = data.pinnedMsgId
        result.sourceDomain = message.mFromDomain
        result.sourceType = message.mFromType.stringValue()
        result.sourceId = message.from
        result.sourceName = message.mMyName
        result.sourceAvatar = message.mMyAvatar
        result.operatorDomain = data.operatorDomain
        result.operatorType = data.operatorType
        result.operatorId = data.operatorId
        result.operatorName = data.operatorName
        result.bodyType = message.mBodyType.stringValue()
        // bodyString stays empty, and the serialized chat body goes into body instead.
        result.bodyString = ""
        result.deliveryTime = message.deliveryTime
        // pinTime is the notification's delivery time, while deliveryTime, createTime and
        // modifyTime all take the pinned message's delivery time.
        result.pinTime = data.deliveryTime
        result.createTime = message.deliveryTime
        result.modifyTime = message.deliveryTime
        result.mCost = 0L
        result.disabled = false
        // A new Gson instance serializes the chatBody map to a JSON string on each call.
        result.body = Gson().toJson(chatBody)

        // The message object itself is kept next to its serialized form.
        result.dataMessage = message
        result.searchableText = message.searchAbleString
        return result
    }

    @JvmStatic
    fun setAuthorNameView(nameView: TextView, message: ReferenceMessage) {
        // The sender id and domain are read from the referenced message, which is cast to
        // PostTypeMessage to reach its from field.
        val params = SetReadableNameParams.newSetReadableNameParams()
            .setTextView(nameView)
            .setUserId((message.referencingChatMessage as PostTypeMessage).from)
            .setDomainId(message.referencingChatMessage.mFromDomain)

        // The discussion id is only added when the reference message itself targets a discussion.
        // The id is taken from the referenced message's to field.
        if (ParticipantType.Discussion == message.mToType) {
            params.setDiscussionId((message.referencingChatMessage as PostTypeMessage).to)
        }

        ContactShowNameHelper.setReadableNames(params)
    }

    @JvmStatic
    fun handlePinFileShow(sessionId: String, fileMessage: FileTransferChatMessage, manager: FragmentManager?) {
        val file = PinFile(
            fileMessage.mediaId,
            fileMessage.name,
            fileMessage.size,
            fileMessage.fileStatus,
            fileMessage.filePath,
            0
        )

        val fragment = CommonFileStatusFragment().apply {
            initBundle(sessionId, file)
            // Both listeners are empty, so file updates and viewer lifecycle events are ignored.
            setUpdateFileDataListener { }
            setOnFileViewLifecycle { }
        }
        // When manager is null, the fragment is built but never shown.
        if (manager != null) {
            fragment.show(manager, "FILE_DIALOG")
        }
    }
}
