/*
 * Writes a shared location's text into an ILocationChatView's description line.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.ILocationChatView

/** A shared location: its place name and address. */
class LocationChatViewRefreshUIPresenter(private val locationChatView: ILocationChatView) : IChatViewRefreshUIPresenter<ShareChatMessage>(locationChatView) {

    override fun refreshItemView(chatPostMessage: ShareChatMessage) {
        val location = chatPostMessage.chatBody?.get(ShareChatMessage.SHARE_MESSAGE) as? ShareChatMessage.LocationBody
        // With no location body, the content's title is shown. A location with an empty address
        // shows the name alone. Otherwise the name, or nothing if it is null, is shown with the
        // address on a second line.
        locationChatView.descView().text = when {
            null == location -> chatPostMessage.content?.title
            location.mAddress.isNullOrEmpty() -> location.mName
            else -> "${location.mName ?: ""}\n${location.mAddress}"
        }
    }
}
