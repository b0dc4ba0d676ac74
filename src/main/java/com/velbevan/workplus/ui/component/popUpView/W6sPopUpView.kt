/*
 * Builds a themed pop-up menu: the view inflates a layout whose container holds item rows, wraps
 * itself in a PopupWindow and shows it anchored to a given view. The constructor runs initView
 * before initPopUpView, so the container exists before the window takes this view as its content.
 * Callers chain the addPopItem variants, switchTheme and setPopItemOnClickListener, then call a
 * pop method. Every item row forwards its title and id to the listener when clicked, then
 * dismisses the window.
 */
package com.velbevan.workplus.ui.component.popUpView

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.widget.PopupWindowCompat

import com.velbevan.workplus.ui.component.R
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.infrastructure.utils.extension.getColorCompat
import com.w6s.ctxApp

class W6sPopUpView(context: Context) : RelativeLayout(context) {

    /**
     * Receives every item row; refreshUI recolours its background and its item children.
     */
    private lateinit var popContainerView: LinearLayout
    /**
     * Handed to each new item's setPopUpViewWidth.
     */
    private var widthUsing = 0

    private lateinit var popupWindow: PopupWindow
    /**
     * Stays null until switchTheme is called; while it is null, refreshUI changes nothing.
     */
    private var theme: Theme? = null

    /**
     * This must be set before any item is clicked, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var popItemOnClickListener: PopItemOnClickListener

    init {

        initView()
        initPopUpView()
    }


    private fun initPopUpView() {
        popupWindow = PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // A non-null background is set alongside isOutsideTouchable so that touches outside
            // the window can dismiss it.
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            isFocusable = true
            isTouchable = true
        }
    }

    /**
     * Only item rows already in the container are switched, so call this after the addPopItem
     * calls.
     */
    fun switchTheme(theme: Theme): W6sPopUpView {
        this.theme = theme
        refreshUI()
        return this
    }

    private fun refreshUI() {
        //change background
        theme?.let {
            if (it == Theme.DARK) {
                (popContainerView.background as? GradientDrawable)?.apply {
                    // mutate gives this view its own drawable state, so recolouring does not
                    // affect other views inflated from the same background resource.
                    mutate()
                    setColor(ctxApp.getColorCompat(R.color.skin_toast_background))
                }
            } else if (it == Theme.LIGHT) {
                (popContainerView.background as? GradientDrawable)?.apply {
                    mutate()
                    setColor(ctxApp.getColorCompat(R.color.skin_popup_background))
                }
            }

            // The safe cast skips any child that is not a W6sPopViewItemView.
            for (i in 0 until popContainerView.childCount) {
                (popContainerView[i] as? W6sPopViewItemView)?.switchTheme(it)
            }
        }
    }

    private fun initView() {
        // Inflating with this as the root attaches the layout to this view; the container is then
        // looked up inside it.
        popContainerView = LayoutInflater.from(context).inflate(R.layout.w6s_popview, this).findViewById(R.id.pop_view_container)
        ViewCompat.setElevation(popContainerView, 15F)
    }

