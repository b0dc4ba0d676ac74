package com.selnotro.atwork.component.popview

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView

/**
 * 文字选项的弹出菜单 (W6sPopUpView 承载): 点选项后回调 PopItemOnClickListener 并收起
 */
class PopUpView(private val context: Context) {

    private val popUpView = W6sPopUpView(context)

    private var popItemOnClickListener: PopItemOnClickListener? = null

    init {
        popUpView.setPopItemOnClickListener(object : W6sPopUpView.PopItemOnClickListener {
            override fun click(title: String, id: Int) {
                popItemOnClickListener?.click(title, id)
            }
        })
    }

    fun setPopItemOnClickListener(listener: PopItemOnClickListener): PopUpView {
        popItemOnClickListener = listener
        return this
    }

    fun addPopItem(@StringRes titleRes: Int, id: Int): PopUpView {
        popUpView.addPopItem(context.getString(titleRes), id, false) { icon -> icon.visibility = View.GONE }
        return this
    }

    /**
     * 在 anchor 下方弹出; 下方放不下时改为在上方
     */
    fun popBelowSpaceCompatible(anchor: View) {
        val content = popUpView.getPopupWindow().contentView
        content.measure(0, 0)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val spaceBelow = anchor.resources.displayMetrics.heightPixels - (location[1] + anchor.height)
        if (content.measuredHeight > spaceBelow) {
            popUpView.popAbove(anchor)
        } else {
            popUpView.popBelow(anchor)
        }
    }

    fun dismiss() {
        popUpView.dismiss()
    }

    interface PopItemOnClickListener {
        fun click(title: String, id: Int)
    }
}
