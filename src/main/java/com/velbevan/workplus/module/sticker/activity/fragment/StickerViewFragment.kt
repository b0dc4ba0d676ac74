/*
 * Shows one sticker large in a full-size image view that keeps its proportions. The sticker comes
 * from the arguments under StickerViewActivity.STICKER_MESSAGE, and ImageChatHelper loads it into
 * the image. A tap anywhere or back closes the page.
 */
package com.velbevan.workplus.module.sticker.activity.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ImageChatHelper
import com.velbevan.workplus.module.sticker.activity.StickerViewActivity

/** A sticker shown large; a tap closes it. */
class StickerViewFragment : BackHandledFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val image = ImageView(inflater.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        // The image fills the frame while FIT_CENTER keeps the whole sticker visible.
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        (arguments?.getSerializable(StickerViewActivity.STICKER_MESSAGE) as? StickerChatMessage)?.let {
            // Only runs when the argument is a StickerChatMessage; otherwise the image stays
            // blank.
            ImageChatHelper.initStickerContent(it, image)
        }
        // The listener sits on the root frame, so a tap anywhere in the page closes it.
        root.setOnClickListener { finish() }
        return root
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }
}
