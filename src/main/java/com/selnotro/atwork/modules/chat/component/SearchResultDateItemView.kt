package com.selnotro.atwork.modules.chat.component

import android.content.Context
import android.widget.TextView

/** The date row of the message search list. */
class SearchResultDateItemView(context: Context) : TextView(context) {

    init {
        textSize = 12f
        setPadding(32, 16, 32, 8)
    }

    fun setTitle(title: String?) {
        text = title
    }
}
