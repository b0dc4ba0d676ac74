/*
 * Renders a favorited sticker in a quote layout: this view binds its own children, passes itself
 * to a sticker presenter, and returns the bound image, author and reply widgets from the
 * IStickerChatView accessors.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteReferenceStickerBinding
import com.selnotro.atwork.modules.chat.component.chat.definition.IStickerChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.StickerChatViewRefreshUIPresenter

/**
 * 类似于引用消息视图
 */
class FavoriteReferenceStickerItemView(context: Context): FavoriteReferenceBasicItemView(context), IStickerChatView {

    private val binding = ItemFavoriteReferenceStickerBinding.bind(this)

    init {
        chatViewRefreshUIPresenter = StickerChatViewRefreshUIPresenter(this)
    }

    override fun contentView(): ImageView = binding.ivContent

    override fun authorNameView(): TextView = binding.tvTitle

    override fun replyView(): TextView = binding.tvReply

    override fun findOtherView(view: View?) {

    }

    /**
     * Returns a constant and reads no field, so it answers correctly even if called before this
     * class's initializers run.
     */
    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_reference_sticker
    }

    override fun registerListener() {
    }
}
