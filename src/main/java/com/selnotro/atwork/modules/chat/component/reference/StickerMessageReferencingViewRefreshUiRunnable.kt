package com.selnotro.atwork.modules.chat.component.reference

import android.view.View

import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ViewUtil

class StickerMessageReferencingViewRefreshUiRunnable(
    private val preDrawView: View,
    private val owner: StickerMessageReferencingView,
    private val message: StickerChatMessage
): Runnable {

    /**
     * Needs laid-out heights; before layout both are zero and dimen goes negative.
     */
    override fun run() {
        // Sticker is square, sized to the space left below the pre-drawn view
        val dimen = owner.binding.root.height - preDrawView.height - DensityUtil.dip2px(5f)
        // E.g. root 120px, pre-drawn view 40px, 5dp at density 2 = 10px: sticker 70×70.
        ViewUtil.setSize(owner.binding.ivContent, dimen, dimen)

        // Base-class refresh, not the view's own override
        owner.superRefreshUI(message)
    }
}
