/*
 * Shows a merged multipart message inside a multipart detail list. refreshUI writes the title from
 * MultipartMsgHelper and the message's mContent into two views in the inflated layout. titleView
 * and descView return those same two views for the IMultipartChatView contract, so they always
 * point at what refreshUI last filled.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content

import android.content.Context
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailMultipartBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IMultipartChatView
import com.selnotro.atwork.modules.chat.util.MultipartMsgHelper

class MultipartMessageDetailMultipartContentView(context: Context) : MultipartMessageDetailBasicContentView<MultipartChatMessage>(context), IMultipartChatView {

    private val binding: ItemMultipartMessageDetailMultipartBinding = inflate(ItemMultipartMessageDetailMultipartBinding::inflate)

    /**
     * Both texts are replaced on every call, so a reused view keeps nothing from the message it
     * showed before.
     */
    override fun refreshUI(message: MultipartChatMessage) {
        binding.tvMultipartTitle.text = MultipartMsgHelper.getTitle(message)

        binding.tvMultipartContent.text = message.mContent
    }

    override fun titleView(): TextView {
        return binding.tvMultipartTitle
    }

    override fun descView(): TextView {
        return binding.tvMultipartContent
    }
}
