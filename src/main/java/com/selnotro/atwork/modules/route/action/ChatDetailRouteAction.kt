/*
 * Opens a chat from route parameters. It makes sure the IM socket service is running, then builds
 * an empty receiver-side chat message from the route's sender, receiver and display fields and
 * derives a session from it. If no session can be built, it falls back to the main screen, passing
 * the federation domain when the message's context is federated. Otherwise it opens the chat
 * detail screen for that session.
 */
package com.selnotro.atwork.modules.route.action

import android.content.Context
import android.content.Intent
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.EmptyChatMessage
import com.selnotro.atwork.modules.chat.buildSession
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.main.MainRouter
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.services.ImSocketService

class ChatDetailRouteAction(routeParams: RouteParams?) : RouteAction(routeParams) {

    override fun action(context: Context) {
        // Starting the service and checking the connection are wrapped in runCatching, so an
        // exception there does not stop the chat from opening.
        runCatching {
            context.startService(Intent(context, ImSocketService::class.java))
            ImSocketService.checkConnection(context)
        }

        val chatMessage = EmptyChatMessage.newBuilder()
                .setChatSendType(ChatSendType.RECEIVER)
                .setDeliveryId(routeParams?.deliveryId)
                .setDeliveryTime(routeParams?.deliveryTime ?: -1)

                .setFrom(routeParams?.from)
                .setFromDomainId(routeParams?.fromDomain)
                .setFromType(ParticipantType.toParticipantType(routeParams?.fromType))
                .setMyName(routeParams?.myName)
                .setMyAvatar(routeParams?.myAvatar)

                .setTo(routeParams?.to)
                .setToDomainId(routeParams?.toDomain)
                .setToType(ParticipantType.toParticipantType(routeParams?.toType))
                .setDisplayName(routeParams?.displayName)
                .setDisplayAvatar(routeParams?.displayAvatar)
                .build()


        val session = buildSession(chatMessage, false)

        if (session == null) {
            MainRouter.back2Main(context, true, guessFederationSerialNo(chatMessage))
            return
        }

        context.startActivity(ChatDetailActivity.getIntent(context, session.identifier))
    }

    /**
     * Returns the chat target's domain id only for federation-context messages and null otherwise,
     * so a non-federated message sends null to back2Main.
     */
    fun guessFederationSerialNo(chatMessage: ChatPostMessage): String? {
        return if (chatMessage.isContextFederation()) {
            chatMessage.chatTarget.domainId
        } else null
    }
}
