/*
 * Renders a favorited reference whose quoted short-video message is drawn by
 * MicroVideoChatViewRefreshUIPresenter. That presenter is built in the initializer from the
 * context and this view as its IMicroVideoChatView. The overrides expose the video cover, and the
 * shared reference base gets the author and reply views of item_favorite_reference_micro_video.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.view.View
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteReferenceMicroVideoBinding
import com.selnotro.atwork.modules.chat.component.chat.definition.IMicroVideoChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MicroVideoChatViewRefreshUIPresenter

class FavoriteReferenceMicroVideoItemView(context: Context) : FavoriteReferenceBasicItemView(context), IMicroVideoChatView {

    private val binding = ItemFavoriteReferenceMicroVideoBinding.bind(this)

    /**
     * The presenter's cover target, separate from the author line in tvTitle.
     */
    override fun coverView() = binding.ivVideoCover

    override fun authorNameView() = binding.tvTitle

    override fun replyView(): TextView = binding.tvReply

    override fun findOtherView(view: View?) {

    }

    override fun getFavoriteLayout() = R.layout.item_favorite_reference_micro_video

    override fun registerListener() {

    }

    init {
        // Unlike most sibling items, this presenter also takes the context.
        chatViewRefreshUIPresenter = MicroVideoChatViewRefreshUIPresenter(context, this)
    }
}
