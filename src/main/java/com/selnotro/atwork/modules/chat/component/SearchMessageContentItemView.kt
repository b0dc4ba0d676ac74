/*
 * Stacks sender name, message text and time, in that order from the top, and binds them from one
 * search hit. setSearchItem fills in the name and stops if the hit has no message. Otherwise it
 * formats the delivery time, sets the text and then highlights the keywords in it.
 */
package com.selnotro.atwork.modules.chat.component

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.modules.chat.data.SearchMessageItemData
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.selnotro.atwork.utils.TextViewHelper
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A found message: sender, time, and its text with the keywords coloured. */
class SearchMessageContentItemView(context: Context) : LinearLayout(context) {

    private val tvName = TextView(context).apply { textSize = 13f; setTextColor(R.color.skin_secondary_text.toSkinColor(context)) }
    private val tvTime = TextView(context).apply { textSize = 11f; setTextColor(R.color.skin_secondary_text.toSkinColor(context)) }
    private val tvContent = TextView(context).apply { textSize = 15f; setTextColor(R.color.skin_primary_text.toSkinColor(context)) }

    init {
        orientation = VERTICAL
        setPadding(32, 16, 32, 16)
        addView(tvName)
        addView(tvContent)
        addView(tvTime)
    }

    fun setSearchItem(item: SearchMessageItemData, keywords: Array<String>) {
        tvName.text = item.mName
        // With no message only the name is updated, and the time and text keep their earlier
        // values.
        val message = item.mMessage ?: return
        // Hour and minute only, 24-hour, with no date; a delivery at 14:05 shows "14:05" on any
        // day.
        tvTime.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(message.deliveryTime))
        // Falls back to the session title, then to an empty string.
        tvContent.text = TextMsgHelper.getShowText(message) ?: message.sessionShowTitle ?: ""
        // This must come after the text is set, because it is given the text view rather than a
        // string.
        TextViewHelper.highlightKey(tvContent, keywords.asList(), R.color.skin_color_3366ff, true)
    }
}
