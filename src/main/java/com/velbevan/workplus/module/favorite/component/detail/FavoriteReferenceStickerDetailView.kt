/*
 * Shows a quoted sticker chat message in a favorite's detail screen and opens StickerViewActivity
 * with the stored message when the image is tapped. The binding reuses the image-detail layout,
 * whose ivContent serves as the sticker view. refreshUI stores the message before delegating, so
 * the tap launches the latest one.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.module.sticker.activity.StickerViewActivity
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceImageDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IStickerChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.StickerChatViewRefreshUIPresenter
import com.selnotro.atwork.support.AtworkBaseActivity

class FavoriteReferenceStickerDetailView(context: Context) :
    FavoriteReferenceDetailBasicView<StickerChatMessage>(context),
    IStickerChatView {

    lateinit var message: StickerChatMessage

    private val binding = inflate(ComponentFavoriteReferenceImageDetailBinding::inflate)

    init {
        presenter = StickerChatViewRefreshUIPresenter(this)

        contentView().setOnClickListener {
            // Inside apply, this is the view's Context, so the type check picks the two-argument
            // AtworkBaseActivity startActivity when available and falls back to the plain Context
            // call otherwise.
            this.context.apply {
                val intent = StickerViewActivity.getIntent(this, message)
                if (this is AtworkBaseActivity) {
                    startActivity(intent, false)
                } else {
                    startActivity(intent)
                }
            }
        }
    }

    override fun contentView(): ImageView = binding.ivContent
    override fun replyView(): TextView = binding.tvReply
    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    override fun refreshUI(message: StickerChatMessage) {
        this.message = message
        super.refreshUI(message)
    }
}
