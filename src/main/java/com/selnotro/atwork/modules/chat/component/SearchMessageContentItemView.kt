package com.selnotro.atwork.modules.chat.component

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.modules.chat.data.SearchMessageItemData
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A found message: sender, time, and its text with the keywords coloured. */
class SearchMessageContentItemView(context: Context) : LinearLayout(context) {

    private val tvName = TextView(context).apply { textSize = 13f }
    private val tvTime = TextView(context).apply { textSize = 11f }
    private val tvContent = TextView(context).apply { textSize = 15f }

    init {
        orientation = VERTICAL
        setPadding(32, 16, 32, 16)
        addView(tvName)
        addView(tvContent)
        addView(tvTime)
    }

    fun setSearchItem(item: SearchMessageItemData, keywords: Array<String>) {
        tvName.text = item.mName
        val message = item.mMessage ?: return
        tvTime.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(message.deliveryTime))
        val text = TextMsgHelper.getShowText(message) ?: message.sessionShowTitle ?: ""
        val spannable = SpannableString(text)
        keywords.filter { it.isNotEmpty() }.forEach { keyword ->
            var index = text.indexOf(keyword, ignoreCase = true)
            while (index >= 0) {
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#3366FF")), index, index + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = text.indexOf(keyword, index + keyword.length, ignoreCase = true)
            }
        }
        tvContent.text = spannable
    }
}
