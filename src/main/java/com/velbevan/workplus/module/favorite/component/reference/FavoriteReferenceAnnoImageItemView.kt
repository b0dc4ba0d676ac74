/*
 * Renders a favorited reference whose quoted content is drawn by
 * AnnoImageChatViewRefreshUIPresenter, which fills the image list in rvImageContent. The
 * initializer creates that presenter and then hooks its adapter. Taps on any image open the
 * favorite's detail screen, and long presses go to the item's long-click listener. Author and
 * reply text come from the shared reference base.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.view.View
import android.widget.TextView
import com.velbevan.workplus.module.favorite.activity.FavoriteDetailActivity
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteReferenceAnnoImageBinding
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoImageChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoImageChatViewRefreshUIPresenter

class FavoriteReferenceAnnoImageItemView(context: Context) : FavoriteReferenceBasicItemView(context), IAnnoImageChatView {

    private val binding = ItemFavoriteReferenceAnnoImageBinding.bind(this)

    override fun authorNameView() = binding.tvTitle

    override fun replyView(): TextView = binding.tvReply

    override fun commentView() = binding.tvComment

    override fun mediaContentView() = binding.rvImageContent

    /**
     * This layout has no comment-and-status area, so the presenter is given null.
     */
    override fun commentAndSomeStatusInfoView(): View? = null

    override fun findOtherView(view: View?) {

    }

    override fun getFavoriteLayout() = R.layout.item_favorite_reference_anno_image

    override fun registerListener() {

    }

    init {
        chatViewRefreshUIPresenter = AnnoImageChatViewRefreshUIPresenter(context, this)
        (chatViewRefreshUIPresenter as AnnoImageChatViewRefreshUIPresenter).adapter.setOnItemClickListener { adapter, view, pos ->
            favorite?.run {
                context.startActivity(FavoriteDetailActivity.getIntent(context, this))
            }
        }
        (chatViewRefreshUIPresenter as AnnoImageChatViewRefreshUIPresenter).adapter.setOnItemLongClickListener { adapter, view, pos ->
            onFavoriteListItemLongClickListener?.onLongClick(favorite)
            // Returning true consumes the long press even when no long-click listener is set.
            true
        }
    }
}
