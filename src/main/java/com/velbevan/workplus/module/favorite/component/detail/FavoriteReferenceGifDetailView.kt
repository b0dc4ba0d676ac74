/*
 * Shows a favorited GIF image message in a reference-detail layout and opens the image switcher
 * when the GIF is tapped. Besides the reply and author views, it gives the presenter a content
 * image view and a separate GIF-tag view, as IGifChatView requires. refreshUI keeps the message so
 * the click listener can pass it on.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceGifDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IGifChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.GifChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity

class FavoriteReferenceGifDetailView(context: Context) : FavoriteReferenceDetailBasicView<ImageChatMessage>(context), IGifChatView {

    lateinit var message: ImageChatMessage

    private val binding = inflate(ComponentFavoriteReferenceGifDetailBinding::inflate)

    override fun contentView(): ImageView = binding.givContent

    override fun gifTagView(): ImageView = binding.ivTagGif

    override fun replyView(): TextView = binding.tvReply

    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    init {
        presenter = GifChatViewRefreshUIPresenter(this)

        // The listener reads message only at tap time, so it must not fire before refreshUI has
        // assigned it; reading the unset lateinit property throws.
        contentView().setOnClickListener {
            ImageSwitchInChatActivity.showImageSwitchView(context, message, null)
        }
    }

    override fun refreshUI(message: ImageChatMessage) {
        this.message = message

        super.refreshUI(message)
    }

}
