/*
 * Lists calendar colours given as "#RRGGBB" strings in a RecyclerView. Each row shows a tinted
 * swatch, the name from ColorListUtil.colorToName, and a check mark on the row that matches the
 * adapter's current colour. A tap moves the current colour to that row, redraws the list and
 * passes the row's view, position and colour to ItemClick.
 */
package com.selnotro.atwork.modules.calendar.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selnotro.atwork.modules.calendar.util.ColorListUtil
import com.velbevan.workplus.nanxing.R

/**
 * The calendar colour list: items are "#RRGGBB" strings, each row shows the colour and its name;
 * the row of the current colour is checked. A tap reports the colour string.
 */
class ColorListAdapter(
    private val items: ArrayList<String>,
    private val context: Context,
    private var color: String
) : RecyclerView.Adapter<ColorListAdapter.ViewHolder>() {

    /**
     * Optional. Taps still move the check mark when no listener is set.
     */
    private var itemClick: ItemClick? = null

    fun setItemClickListener(itemClick: ItemClick) {
        this.itemClick = itemClick
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        // Each item must be a colour string that Color.parseColor accepts, or binding that row
        // throws.
        holder.ivColor.setColorFilter(Color.parseColor(data))
        holder.tvName.text = ColorListUtil.colorToName(data)
        // Case is ignored, so "#fb0055" matches "#FB0055".
        holder.ivChoice.visibility = if (data.equals(color, true)) View.VISIBLE else View.GONE
        holder.rlItem.setOnClickListener {
            // Updating color before the redraw moves the check from the old row to this one.
            // notifyDataSetChanged rebinds every row, because the old row's position is not kept.
            color = data
            notifyDataSetChanged()
            // position is the one captured at bind time. The full redraw above rebinds every row,
            // so it stays current.
            itemClick?.OnItemClick(it, position, data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_color_list, parent, false))
    }

    /**
     * Looks up the four child views once, when the row is created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivColor: ImageView = view.findViewById(R.id.ivColor)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val ivChoice: ImageView = view.findViewById(R.id.ivChoice)
        val rlItem: RelativeLayout = view.findViewById(R.id.rlItem)
    }

    interface ItemClick {
        fun OnItemClick(v: View, position: Int, data: String)
    }
}
