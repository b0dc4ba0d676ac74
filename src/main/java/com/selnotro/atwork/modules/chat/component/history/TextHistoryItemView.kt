/*
 * Shows a plain text chat message as a history row: after the base refresh, the message text goes
 * into tvContent, and tvTime is returned as the row's time view.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMessageHistoryTextViewBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage

class TextHistoryItemView : BasicHistoryItemView {

    val binding = inflate(ItemMessageHistoryTextViewBinding::inflate)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getTimeView() = binding.tvTime

    override fun refreshView(fragment: Fragment, message: ChatPostMessage, bundles: AppBundles?) {
        super.refreshView(fragment, message, bundles)

        // Only TextChatMessage carries the text read below, so for any other type tvContent keeps
        // whatever it already held.
        if (message !is  TextChatMessage) {
            return
        }

        binding.tvContent.text = message.text
    }

    companion object

}
