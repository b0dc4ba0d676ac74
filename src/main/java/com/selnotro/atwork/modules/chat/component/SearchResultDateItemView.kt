/*
 * A plain text row in small type with a secondary skin colour that is resolved once when the view
 * is built; setTitle shows the given label, and null clears it.
 */
package com.selnotro.atwork.modules.chat.component

import android.content.Context
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor

/** The date row of the message search list. */
class SearchResultDateItemView(context: Context) : TextView(context) {

    init {
        textSize = 12f
        setTextColor(R.color.skin_secondary_text.toSkinColor(context))
        setPadding(32, 16, 32, 8)
    }

    fun setTitle(title: String?) {
        text = title
    }
}
