/*
 * Shows a referenced short video's cover in the referenced-image layout. refreshUI waits for the
 * author line's next pre-draw, sizes the cover into a square that fills the height left under that
 * line, and only then runs the base refresh. The presenter therefore loads the cover into a view
 * whose size is already set.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import com.selnotro.atwork.databinding.ComponentMessageReferencingImageBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.modules.chat.component.chat.definition.IMicroVideoChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MicroVideoChatViewRefreshUIPresenter
import com.velbevan.ktx.viewbinding.nonreflection.inflate

/**
 * Shows a referenced short video as its cover frame, laid out like a referenced image (a square
 * below the author line); the cover is filled by MicroVideoChatViewRefreshUIPresenter.
 */
class MicroVideoMessageReferencingView(context: Context) : RefreshReferencingBasicView<MicroVideoChatMessage>(context), IMicroVideoChatView {

    private val binding = inflate(ComponentMessageReferencingImageBinding::inflate)

    init {
        presenter = MicroVideoChatViewRefreshUIPresenter(context, this)
    }

    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    override fun coverView(): ImageView = binding.ivContent

    override fun refreshUI(message: MicroVideoChatMessage) {
        // doOnPreDraw runs once, at the title's next pre-draw, when both heights are known.
        binding.tvTitle.doOnPreDraw {
            // Root height minus title height minus a 5dp gap. For example, a 200px root, a 40px
            // title and a 15px gap give a 145px square.
            val size = binding.root.height - it.height - DensityUtil.dip2px(5f)
            ViewUtil.setSize(binding.ivContent, size, size)
            // Called inside the callback, so the base refresh waits for the sizing above.
            super.refreshUI(message)
        }
    }
}
