/*
 * Renders a favorited reference whose quoted location message is drawn by
 * LocationChatViewRefreshUIPresenter, created in the initializer with this view as its
 * ILocationChatView. The overrides hand the presenter its description view, and hand the shared
 * reference base its author and reply views, all from item_favorite_reference_location.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.view.View
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteReferenceLocationBinding
import com.selnotro.atwork.modules.chat.component.chat.definition.ILocationChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.LocationChatViewRefreshUIPresenter

class FavoriteReferenceLocationItemView(context: Context) : FavoriteReferenceBasicItemView(context), ILocationChatView {

    private val binding = ItemFavoriteReferenceLocationBinding.bind(this)

    override fun authorNameView() = binding.tvTitle

    override fun replyView(): TextView = binding.tvReply

    /**
     * The presenter's text target for the location; it is kept apart from the author line in
     * tvTitle.
     */
    override fun descView() = binding.tvDesc

    override fun findOtherView(view: View?) {

    }

    override fun getFavoriteLayout() = R.layout.item_favorite_reference_location

    override fun registerListener() {

    }

    init {
        chatViewRefreshUIPresenter = LocationChatViewRefreshUIPresenter(this)
    }
}
