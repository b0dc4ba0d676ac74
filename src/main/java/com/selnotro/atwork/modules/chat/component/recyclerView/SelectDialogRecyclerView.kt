/*
 * A horizontal RecyclerView whose inner adapter builds one padded white TextView for each string
 * in items. refreshView swaps the whole list and redraws every row, and the layout hook reports
 * the size only when it actually changes. Both callbacks are nullable, so taps and size changes
 * that come before their setters are called are dropped.
 */
package com.selnotro.atwork.modules.chat.component.recyclerView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.utils.DensityUtil

/**
 * 选中文字/消息后弹出的操作条: 一行文字按钮(复制、转发...)。点击按钮把它的文字交给监听;
 * 每次列表布局完成后把量得的宽高交给 viewInfo 监听, 弹窗据此定位
 */
class SelectDialogRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private val items = arrayListOf<String>()

    private var onDialogItemClickListener: ((String) -> Unit)? = null

    private var viewInfoListener: ((Pair<Int, Int>) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // ARGB: the first byte is alpha, so the dark grey is slightly see-through.
        setBackgroundColor(Color.parseColor("#E6333333"))
        adapter = ItemAdapter()
        addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val width = right - left
            val height = bottom - top
            // Fires only when the width or height differs from the last layout. For example,
            // 300x40 relaid out at 300x40 stays silent, and new labels that widen it to 360 report
            // (360, 40).
            if (width != oldRight - oldLeft || height != oldBottom - oldTop) {
                // A listener set after the first layout hears nothing until the size changes
                // again.
                viewInfoListener?.invoke(Pair(width, height))
            }
        }
    }

    fun setOnDialogItemClickListener(listener: (String) -> Unit) {
        onDialogItemClickListener = listener
    }

    /** 量得的 (宽, 高) */
    fun setViewInfoListener(listener: (Pair<Int, Int>) -> Unit) {
        viewInfoListener = listener
    }

    /**
     * Copies the labels into items, so later edits to the caller's list don't reach the strip. An
     * empty list leaves an empty strip.
     */
    fun refreshView(newItems: List<String>) {
        items.clear()
        items.addAll(newItems)
        adapter?.notifyDataSetChanged()
    }

    private inner class ItemAdapter : Adapter<ItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val textView = TextView(parent.context)
            // 12dp in pixels on the sides and half that (6dp) above and below.
            val padding = DensityUtil.dip2px(12f)
            textView.setPadding(padding, padding / 2, padding, padding / 2)
            textView.gravity = Gravity.CENTER
            textView.setTextColor(Color.WHITE)
            textView.textSize = 14f
            return ItemHolder(textView)
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            holder.textView.text = item
            // Captures the label, not the position, and reads the listener at tap time, so a
            // listener set later still applies.
            holder.textView.setOnClickListener { onDialogItemClickListener?.invoke(item) }
        }

        override fun getItemCount(): Int = items.size
    }

    private class ItemHolder(val textView: TextView) : ViewHolder(textView)
}
