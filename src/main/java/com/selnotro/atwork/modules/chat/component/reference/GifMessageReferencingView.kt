/*
 * Shows a quoted image message as a square thumbnail under the sender's name. refreshUI first runs
 * the inherited author-name logic. Once layout has measured the views, it sizes the thumbnail to
 * the height left below the title and loads the picture into it with a square loading placeholder.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import androidx.core.view.doOnPreDraw
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ComponentMessageReferencingImageBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.utils.ImageChatHelper

class GifMessageReferencingView(context: Context) : RefreshReferencingBasicView<ImageChatMessage>(context) {

    val binding = inflate(ComponentMessageReferencingImageBinding::inflate)

    override fun getReferencingAuthorView() = binding.tvTitle

    override fun refreshUI(message: ImageChatMessage) {
        super.refreshUI(message)

        // doOnPreDraw runs once, just before the next draw, when root and title have their
        // measured heights; reading them earlier could give zero.
        binding.tvTitle.doOnPreDraw {
            // so "- DensityUtil.dip2px(5f)" will be the margin
            val imageSize = binding.root.height - it.height - DensityUtil.dip2px(5f)
            ViewUtil.setSize(binding.ivContent, imageSize, imageSize)

            ImageChatHelper.initImageContent(
                message, binding.ivContent, R.mipmap.loading_icon_square, false)
        }
    }
}