    /**
     * The menu opens at the touch point and flips upward when there is no room below it. For
     * example, with a 2000px screen and rawY 1700, 300px remain; a 400px menu is then shown with
     * its y offset lowered by 400.
     */
    fun popBelowSpaceCompatible(moreView: View, event: MotionEvent) {
        getPopupWindow().contentView.apply {
            // Measuring with zero specs (UNSPECIFIED) yields the content's natural height, even
            // before it has been shown.
            measure(0, 0)
            if (measuredHeight >= ScreenUtils.getScreenHeight(context) - event.rawY) {
                popBelow(moreView, event.x.toInt(), event.y.toInt() - measuredHeight)
            } else {
                popBelow(moreView, event.x.toInt(), event.y.toInt())
            }
        }
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * Adds an item with no divider line.
     */
    fun addPopItem(@DrawableRes iconRes: Int, @StringRes titleRes: Int, id: Int): W6sPopUpView {
        addPopItem(iconRes, context.getString(titleRes), id, false)
        return this
    }

    /**
     * The icon comes from function, which setItem receives, instead of from a drawable resource.
     */
    fun addPopItem(title: String, id: Int, withLine: Boolean, function: (ImageView) -> Unit): W6sPopUpView {

        val itemView = W6sPopViewItemView(context).apply {
            setPopUpViewWidth(widthUsing)
            setItem(function, title)
            if (withLine) {
                setLine(true)
            }
            setOnClickListener {
                popItemOnClickListener.click(getTitle(), id)
                dismiss()
            }
        }
        popContainerView.addView(itemView)
        return this
    }

    fun addPopItem(@DrawableRes iconRes: Int, title: String, id: Int, withLine: Boolean): W6sPopUpView {
        doAddPopItem(iconRes, title, withLine, id)
        return this
    }

    /**
     * Returns the new row so callers can configure it further, as the red-dot variant does.
     */
    fun doAddPopItem(@DrawableRes iconRes: Int, title: String, withLine: Boolean = false, id: Int): W6sPopViewItemView {

        val itemView = W6sPopViewItemView(context).apply {
            setPopUpViewWidth(widthUsing)
            setItem(iconRes, title)
            if (withLine) {
                setLine(true)
            }
            setOnClickListener {
                popItemOnClickListener.click(getTitle(), id)
                dismiss()
            }
        }
        popContainerView.addView(itemView)
        return itemView
    }

    /** An item with a red dot (isShowRedDot) or, without it, the count maxNum when above 0. */
    fun addPopItem(@DrawableRes iconRes: Int, @StringRes titleRes: Int, id: Int, maxNum: Int, isShowRedDot: Boolean): W6sPopUpView {
        // id is passed by name because withLine, which has a default, comes before it.
        doAddPopItem(iconRes, context.getString(titleRes), id = id).setRedDot(isShowRedDot, maxNum)
        return this
    }

    /**
     * style is passed on to setItem together with the icon and title.
     */
    fun addPopItem(@DrawableRes iconRes: Int, @StringRes titleRes: Int, id: Int, withLine: Boolean, style: Int): W6sPopUpView {

        val itemView = W6sPopViewItemView(context).apply {
            setPopUpViewWidth(widthUsing)
            setItem(iconRes, this@W6sPopUpView.context.getString(titleRes), style)

            if (withLine) {
                setLine(withLine)
            }

            setOnClickListener {
                popItemOnClickListener.click(getTitle(), id)
                dismiss()
            }
        }
        popContainerView.addView(itemView)
        return this
    }

    /**
     * Works as a toggle: if the window is already showing, it is dismissed and not shown again.
     * Because the window overlaps the anchor, the y offset has the icon drawable's height added.
     * For example, a 48px drawable with yOffset 10 gives 58.
     */
    fun pop(moreView: View, xOffset: Int = 0, yOffset: Int = 0, gravity: Int = Gravity.NO_GRAVITY): W6sPopUpView {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        } else {
            PopupWindowCompat.setOverlapAnchor(popupWindow, true)
            val height = if (moreView is W6sIconicImageView)
                (moreView.drawable).bounds.height()
            else 0
            PopupWindowCompat.showAsDropDown(popupWindow, moreView, xOffset, yOffset + height, gravity)
        }
        return this
    }

    /**
     * Has the same body as pop.
     */
    fun popBelow(moreView: View, xOffset: Int = 0, yOffset: Int = 0, gravity: Int = Gravity.NO_GRAVITY): W6sPopUpView {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        } else {
            PopupWindowCompat.setOverlapAnchor(popupWindow, true)
            val height = if (moreView is W6sIconicImageView)
                (moreView.drawable).bounds.height()
            else 0
            PopupWindowCompat.showAsDropDown(popupWindow, moreView, xOffset, yOffset + height, gravity)
        }
        return this
    }

    /**
     * The negative offset lifts the window above the anchor by this view's height plus yOffset.
     * For example, height 300 and yOffset 20 give -320. If the view has never been measured, it is
     * measured first.
     */
    fun popAbove(moreView: View, xOffset: Int = 0, yOffset: Int = 0, gravity: Int = Gravity.NO_GRAVITY): W6sPopUpView {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        } else {
            PopupWindowCompat.setOverlapAnchor(popupWindow, true)
            var height = measuredHeight
            if (height == 0) {
                measure(0, 0)
                height = measuredHeight
            }
            PopupWindowCompat.showAsDropDown(popupWindow, moreView, xOffset, -(yOffset + height), gravity)
        }
        return this
    }

    /**
     * Exposes the container, for example so callers can add their own rows.
     */
    fun getPopContainerView(): LinearLayout {
        return popContainerView
    }

    /**
     * popBelowSpaceCompatible uses this to measure the window's content.
     */
    fun getPopupWindow(): PopupWindow {
        return popupWindow
    }

    fun setPopItemOnClickListener(popItemOnClickListener: PopItemOnClickListener): W6sPopUpView {
        this.popItemOnClickListener = popItemOnClickListener
        return this
    }

    /**
     * Same as the four-argument popBelow called with zero offsets and NO_GRAVITY.
     */
    fun popBelow(moreView: View): W6sPopUpView {
        return popBelow(moreView, 0, 0, Gravity.NO_GRAVITY)
    }

    /**
     * Being a fun interface lets Kotlin callers pass a lambda.
     */
    fun interface PopItemOnClickListener {
        fun click(title: String, id: Int)
    }
}
