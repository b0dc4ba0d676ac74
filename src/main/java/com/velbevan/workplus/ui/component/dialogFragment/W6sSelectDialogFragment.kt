/*
 * Builds the dialog entirely in code. The setters only store options, and onCreateView reads them
 * once to make a dimmed full-screen root, a white rounded panel of the chosen dp width, an
 * optional title, a scrollable column with one TextView per item and, in org-switch mode, a
 * confirm button. Options must therefore be set before the view is created, because later setter
 * calls do not redraw. Taps on the dim area dismiss the dialog. Taps on the panel stop there
 * because the panel is clickable.
 */
package com.velbevan.workplus.ui.component.dialogFragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * 居中弹出的选择列表: 可带标题; 点选一项回调 OnClickItemListener 并关闭。
 * 组织切换样式(setIsOrgSwitchView) 下点选只标记选中项, 由底部确定按钮回调 OnClickConfirmListener
 */
open class W6sSelectDialogFragment : BasicUIDialogFragment() {

    interface OnClickItemListener {
        fun onClick(position: Int, text: String)
    }

    interface OnClickConfirmListener {
        fun onClick()
    }

    /**
     * Supplies itemList and itemSelect. When it is null, the list is empty and nothing is
     * highlighted.
     */
    private var data: CommonPopSelectData? = null

    private var title: String? = null

    private var titleCenter = false

    private var textContentCenter = false

    /**
     * Converted to pixels with the screen density when the view is built. For example, 280 dp at
     * density 3 gives an 840 px wide panel.
     */
    private var dialogWidthDp = 280

    private var isOrgSwitchView = false

    private var itemListener: OnClickItemListener? = null

    private var confirmListener: OnClickConfirmListener? = null

    init {
        setWindowBgTransparent(true)
    }

    fun setData(data: CommonPopSelectData): W6sSelectDialogFragment {
        this.data = data
        return this
    }

    fun setTitle(title: String?): W6sSelectDialogFragment {
        this.title = title
        return this
    }

    fun setTitleCenter(center: Boolean): W6sSelectDialogFragment {
        titleCenter = center
        return this
    }

    fun setTextContentCenter(center: Boolean): W6sSelectDialogFragment {
        textContentCenter = center
        return this
    }

    /**
     * 对话框宽度(dp)
     */
    fun setDialogWidth(widthDp: Int): W6sSelectDialogFragment {
        dialogWidthDp = widthDp
        return this
    }

    fun setIsOrgSwitchView(isOrgSwitchView: Boolean): W6sSelectDialogFragment {
        this.isOrgSwitchView = isOrgSwitchView
        return this
    }

    fun setOnClickItemListener(listener: OnClickItemListener?): W6sSelectDialogFragment {
        itemListener = listener
        return this
    }

    fun setOnClickConfirm(listener: OnClickConfirmListener?): W6sSelectDialogFragment {
        confirmListener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        // 16 dp in pixels, used for all padding. The title row uses half of it at the bottom.
        val padding = (16 * density).toInt()
        val root = FrameLayout(context).apply {
            setBackgroundColor(Color.parseColor("#66000000"))
            // Taps outside the panel reach this root and close the dialog.
            setOnClickListener { dismiss() }
        }
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Being clickable, the panel consumes its own taps, so they never reach the root and
            // dismiss the dialog.
            isClickable = true
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 8 * density
            }
        }
        // A null or empty title adds no title row at all.
        if (!title.isNullOrEmpty()) {
            panel.addView(TextView(context).apply {
                text = title
                setTextColor(Color.parseColor("#FF333333"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                gravity = if (titleCenter) Gravity.CENTER else Gravity.START
                setPadding(padding, padding, padding, padding / 2)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Without data the column is empty, leaving only the title and, in org-switch mode, the
        // confirm button.
        val items = data?.itemList ?: mutableListOf()
        items.forEachIndexed { index, item ->
            list.addView(TextView(context).apply {
                text = item
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = if (textContentCenter) Gravity.CENTER else (Gravity.START or Gravity.CENTER_VERTICAL)
                setPadding(padding, padding, padding, padding)
                // Selection is matched by text, so if several items equal itemSelect, all of them
                // start highlighted.
                setTextColor(if (item == data?.itemSelect) Color.parseColor("#FF1A73E8") else Color.parseColor("#FF333333"))
                setOnClickListener {
                    // In org-switch mode the tap stores the item in data.itemSelect and recolours
                    // every row so only the tapped index is highlighted. The dialog stays open,
                    // and the item listener still fires.
                    if (isOrgSwitchView) {
                        data?.itemSelect = item
                        for (i in 0 until list.childCount) {
                            (list.getChildAt(i) as? TextView)?.setTextColor(if (i == index) Color.parseColor("#FF1A73E8") else Color.parseColor("#FF333333"))
                        }
                        itemListener?.onClick(index, item)
                    } else {
                        // Otherwise the dialog is dismissed first, and the listener runs after
                        // that.
                        dismiss()
                        itemListener?.onClick(index, item)
                    }
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // The item column sits inside a ScrollView, so the list can scroll when it is taller than
        // the space the panel gets.
        panel.addView(ScrollView(context).apply { addView(list) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (isOrgSwitchView) {
            panel.addView(TextView(context).apply {
                text = context.getString(android.R.string.ok)
                setTextColor(Color.parseColor("#FF1A73E8"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                // The confirm button does not dismiss anything itself. Closing is left to the
                // listener.
                setOnClickListener { confirmListener?.onClick() }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // The panel has a fixed pixel width taken from dialogWidthDp and is centred in the root,
        // while its height follows its content.
        root.addView(panel, FrameLayout.LayoutParams((dialogWidthDp * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return root
    }
}
