/*
 * Shows a GIF message row in the message history. The base class does the shared refresh, and this
 * subclass adds its own layout's time label. Only for ImageChatMessage instances, it also passes
 * the GIF and tag image views to ImageChatHelper.showGif.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMessageHistoryGifViewBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.utils.ImageChatHelper

class GifHistoryItemView: BasicHistoryItemView {

    companion object

    val binding = inflate(ItemMessageHistoryGifViewBinding::inflate)

    /**
     * Hands the base class the time label from this row's layout.
     */
    override fun getTimeView(): TextView {
        return binding.tvTime
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun refreshView(fragment: Fragment, message: ChatPostMessage, bundles: AppBundles?) {
        super.refreshView(fragment, message, bundles)

        // Other message types get only the base refresh, and the GIF views are left as they are.
        if (message is ImageChatMessage) {
            binding.apply {

                ImageChatHelper.showGif(context, ivGif, ivTagGif, message)
            }
        }
    }
}
