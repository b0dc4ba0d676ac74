/*
 * A vertical row view for one ShareItem. Setting shareItem rewrites both lines at once, with the
 * name on top and the share time below.
 */
package com.selnotro.atwork.modules.dropbox.component

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.dropbox.ShareItem
import com.selnotro.atwork.infrastructure.utils.TimeUtil

/**
 * One row of the share list: the shared file's name and when it was shared.
 */
class DropboxShareItem(context: Context) : LinearLayout(context) {

    private val tvName = TextView(context)
    private val tvTime = TextView(context)

    var shareItem: ShareItem? = null
        set(value) {
            field = value
            tvName.text = value?.mName
            // A null item clears both lines. Otherwise mCreateTime is formatted with the pattern
            // that TimeUtil.getTimeFormat2 gives for this context.
            tvTime.text = value?.let { TimeUtil.getStringForMillis(it.mCreateTime, TimeUtil.getTimeFormat2(context)) }
        }

    init {
        orientation = VERTICAL
        // Converts 12dp to pixels. For example, a density of 2.0 gives 24px on every side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        tvName.textSize = 15f
        tvTime.textSize = 12f
        addView(tvName)
        addView(tvTime)
    }
}
