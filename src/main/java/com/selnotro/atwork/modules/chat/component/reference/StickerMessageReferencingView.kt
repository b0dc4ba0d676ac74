package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IStickerChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.StickerChatViewRefreshUIPresenter
import com.velbevan.ktx.viewbinding.nonreflection.inflate

/**
 * Shows a referenced sticker: once laid out, the sticker is sized to a square below the author
 * line (StickerMessageReferencingViewRefreshUiRunnable) and then loaded by the presenter.
 */
class StickerMessageReferencingView(context: Context) : RefreshReferencingBasicView<StickerChatMessage>(context), IStickerChatView {

    val binding = inflate(StickerMessageReferencingViewBinding)

    init {
        presenter = StickerChatViewRefreshUIPresenter(this)
    }

    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    override fun contentView(): ImageView = binding.ivContent

    override fun refreshUI(message: StickerChatMessage) {
        binding.tvTitle.doOnPreDraw {
            StickerMessageReferencingViewRefreshUiRunnable(it, this, message).run()
        }
    }

    /** The base refresh (author line and presenter), run once the sticker has its size. */
    fun superRefreshUI(message: StickerChatMessage) {
        super.refreshUI(message)
    }
}
