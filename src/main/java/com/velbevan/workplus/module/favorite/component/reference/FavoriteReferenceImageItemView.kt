/*
 * Renders a favorited reference whose quoted image message is drawn by
 * ImageChatViewRefreshUIPresenter, which the initializer creates with this view as its
 * IImageChatView. The overrides give the presenter ivContent and give the shared reference base
 * the author and reply views of item_favorite_reference_image.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.view.View
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteReferenceImageBinding
import com.selnotro.atwork.modules.chat.component.chat.definition.IImageChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.ImageChatViewRefreshUIPresenter

class FavoriteReferenceImageItemView(context: Context) : FavoriteReferenceBasicItemView(context), IImageChatView {

    private val binding = ItemFavoriteReferenceImageBinding.bind(this)

    /**
     * The presenter's image target; the author name goes separately into tvTitle.
     */
    override fun contentView() = binding.ivContent

    override fun authorNameView() = binding.tvTitle

    override fun replyView(): TextView = binding.tvReply

    override fun findOtherView(view: View?) {

    }

    override fun getFavoriteLayout() = R.layout.item_favorite_reference_image

    override fun registerListener() {
    }

    init {
        chatViewRefreshUIPresenter = ImageChatViewRefreshUIPresenter(this)
    }
}
