/*
 * Reports a tap on an edit history row's more button, with its position.
 */
package com.prirator.ui.inter

import com.prirator.model.DocEditHistory

interface IDocHistoryItemListener {
    fun onDocItemMoreClick(docEditHistory: DocEditHistory, position: Int)
}
