/*
 * Shows a voice message inside a merged message's detail as its duration text alone. The view
 * inflates its own binding, and the carrier view around it adds the avatar, name and time.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content

import android.content.Context
import android.widget.TextView
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailVoiceBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.velbevan.ktx.viewbinding.nonreflection.inflate

/** A voice message of a merged message: its length in seconds, with the play/stop icon. */
class MultipartMessageDetailVoiceContentView(context: Context) : MultipartMessageDetailBasicContentView<VoiceChatMessage>(context) {

    private val binding = inflate(ItemMultipartMessageDetailVoiceBinding::inflate)

    /**
     * Exposed so code outside can reach the duration text view while the binding stays private.
     */
    val tvMessageVoice: TextView
        get() = binding.tvMessageVoice

    override fun refreshUI(message: VoiceChatMessage) {
        // The duration is followed by a double-quote mark, so 12 shows as 12".
        binding.tvMessageVoice.text = "${message.duration}\""
    }
}
