/*
 * Measures children into wrapping rows and decides which ones are visible. The items are all
 * children except the toggle, and the toggle appears only when the items need more than one row.
 * Collapsed mode keeps the items that fit on the first row beside the toggle, while expanded mode
 * shows every item followed by the toggle. onMeasure sets each child's visibility, and onLayout
 * then places only the children that are not GONE, using the same row breaking. The adapter is
 * linked both ways, and rebuild recreates every child view from it.
 */
package com.velbevan.workplus.ui.component.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its adapter's items out in rows that wrap. When they need more than one row, it starts
 * collapsed to the first row with the adapter's expand toggle at its end; a tap on the toggle
 * shows all rows (toggle last) or collapses them again.
 */
class FastFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private var adapter: FastFlowAdapter<*>? = null
    private var expandView: View? = null
    /**
     * Reset to true by setAdapter. rebuild leaves it alone, so notifyDataSetChanged keeps the
     * current expanded or collapsed state.
     */
    private var collapsed = true

    fun setAdapter(adapter: FastFlowAdapter<*>) {
        // Unlinks the previous adapter so its notifyDataSetChanged no longer rebuilds this layout.
        this.adapter?.layout = null
        this.adapter = adapter
        adapter.layout = this
        collapsed = true
        rebuild()
    }

    internal fun rebuild() {
        removeAllViews()
        val adapter = adapter ?: return
        for (position in 0 until adapter.count) {
            addView(adapter.createItemView(this, position))
        }
        expandView = adapter.createExpandView(this).also { toggle ->
            toggle.setOnClickListener {
                // The toggle is first bound with the state it would switch to. A true return
                // vetoes the switch, and the toggle is then bound again with the unchanged state.
                if (!adapter.bindExpandView(toggle, !collapsed)) {
                    collapsed = !collapsed
                    requestLayout()
                } else {
                    adapter.bindExpandView(toggle, collapsed)
                }
            }
            // Initial binding of the toggle with the current state.
            adapter.bindExpandView(toggle, collapsed)
            addView(toggle)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val items = (0 until childCount).map { getChildAt(it) }.filter { it !== expandView }
        (items + listOfNotNull(expandView)).forEach { measureChild(it, widthMeasureSpec, heightMeasureSpec) }
        val toggle = expandView
        val needsToggle = null != toggle && rows(items, maxWidth).size > 1
        val shown = when {
            !needsToggle -> items
            // For example, with maxWidth 300, a toggle 60 wide and items 100 wide each,
            // fitFirstRow gets 240 and keeps two items (200). Adding the toggle makes the row 260.
            collapsed -> fitFirstRow(items, maxWidth - width(toggle!!)) + toggle
            else -> items + toggle!!
        }
        children().forEach { it.visibility = if (it in shown) View.VISIBLE else View.GONE }
        // The height is the sum over rows of each row's tallest child, margins included. With no
        // visible children it is just the padding.
        val height = rows(shown, maxWidth).sumOf { row -> row.maxOf { height(it) } }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Depends on the visibility that onMeasure set. The row width here must match the maxWidth
        // used there, or the rows would break differently.
        val shown = children().filter { View.GONE != it.visibility }
        var top = paddingTop
        rows(shown, r - l - paddingLeft - paddingRight).forEach { row ->
            var left = paddingLeft
            row.forEach {
                val lp = it.layoutParams as MarginLayoutParams
                it.layout(left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + it.measuredWidth, top + lp.topMargin + it.measuredHeight)
                left += width(it)
            }
            top += row.maxOf { height(it) }
        }
    }

    private fun rows(views: List<View>, maxWidth: Int): List<List<View>> {
        val rows = ArrayList<MutableList<View>>()
        var rowWidth = 0
        views.forEach {
            // A new row starts only when the current row is non-empty. So a view wider than
            // maxWidth still gets a row of its own instead of being dropped, and an empty list
            // gives no rows.
            if (rows.isEmpty() || rowWidth + width(it) > maxWidth && rows.last().isNotEmpty()) {
                rows.add(ArrayList())
                rowWidth = 0
            }
            rows.last().add(it)
            rowWidth += width(it)
        }
        return rows
    }

    private fun fitFirstRow(views: List<View>, maxWidth: Int): List<View> {
        var rowWidth = 0
        // takeWhile stops at the first item that overflows, so later, narrower items are not
        // pulled forward into the collapsed row.
        return views.takeWhile { rowWidth += width(it); rowWidth <= maxWidth }
    }

    private fun children() = (0 until childCount).map { getChildAt(it) }

    /**
     * Casting to MarginLayoutParams works because generateLayoutParams and checkLayoutParams give
     * every added child that type.
     */
    private fun width(view: View) = (view.layoutParams as MarginLayoutParams).let { view.measuredWidth + it.leftMargin + it.rightMargin }

    private fun height(view: View) = (view.layoutParams as MarginLayoutParams).let { view.measuredHeight + it.topMargin + it.bottomMargin }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
