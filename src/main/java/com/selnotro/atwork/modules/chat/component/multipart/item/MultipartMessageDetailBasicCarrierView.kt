package com.selnotro.atwork.modules.chat.component.multipart.item

import android.content.Context
import android.widget.FrameLayout
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailBasicBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.component.multipart.item.content.MultipartMessageDetailBasicContentView
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One message in the detail of a merged message: the sender's avatar, name and time, and below
 * them the message itself in the content view that the subclass supplies (newContentView).
 */
abstract class MultipartMessageDetailBasicCarrierView<T : ChatPostMessage, V : MultipartMessageDetailBasicContentView<T>>(context: Context) : FrameLayout(context) {

    val binding = inflate(ItemMultipartMessageDetailBasicBinding::inflate)

    val contentView: V = newContentView()

    init {
        binding.flCarrier.addView(contentView)
    }

    abstract fun newContentView(): V

    open fun refreshUI(message: T) {
        binding.tvName.text = message.mMyName ?: message.from
        binding.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(message.deliveryTime))
        ImageCacheHelper.displayImageByMediaId(message.mMyAvatar, binding.ivChatLeftAvatar, ImageCacheHelper.getMyAccountAvatarOptions())
        contentView.refreshUI(message)
    }
}
