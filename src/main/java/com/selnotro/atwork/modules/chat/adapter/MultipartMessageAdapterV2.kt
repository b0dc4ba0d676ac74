/*
 * Lists the messages inside a merged message. onCreateDefViewHolder builds each row in code as a
 * vertical stack of name, plain content, rich text view and time. convert fills the row and shows
 * either the plain content or the rich text view, depending on whether the message is rich text.
 */
package com.selnotro.atwork.modules.chat.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.modules.chat.component.multipart.item.content.MultipartMessageDetailRichTextContentView
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.velbevan.workplus.nanxing.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The messages inside a merged (forwarded together) message: sender, time and what it says. */
class MultipartMessageAdapterV2(messages: List<ChatPostMessage>, private val translationShortName: String?) :
    BaseQuickAdapter<ChatPostMessage, BaseViewHolder>(messages) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // Padding is in raw pixels, not dp.
            setPadding(32, 16, 32, 16)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(TextView(parent.context).apply { id = R.id.tv_name; textSize = 12f })
            addView(TextView(parent.context).apply { id = R.id.tv_content; textSize = 15f })
            // The rich text view has no id; convert finds it by its place as the third child,
            // index 2, so the order of these addView calls has to stay.
            addView(MultipartMessageDetailRichTextContentView(parent.context))
            addView(TextView(parent.context).apply { id = R.id.tv_time; textSize = 11f })
        }
        return BaseViewHolder(row)
    }

    override fun convert(helper: BaseViewHolder, item: ChatPostMessage) {
        // Display name when set, else the sender id.
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.mMyName ?: item.from
        // a rich text shows line by line, with its bold and links, as the chat does
        val content = helper.itemView.findViewById<TextView>(R.id.tv_content)
        val richText = (helper.itemView as ViewGroup).getChildAt(2) as MultipartMessageDetailRichTextContentView
        // Exactly one of the two content views shows for any message, so a recycled row never
        // keeps the other kind's content visible.
        content.visibility = if (item is RichTextChatMessage) View.GONE else View.VISIBLE
        richText.visibility = if (item is RichTextChatMessage) View.VISIBLE else View.GONE
        // Other messages show TextMsgHelper's text, or the message's session title when that text
        // is null.
        if (item is RichTextChatMessage) richText.refreshUI(item) else content.text = TextMsgHelper.getShowText(item) ?: item.sessionShowTitle
        // Formats the delivery time, in milliseconds, in the default locale as a four-digit year,
        // month and day, then the 24-hour hour and minute; a new formatter is made for each bind.
        helper.itemView.findViewById<TextView>(R.id.tv_time).text =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.deliveryTime))
    }
}
