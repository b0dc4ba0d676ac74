package com.velbevan.workplus.ui.component.recyclerview.layoutManager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.utils.LogUtil

/**
 * A LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash: when the
 * adapter's data changed without the matching notify before a layout, that layout pass is dropped
 * (logged) instead of throwing, and the next notify lays the list out again.
 */
class RecyclerViewNoBugLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            LogUtil.e("RecyclerViewNoBugLinearLayoutManager", "layout dropped: ${e.message}")
        }
    }
}
