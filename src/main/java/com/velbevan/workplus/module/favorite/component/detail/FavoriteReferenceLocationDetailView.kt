/*
 * Shows a favorited shared-location message in a reference-detail layout and opens the map screen
 * when its content area is tapped. The binding gives reply, author and description views to
 * LocationChatViewRefreshUIPresenter. refreshUI delegates first and then keeps the message for the
 * click handler, which pulls out the location body before starting ShowLocationActivity.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.content.Context
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.module.chat.activity.ShowLocationActivity
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceLocationDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.ILocationChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.LocationChatViewRefreshUIPresenter

class FavoriteReferenceLocationDetailView(context: Context) : FavoriteReferenceDetailBasicView<ShareChatMessage>(context), ILocationChatView {

    lateinit var shareChatMessage: ShareChatMessage

    private val binding = inflate(ComponentFavoriteReferenceLocationDetailBinding::inflate)

    override fun replyView(): TextView = binding.tvReply

    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    override fun descView(): TextView = binding.tvDesc

    init {
        presenter = LocationChatViewRefreshUIPresenter(this)

        binding.llChatLeftContent.setOnClickListener {
            routeLocationDetail(shareChatMessage)
        }
    }

    override fun refreshUI(message: ShareChatMessage) {
        super.refreshUI(message)
        // Assigned after super.refreshUI, unlike the sibling views; the listener only needs it to
        // be set before a tap arrives.
        this.shareChatMessage = message
    }

    /**
     * 路由地图详情
     */
    private fun routeLocationDetail(message: ShareChatMessage) {
        // Reads the chatBody entry under "share_message"; if it is absent or not a LocationBody,
        // the as? cast gives null and the method returns without opening anything.
        val body = message.chatBody["share_message"] as? ShareChatMessage.LocationBody
            ?: return

        ShowLocationActivity.startActivity(context, "", message, body)
    }

}
