/*
 * Renders a favorited reference whose quoted file message is drawn by
 * FileChatViewRefreshUIPresenter. The initializer creates that presenter with this view as its
 * IFileChatView. The overrides map the presenter's cover and title views, along with the base
 * class's author and reply views, onto item_favorite_reference_file.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.view.View
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteReferenceFileBinding
import com.selnotro.atwork.modules.chat.component.chat.definition.IFileChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.FileChatViewRefreshUIPresenter

class FavoriteReferenceFileItemView(context: Context) : FavoriteReferenceBasicItemView(context), IFileChatView {

    private val binding = ItemFavoriteReferenceFileBinding.bind(this)

    override fun coverView() = binding.ivCover

    override fun titleView() = binding.tvName

    /**
     * tvTitle holds the quoted message's author name, while the presenter's title goes into
     * tvName.
     */
    override fun authorNameView() = binding.tvTitle

    override fun replyView(): TextView = binding.tvReply

    override fun findOtherView(view: View?) {

    }

    override fun getFavoriteLayout() = R.layout.item_favorite_reference_file

    override fun registerListener() {

    }

    init {
        chatViewRefreshUIPresenter = FileChatViewRefreshUIPresenter(this)
    }
}
