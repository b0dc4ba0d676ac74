/*
 * Shows a quoted message holding several images in a favorite's detail screen and opens the tapped
 * image in the image switcher. The constructor creates the shared image presenter and handles
 * clicks on its adapter's items. refreshUI keeps the latest message, so the click handler can look
 * up the image by position before the base class passes the message to the presenter.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceAnnoImageDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoImageChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoImageChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity

class FavoriteReferenceAnnoImageDetailView : FavoriteReferenceDetailBasicView<AnnoImageChatMessage>, IAnnoImageChatView {

    /**
     * The initializer runs before the constructor body, so the presenter created there already
     * finds the inflated views.
     */
    private val binding: ComponentFavoriteReferenceAnnoImageDetailBinding = inflate(ComponentFavoriteReferenceAnnoImageDetailBinding::inflate)

    lateinit var message: AnnoImageChatMessage

    constructor(context: Context) : super(context) {
        this.presenter = AnnoImageChatViewRefreshUIPresenter(context, this)

        // The base field has the generic presenter interface type, so it is cast back to reach the
        // adapter.
        val presenter = this.presenter as AnnoImageChatViewRefreshUIPresenter
        presenter.adapter.setOnItemClickListener { adapter, view, position ->
            val messages = message.imageContentInfoMessages
            ImageSwitchInChatActivity.showImageSwitchView(context, messages[position] as ImageChatMessage, messages as List<ChatPostMessage>, null)
        }
    }

    /**
     * No view is supplied for this slot of the interface.
     */
    override fun commentAndSomeStatusInfoView(): View? {
        return null
    }

    override fun replyView(): TextView {
        return binding.tvReply
    }

    override fun getReferencingAuthorView(): TextView {
        return binding.tvTitle
    }

    override fun commentView(): TextView {
        return binding.tvComment
    }

    override fun mediaContentView(): RecyclerView {
        return binding.rvImageContent
    }

    override fun refreshUI(message: AnnoImageChatMessage) {
        // The message is stored first so later item clicks read the images of the message shown
        // now.
        this.message = message
        super.refreshUI(message)
    }

}
