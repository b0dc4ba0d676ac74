/*
 * Image view that shows an Iconics drawable, either read from its XML attributes or set in code.
 * It accepts the drawable only when it passes the iconfontLegal extension check. Every setter goes
 * through setIcon, which records the drawable, wraps it for animation and displays it, and
 * setColor recolors whatever was last recorded.
 */
package com.velbevan.workplus.ui.iconfont.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

import com.velbevan.workplus.ui.iconfont.component.extension.iconfontLegal as extIconfontLegal
import com.velbevan.workplus.ui.iconfont.component.internal.IconicsViewsAttrsApplier
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.animation.tryToEnableIconicsAnimation
import com.mikepenz.iconics.utils.colorInt

open class W6sIconicImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        handleInit(context, attrs)
    }

    val icon: IconicsDrawable? get() = drawable as? IconicsDrawable
    var innerIconicsDrawable: IconicsDrawable? = null


    private fun setIcon(iicon: IconicsDrawable?) {
        // The drawable is recorded before the check, so a rejected drawable is still the one
        // setColor recolors while the view keeps its previous image.
        innerIconicsDrawable = iicon

        if (!iconfontLegal(iicon)) return
        innerIconicsDrawable = tryToEnableIconicsAnimation(iicon)
        setImageDrawable(innerIconicsDrawable)
    }

    fun updateIconicsDrawable(drawable: IconicsDrawable?) {
        setIcon(drawable)
    }

    open fun setIconicsDrawable(drawable: IconicsDrawable?) {
        setIcon(drawable)
    }



    fun setColor(@ColorInt color: Int) {
        innerIconicsDrawable?.colorInt = color
    }

    fun handleInit(context: Context, attrs: AttributeSet?) {
        setIcon(IconicsViewsAttrsApplier.getIconicsImageViewDrawable(context, attrs))
        // This reads the drawable actually displayed, so CENTER_INSIDE applies only when the
        // attribute drawable was accepted.
        if (icon?.extIconfontLegal() == true) this.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * This is called from the constructor, so an override runs before a subclass's own properties
     * are initialized.
     */
    open fun iconfontLegal(drawable: IconicsDrawable?): Boolean = drawable != null && drawable.extIconfontLegal() == true


}
