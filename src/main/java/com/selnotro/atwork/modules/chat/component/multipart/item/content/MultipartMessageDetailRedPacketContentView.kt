/*
 * Shows a red-packet entry in the multipart detail as a fixed label from a string resource. The
 * message argument is not read, so every red packet looks the same whatever it contains.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content

import android.content.Context
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailRedPacketBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

class MultipartMessageDetailRedPacketContentView(context: Context) : MultipartMessageDetailBasicContentView<ChatPostMessage>(context) {

    private val binding: ItemMultipartMessageDetailRedPacketBinding = inflate(ItemMultipartMessageDetailRedPacketBinding::inflate)

    override fun refreshUI(message: ChatPostMessage) {
        // The resource id is resolved against the current locale each time refreshUI runs.
        binding.tvText.setText(R.string.red_envelope)
    }
}
