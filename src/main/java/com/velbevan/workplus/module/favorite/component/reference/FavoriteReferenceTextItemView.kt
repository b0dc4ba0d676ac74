/*
 * Renders a favorited text message in a quote layout: this view binds its own children, passes
 * itself to a text presenter, and returns the bound content, author and reply widgets from the
 * ITextChatView accessors.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.view.View
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteReferenceTextBinding
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.TextChatViewRefreshUIPresenter

/**
 * 类似于引用消息视图
 */
class FavoriteReferenceTextItemView(context: Context): FavoriteReferenceBasicItemView(context), ITextChatView {

    private val binding = ItemFavoriteReferenceTextBinding.bind(this)

    init {
        chatViewRefreshUIPresenter = TextChatViewRefreshUIPresenter(this)
    }

    override fun contentView(): TextView = binding.tvContent

    override fun authorNameView(): TextView = binding.tvTitle

    override fun replyView(): TextView = binding.tvReply

    /**
     * All widgets come from binding, so the view passed here is not read.
     */
    override fun findOtherView(view: View?) {

    }

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_reference_text
    }

    override fun registerListener() {
    }
}
