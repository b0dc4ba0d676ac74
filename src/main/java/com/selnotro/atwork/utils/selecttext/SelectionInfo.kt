/*
 * Mutable holder for one text selection's start offset, end offset and selected content.
 */
package com.selnotro.atwork.utils.selecttext

class SelectionInfo {
    var mStart: Int = 0
    var mEnd: Int = 0
    var mSelectionContent: CharSequence? = null

    /**
     * Restores the initial state so the same instance can be reused for a new selection.
     */
    fun reset() {
        mStart = 0
        mEnd = 0
        mSelectionContent = null
    }

    override fun toString(): String {
        return "SelectionInfo(mStart=$mStart, mEnd=$mEnd, mSelectionContent=$mSelectionContent)"
    }

}
