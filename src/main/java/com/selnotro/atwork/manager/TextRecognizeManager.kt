/*
 * Implements the text recognition module's outward-facing API and is registered as its service
 * through the component annotation, so recognized text can be saved as a favorite or forwarded as
 * a chat message. Both methods build a TextChatMessage from the given content and hand it to
 * another part of the app instead of sending it themselves.
 */
package com.selnotro.atwork.manager

import android.app.Activity
import android.content.Context
import com.velbevan.workplus.textrecognize.api.ITextRecognizeOutSideApi
import com.selnotro.atwork.infrastructure.model.SourceType
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.group.module.TransferMessageMode
import com.w6s.ctxApp
import com.xiaojinzi.component.anno.ServiceAnno
import java.util.UUID

@ServiceAnno(ITextRecognizeOutSideApi::class)
class TextRecognizeManager: ITextRecognizeOutSideApi {

    /**
     * The message is shaped as if the logged-in user had sent it. The user's name and avatar go
     * under both the display_ and my_ keys, the sender id and domain come from the login info, and
     * the content is stored both as text and in the body. The delivery id and my_source_id are two
     * separate random UUIDs.
     */
    override fun addFavorite(context: Activity, content: String) {

        val userInfo = LoginUserInfo.getInstance()

        var message = TextChatMessage()
        message.mBodyType = BodyType.Text
        message.deliveryId = UUID.randomUUID().toString()
        message.deliveryTime = System.currentTimeMillis()
        message.text = content
        message.chatBody["display_avatar"] = userInfo.getLoginUserAvatar(context)
        message.chatBody["display_name"] = userInfo.getLoginUserName(context)
        message.chatBody["my_source_id"] = UUID.randomUUID().toString()
        message.chatBody["content"] = content
        message.chatBody["my_name"] = userInfo.getLoginUserName(context)
        message.chatBody["my_avatar"] = userInfo.getLoginUserAvatar(context)
        message.chatBody["my_source_domain"] = userInfo.getLoginUserDomainId(context)
        message.chatBody["from"] = userInfo.getLoginUserId(context)
        message.chatBody["from_type"] = SourceType.USER.toString()
        message.mFromType = ParticipantType.User

        FavoriteManager.getInstance().addFavorite(context, null, message, null)
    }

    /**
     * The message starts in the sending state with this user as sender and is wrapped in a
     * SEND-mode transfer action for TransferMessageActivity. The intent is built with the
     * application context but started from the given one.
     */
    override fun transferText(context: Context, content: String) {
        val textChatMessage = TextChatMessage()
        textChatMessage.text = content
        textChatMessage.mBodyType = BodyType.Text
        textChatMessage.chatSendType = ChatSendType.SENDER
        textChatMessage.chatStatus = ChatStatus.Sending
        val msgList = arrayListOf<ChatPostMessage>(textChatMessage)

        val transferMessageControlAction = TransferMessageControlAction()
        transferMessageControlAction.sendMessageList = msgList
        transferMessageControlAction.sendMode = TransferMessageMode.SEND

        context.startActivity(TransferMessageActivity.getIntent(ctxApp, transferMessageControlAction))
    }
}
