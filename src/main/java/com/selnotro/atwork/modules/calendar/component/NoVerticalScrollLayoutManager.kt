/*
 * A LinearLayoutManager built without a context that turns off vertical scrolling by always
 * answering false.
 */
package com.selnotro.atwork.modules.calendar.component

import androidx.recyclerview.widget.LinearLayoutManager

internal class NoVerticalScrollLayoutManager : LinearLayoutManager(null) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
