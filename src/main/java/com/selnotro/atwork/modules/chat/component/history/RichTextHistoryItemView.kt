/*
 * Renders a rich-text chat message as one row of a message history list. After the base refresh,
 * the message's text is handed to JsonToRichTextUtil, which shows the rich content inside the
 * row's container layout. The row's time field is exposed through getTimeView.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMessageHistoryRichTextViewBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.modules.richtext.utils.JsonToRichTextUtil

class RichTextHistoryItemView : BasicHistoryItemView {

    val binding = inflate(ItemMessageHistoryRichTextViewBinding::inflate)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getTimeView() = binding.tvTime

    override fun refreshView(fragment: Fragment, message: ChatPostMessage, bundles: AppBundles?) {
        super.refreshView(fragment, message, bundles)

        // A message of any other type ends the refresh here, leaving the container untouched.
        if (message !is  RichTextChatMessage) {
            return
        }

        // The two false flags and the null argument are passed as they stand, and message.text is
        // the source of the content.
        JsonToRichTextUtil.showContentView(context, binding.llRichTextContainer, message.text, false,false, null)
    }

    companion object

}
