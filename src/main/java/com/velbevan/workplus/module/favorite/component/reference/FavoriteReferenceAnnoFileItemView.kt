/*
 * Renders a favorited reference message whose quoted content is drawn by
 * AnnoFileChatViewRefreshUIPresenter. The initializer creates that presenter with this view as its
 * IAnnoFileChatView. The overrides point the presenter and the shared reference base at the views
 * of item_favorite_reference_anno_file, and the base class fills the author name and reply text.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.view.View
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteReferenceAnnoFileBinding
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoFileChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoFileChatViewRefreshUIPresenter

class FavoriteReferenceAnnoFileItemView(context: Context) : FavoriteReferenceBasicItemView(context), IAnnoFileChatView {

    /**
     * bind looks up the layout's views among this view's children, so those views must already be
     * present when this property is initialized.
     */
    private val binding = ItemFavoriteReferenceAnnoFileBinding.bind(this)

    override fun coverView() = binding.ivCover

    override fun titleView() = binding.tvName

    /**
     * tvTitle gets the quoted message's author, while the presenter's title goes into tvName.
     */
    override fun authorNameView() = binding.tvTitle

    override fun replyView(): TextView = binding.tvReply

    override fun commentView() = binding.tvComment

    override fun findOtherView(view: View?) {

    }

    override fun getFavoriteLayout() = R.layout.item_favorite_reference_anno_file

    override fun registerListener() {
    }

    init {
        chatViewRefreshUIPresenter = AnnoFileChatViewRefreshUIPresenter(this)
    }
}
