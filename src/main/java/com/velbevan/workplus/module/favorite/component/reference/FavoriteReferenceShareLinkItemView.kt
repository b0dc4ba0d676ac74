/*
 * Renders a favorited shared link in a quote layout: the generated binding is attached to this
 * view, a share-link presenter receives this view, and the IShareLinkChatView accessors return the
 * bound cover, title, summary, author and reply widgets.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteReferenceShareLinkBinding
import com.selnotro.atwork.modules.chat.component.chat.definition.IShareLinkChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.ShareLinkChatViewRefreshUIPresenter

/**
 * 类似于引用消息视图
 */
class FavoriteReferenceShareLinkItemView(context: Context): FavoriteReferenceBasicItemView(context), IShareLinkChatView {

    /**
     * Runs after the superclass constructor, so the layout's children must already be inside this
     * view for bind to find them.
     */
    private val binding = ItemFavoriteReferenceShareLinkBinding.bind(this)

    init {
        // Declared after binding, and Kotlin runs initializers in source order, so binding is set
        // before the presenter is built.
        chatViewRefreshUIPresenter = ShareLinkChatViewRefreshUIPresenter(this)
    }

    override fun coverView(): ImageView {
        return binding.ivCover
    }

    override fun titleView(): TextView {
        return binding.tvLinkTitle
    }

    override fun authorNameView(): TextView {
        return binding.tvTitle
    }

    override fun replyView(): TextView {
        return binding.tvReply
    }

    override fun summaryView(): TextView {
        return binding.tvLinkSummary
    }

    override fun findOtherView(view: View?) {

    }

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_reference_share_link
    }

    override fun registerListener() {
    }
}
