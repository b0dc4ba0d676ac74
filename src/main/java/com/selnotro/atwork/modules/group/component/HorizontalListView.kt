package com.selnotro.atwork.modules.group.component

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ListAdapter

/** A one-row strip of an adapter's views (the picked contacts above a picker's list). */
class HorizontalListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var adapter: ListAdapter? = null
    private var onItemClickListener: AdapterView.OnItemClickListener? = null
    private val observer = object : DataSetObserver() {
        override fun onChanged() = fillRow()
        override fun onInvalidated() = fillRow()
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
    }

    fun setAdapter(adapter: ListAdapter?) {
        this.adapter?.unregisterDataSetObserver(observer)
        this.adapter = adapter
        adapter?.registerDataSetObserver(observer)
        fillRow()
    }

    /** A click on an item goes to [listener] (with no AdapterView: parent is null). */
    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
        onItemClickListener = listener
        fillRow()
    }

    /** Scrolls to the last item. */
    fun setLastSection() {
        post { fullScroll(FOCUS_RIGHT) }
    }

    private fun fillRow() {
        row.removeAllViews()
        val adapter = adapter ?: return
        for (position in 0 until adapter.count) {
            val view = adapter.getView(position, null, row)
            onItemClickListener?.let { listener ->
                view.setOnClickListener { listener.onItemClick(null, it, position, adapter.getItemId(position)) }
            }
            row.addView(view)
        }
    }
}
