/*
 * Shows an image-style chat message in a favorite's detail screen by passing the message to the
 * shared image-message presenter. The presenter is built with this view as its target. It reaches
 * the comment text and the image list through the interface getters below. No comment-and-status
 * view is offered.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentFavoriteAnnoImageDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoImageChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoImageChatViewRefreshUIPresenter

class FavoriteAnnoImageDetailView : FrameLayout, IAnnoImageChatView {

    /**
     * The initializer runs after the FrameLayout super call and before either constructor body, so
     * the views exist by the time the presenter is created.
     */
    private val binding: ComponentFavoriteAnnoImageDetailBinding = inflate(ComponentFavoriteAnnoImageDetailBinding::inflate)

    private var presenter: AnnoImageChatViewRefreshUIPresenter


    constructor(context: Context) : super(context) {
        presenter = AnnoImageChatViewRefreshUIPresenter(context, this)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        presenter = AnnoImageChatViewRefreshUIPresenter(context, this)
    }

    /**
     * No view is supplied for this slot of the interface.
     */
    override fun commentAndSomeStatusInfoView(): View? {
        return null
    }

    override fun commentView(): TextView {
        return binding.tvComment
    }

    override fun mediaContentView(): RecyclerView {
        return binding.rvImageContent
    }

    /**
     * The presenter does all the drawing, using the views this class exposes.
     */
    fun refreshUI(message: AnnoImageChatMessage) {
        presenter.refreshItemView(message)
    }
}
