/*
 * Shows a bottom sheet built in code: an optional grey title, a container of item rows, a grey
 * spacer and a cancel row. Item rows live in itemContainer, and renderItems rebuilds them whenever
 * items or colours change, but only while the fragment is added and the container exists. Before
 * that, the setters just store state and onCreateView draws it. Tapping an item calls the text
 * listener, then the position listener, then dismisses if dismissAfterItemClick is true.
 */
package com.velbevan.workplus.ui.component.dialogFragment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * 底部弹出的选项列表 + 取消按钮。点选后回调 setItemOnListener(选项文字) 与 setOnItemClickListener(位置, 文字)
 *
 * @param dismissAfterItemClick 点选后是否自动关闭
 */
class WorkplusBottomPopDialog @JvmOverloads constructor(private val dismissAfterItemClick: Boolean = false) : BasicUIDialogFragment() {

    private var items: Array<String> = emptyArray()

    /**
     * Colour overrides keyed by position. They survive refreshData, so after new items arrive they
     * apply to whatever item now sits at that index.
     */
    private val itemTextColors = HashMap<Int, Int>()

    private var itemListener: ((String) -> Unit)? = null

    private var itemClickListener: ((Int, String) -> Unit)? = null

    /**
     * Created in onCreateView. renderItems only draws into it, and it returns early while this is
     * null.
     */
    private var itemContainer: LinearLayout? = null

    private var cancelListener: (() -> Unit)? = null

    /** Runs when the sheet is cancelled (back key or a touch outside it). */
    fun setOnCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    /**
     * The cancel row calls dismiss rather than cancel, so tapping it does not reach this method or
     * run cancelListener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.invoke()
    }

    /**
     * Replaces the list and redraws at once if the sheet is showing. Otherwise the list is drawn
     * in the next onCreateView.
     */
    fun refreshData(items: Array<String>) {
        this.items = items
        renderItems()
    }

    fun setItemOnListener(listener: (String) -> Unit) {
        itemListener = listener
    }

    fun setOnItemClickListener(listener: (Int, String) -> Unit) {
        itemClickListener = listener
    }

    /**
     * true: the last item (the destructive one, such as delete) is shown in red.
     */
    fun setAppointTextColor(appoint: Boolean) {
        // The red is applied after any setItemTextColor override, so it wins for the last row.
        appointLastItem = appoint
        renderItems()
    }

    private var appointLastItem = false

    private var title: String? = null

    /** A grey line above the items. */
    fun setTitle(title: String) {
        // Read only in onCreateView, so it has no effect once the sheet is already showing.
        this.title = title
    }

    fun setItemTextColor(index: Int, @ColorInt color: Int) {
        itemTextColors[index] = color
        renderItems()
    }

    /** Colours the item whose text is [itemText]; call after refreshData. */
    fun setItemTextValueColor(itemText: String, @ColorInt color: Int) {
        // indexOf finds only the first matching item. Text not in items, including anything passed
        // before refreshData, is ignored.
        items.indexOf(itemText).takeIf { it >= 0 }?.let { setItemTextColor(it, color) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        val root = FrameLayout(context).apply {
            setBackgroundColor(Color.parseColor("#66000000"))
            // cancel returns Unit, so dismiss runs only when there is no dialog. That path skips
            // onCancel and cancelListener.
            setOnClickListener { dialog?.cancel() ?: dismiss() }
        }
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            isClickable = true
        }
        // The title row reuses the item style but is grey and not clickable.
        title?.let { panel.addView(itemView(it).apply { setTextColor(Color.GRAY); isClickable = false }) }
        itemContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        panel.addView(itemContainer)
        panel.addView(View(context).apply { setBackgroundColor(Color.parseColor("#FFF2F2F2")) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (8 * density).toInt()))
        panel.addView(itemView(context.getString(android.R.string.cancel)).apply { setOnClickListener { dismiss() } })
        root.addView(panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // Draws any items and colours that were stored before the view existed.
        renderItems()
        return root
    }

    private fun renderItems() {
        // (a sheet shown again draws its items anew in onCreateView, not in the views of its last showing)
        val container = itemContainer?.takeIf { isAdded } ?: return
        // Clearing first keeps repeated calls from adding duplicate rows.
        container.removeAllViews()
        items.forEachIndexed { index, item ->
            container.addView(itemView(item).apply {
                itemTextColors[index]?.let { setTextColor(it) }
                // For example, with three items, only index 2 turns red.
                if (appointLastItem && index == items.size - 1) setTextColor(Color.RED)
                setOnClickListener {
                    itemListener?.invoke(item)
                    itemClickListener?.invoke(index, item)
                    if (dismissAfterItemClick) {
                        dismiss()
                    }
                }
            })
        }
    }

    private fun itemView(text: String): TextView {
        // requireContext throws when the fragment has no context. This method is reached only from
        // onCreateView or after renderItems has checked isAdded.
        val context = requireContext()
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#FF333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(padding, padding, padding, padding)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
