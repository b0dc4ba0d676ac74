/*
 * Renders a favorited reference whose quoted GIF message is drawn by
 * GifChatViewRefreshUIPresenter, created in the initializer with this view as its IGifChatView.
 * The overrides hand the presenter the image view and tag icon from item_favorite_reference_gif,
 * and give the shared reference base its author and reply views.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteReferenceGifBinding
import com.selnotro.atwork.modules.chat.component.chat.definition.IGifChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.GifChatViewRefreshUIPresenter

class FavoriteReferenceGifItemView(context: Context) : FavoriteReferenceBasicItemView(context), IGifChatView {

    private val binding = ItemFavoriteReferenceGifBinding.bind(this)

    /**
     * The explicit ImageView type fixes what the interface receives, whatever class givContent has
     * in the binding.
     */
    override fun contentView(): ImageView = binding.givContent

    override fun gifTagView() = binding.ivTagGif

    override fun authorNameView() = binding.tvTitle

    override fun replyView(): TextView = binding.tvReply

    override fun findOtherView(view: View?) {

    }

    override fun getFavoriteLayout() = R.layout.item_favorite_reference_gif

    override fun registerListener() {

    }

    init {
        chatViewRefreshUIPresenter = GifChatViewRefreshUIPresenter(this)
    }
}
