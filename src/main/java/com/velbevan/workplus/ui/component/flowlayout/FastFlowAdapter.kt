package com.velbevan.workplus.ui.component.flowlayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * The items of a FastFlowLayout: each item is [itemLayout] bound by [onBind] and tapped through
 * [onClick]; [expandLayout] is the toggle shown while the items need more than one row, bound by
 * [onBindExpand] with whether the rows are collapsed now (returning true keeps a tap on it from
 * toggling).
 */
class FastFlowAdapter<T>(
    @LayoutRes private val itemLayout: Int,
    private val data: List<T>,
    private val onBind: (View, T, Int) -> Unit,
    private val onClick: (View, T, Int) -> Unit,
    @LayoutRes private val expandLayout: Int,
    private val onBindExpand: (View, Boolean) -> Boolean
) {

    internal var layout: FastFlowLayout? = null

    val count: Int get() = data.size

    /** Rebinds every item (e.g. after the data's state changed). */
    fun notifyDataSetChanged() {
        layout?.rebuild()
    }

    internal fun createItemView(parent: ViewGroup, position: Int): View {
        val item = data[position]
        val view = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
        onBind(view, item, position)
        view.setOnClickListener { onClick(view, item, position) }
        return view
    }

    internal fun createExpandView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(expandLayout, parent, false)

    internal fun bindExpandView(view: View, isCollapse: Boolean): Boolean = onBindExpand(view, isCollapse)
}
