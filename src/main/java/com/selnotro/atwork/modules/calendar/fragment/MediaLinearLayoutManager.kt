package com.selnotro.atwork.modules.calendar.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The new schedule's attachment list sits inside the form's scroll view, so it never scrolls by itself.
 */
internal class MediaLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
