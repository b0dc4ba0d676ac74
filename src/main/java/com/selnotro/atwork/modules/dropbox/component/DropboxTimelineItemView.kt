package com.selnotro.atwork.modules.dropbox.component

import android.content.Context
import android.widget.TextView

/**
 * The month header of the share list (the label ShareTimeLineList gives its header items).
 */
class DropboxTimelineItemView(context: Context) : TextView(context) {

    var timeLine: String? = null
        set(value) {
            field = value
            text = value
        }

    init {
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding * 2, padding, padding * 2, padding)
        textSize = 13f
    }
}
