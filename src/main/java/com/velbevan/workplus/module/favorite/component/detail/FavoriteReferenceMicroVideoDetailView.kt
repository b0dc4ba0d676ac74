/*
 * Shows a quoted micro-video chat message inside a favorite's detail screen. The presenter and
 * base class get this view's cover, reply and author widgets through the overrides. Tapping the
 * cover opens the image switcher for the stored message. refreshUI must run before any tap,
 * because the click handler reads the lateinit message.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceMicroVideoDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IMicroVideoChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MicroVideoChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity

/**
 * Only a Context constructor exists, so this view is created in code rather than from layout XML.
 */
@SuppressLint("ViewConstructor")
class FavoriteReferenceMicroVideoDetailView(context: Context) :
    FavoriteReferenceDetailBasicView<MicroVideoChatMessage>(context),
    IMicroVideoChatView {

    lateinit var message: MicroVideoChatMessage

    private val binding = inflate(ComponentFavoriteReferenceMicroVideoDetailBinding::inflate)

    init {
        presenter = MicroVideoChatViewRefreshUIPresenter(context, this)

        // binding is declared above this block, so it is already inflated when coverView() is
        // called here.
        coverView().setOnClickListener {
            ImageSwitchInChatActivity.showImageSwitchView(this.context, message, null)
        }
    }

    override fun coverView(): ImageView = binding.ivVideoCover
    override fun replyView(): TextView = binding.tvReply
    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    override fun refreshUI(message: MicroVideoChatMessage) {
        this.message = message
        super.refreshUI(message)
    }
}
