package com.selnotro.atwork.utils.selecttext

import android.widget.TextView

/**
 * What a text selection (SelectWorker) reports: which menu to show for the selected range, and
 * the page's scrolling, during which the menus are hidden.
 */
interface OnSelectListener {

    /** The whole text is selected: the menu of the whole message. */
    fun onSelectAllPopShow(anchor: TextView, selectionInfo: SelectionInfo)

    fun onSelectAllPopDismiss()

    /** Part of the text is selected: the menu of the selected text. */
    fun onSelectPopShow(anchor: TextView, selectionInfo: SelectionInfo)

    fun onSelectPopDismiss()

    /** true when the page around the text starts scrolling, false once it has stopped. */
    fun onScrolling(scrolling: Boolean)
}
