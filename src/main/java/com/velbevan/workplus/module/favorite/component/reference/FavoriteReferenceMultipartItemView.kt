/*
 * Renders a favorited reference whose quoted multipart message is drawn by
 * MultipartChatViewRefreshUIPresenter, created in the initializer with this view as its
 * IMultipartChatView. The overrides give the presenter a title and a description view, and give
 * the shared reference base its author and reply views from item_favorite_reference_multipart.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.view.View
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteReferenceMultipartBinding
import com.selnotro.atwork.modules.chat.component.chat.definition.IMultipartChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MultipartChatViewRefreshUIPresenter

class FavoriteReferenceMultipartItemView(context: Context) : FavoriteReferenceBasicItemView(context), IMultipartChatView {

    private val binding = ItemFavoriteReferenceMultipartBinding.bind(this)

    override fun authorNameView() = binding.tvTitle

    override fun replyView(): TextView = binding.tvReply

    /**
     * Two title-like views coexist here: tvTitle carries the quoted author for the base class, and
     * tvMultipartTitle carries the presenter's title.
     */
    override fun titleView() = binding.tvMultipartTitle

    override fun descView(): TextView = binding.tvMultipartContent

    override fun findOtherView(view: View?) {

    }

    override fun getFavoriteLayout() = R.layout.item_favorite_reference_multipart

    override fun registerListener() {

    }

    init {
        chatViewRefreshUIPresenter = MultipartChatViewRefreshUIPresenter(this)

    }
}
