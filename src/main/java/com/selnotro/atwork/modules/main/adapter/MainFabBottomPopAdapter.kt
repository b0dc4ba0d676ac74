/*
 * Keeps its own copy of the popup entries and draws each one as a single right-aligned text row
 * with its icon after the text. A tap hands that row's entry to the listener set through
 * setOnItemClickListener. Rows show nothing until refreshData is called.
 */
package com.selnotro.atwork.modules.main.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.main.model.MainFlowEntryItem

/**
 * Entries of the popup above the main floating button (scan, new discussion, add friend...).
 */
class MainFabBottomPopAdapter : RecyclerView.Adapter<MainFabBottomPopAdapter.ItemViewHolder>() {

    /**
     * refreshData copies the caller's entries in here, so later changes to the caller's list do
     * not show until the next refreshData call.
     */
    private val items = ArrayList<MainFlowEntryItem>()

    /**
     * Null until setOnItemClickListener is called, and a tap does nothing while it is null. It is
     * read at tap time, so a listener set later also applies to rows already drawn.
     */
    private var onItemClickListener: ((MainFlowEntryItem) -> Unit)? = null

    fun refreshData(data: List<MainFlowEntryItem>) {
        items.clear()
        items.addAll(data)
        // Redraws every row; there is no diffing against the old list.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (MainFlowEntryItem) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48f))
            gravity = Gravity.CENTER_VERTICAL or Gravity.END
            textSize = 15f
            setPadding(0, 0, DensityUtil.dip2px(24f), 0)
        }
        return ItemViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.tvTitle.text = item.title
        // -1 marks an entry with no icon. The else branch clears the drawable because a recycled
        // holder would otherwise keep the icon of the row it showed before.
        if (-1 != item.resBottomId) {
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.resBottomId, 0)
        } else {
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // A new click listener is set on every bind, so it always holds the entry now shown in
        // this row.
        holder.tvTitle.setOnClickListener { onItemClickListener?.invoke(item) }
    }

    override fun getItemCount() = items.size

    class ItemViewHolder(val tvTitle: TextView) : RecyclerView.ViewHolder(tvTitle)
}
