/*
 * Shows a favorited still-image message in a reference-detail layout backed by
 * ImageChatViewRefreshUIPresenter, and opens the image switcher on tap. It exposes a single
 * content image view plus reply and author views, with no GIF-tag view. refreshUI saves the
 * message before delegating so the click handler can use it.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceImageDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IImageChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.ImageChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity

class FavoriteReferenceImageDetailView(context: Context) : FavoriteReferenceDetailBasicView<ImageChatMessage>(context), IImageChatView {

    lateinit var message: ImageChatMessage

    private val binding = inflate(ComponentFavoriteReferenceImageDetailBinding::inflate)

    override fun contentView(): ImageView = binding.ivContent

    override fun replyView(): TextView = binding.tvReply

    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    init {
        presenter = ImageChatViewRefreshUIPresenter(this)

        // A tap before the first refreshUI reaches an unset lateinit message and throws, so
        // binding must happen before the view is clickable.
        contentView().setOnClickListener {
            ImageSwitchInChatActivity.showImageSwitchView(context, message, null)
        }
    }

    override fun refreshUI(message: ImageChatMessage) {
        this.message = message

        super.refreshUI(message)
    }

}
