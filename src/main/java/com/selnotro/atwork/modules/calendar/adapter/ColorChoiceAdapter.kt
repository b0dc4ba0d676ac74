/*
 * Draws a grid of colour swatches from a list of colour types and marks the current colour. Each
 * type is mapped to "#RRGGBB" by typeToColor and used to tint a square drawable. The swatch of the
 * current colour is fully opaque and the others are dimmed. A tap makes that colour current,
 * redraws the grid and reports the colour string through ColorChange.
 */
package com.selnotro.atwork.modules.calendar.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.AbsListView

import com.velbevan.workplus.nanxing.R

/**
 * The colour grid of a new calendar. Items are colour types ("red", "org", ... "deep_blue", as
 * ColorListUtil.colorToType names them); a tap reports the colour as "#RRGGBB".
 */
class ColorChoiceAdapter(
    private var items: ArrayList<String>,
    private val context: Context
) : BaseAdapter() {

    /**
     * Compared with each swatch's colour ignoring case. An empty value matches no swatch, so every
     * swatch is dimmed.
     */
    private var currentColor = ""

    private var colorChange: ColorChange? = null

    interface ColorChange {
        fun onResult(colorStr: String)
    }

    fun setColorChangeListener(colorChange: ColorChange) {
        this.colorChange = colorChange
    }

    /**
     * Replaces the list and the selection together, then redraws, so the mark always matches the
     * new items.
     */
    fun setItemsList(items: ArrayList<String>, currentColor: String) {
        this.items = items
        this.currentColor = currentColor
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Each swatch is 36dp square, converted to pixels with the screen density, e.g. 108px at
        // density 3.
        val size = (36 * context.resources.displayMetrics.density).toInt()
        // A recycled view is reused only if it is an ImageView; otherwise a new square swatch is
        // built.
        val view = convertView as? ImageView ?: ImageView(context).apply {
            layoutParams = AbsListView.LayoutParams(size, size)
            setImageResource(R.drawable.rect_bg_calendar_color)
        }
        val color = typeToColor(items[position])
        // typeToColor always returns a map value or the default, so parseColor always gets a
        // "#RRGGBB" string.
        view.setColorFilter(Color.parseColor(color))
        // Selected swatch is shown at alpha 1 and the others at 0.6.
        view.alpha = if (color.equals(currentColor, true)) 1f else 0.6f
        // The tap stores the colour first, so the redraw that follows already shows the new
        // selection before the listener hears of it.
        view.setOnClickListener {
            currentColor = color
            notifyDataSetChanged()
            colorChange?.onResult(color)
        }
        return view
    }

    companion object {
        /**
         * A linked map, so the types keep the order they are written in.
         */
        private val TYPE_COLORS = linkedMapOf(
            "red" to "#FB0055",
            "org" to "#FD8207",
            "yel" to "#FEC30A",
            "green" to "#56D72B",
            "blue" to "#1BADF8",
            "deep_blue" to "#1A98FF",
            "purple" to "#BF57DA",
            "brown" to "#D49D55"
        )

        /** The reverse of ColorListUtil.colorToType; an unknown type gives the default blue. */
        fun typeToColor(type: String): String = TYPE_COLORS[type] ?: "#1A98FF"
    }
}
