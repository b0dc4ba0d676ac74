/*
 * Wraps the letter-spacing text view so that its text colours, compound drawables, background and
 * font follow skin changes. Construction creates three helpers and gives them the inflation
 * attributes. Setters that take resource ids let the platform apply the value first, then pass the
 * id to the matching helper. applySkin asks each helper to resolve what it holds against the
 * current skin.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.view

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.DrawableRes

import com.velbevan.workplus.skin.theme.core.skin.support.helper.SkinCompatFontHelper
import com.velbevan.workplus.ui.component.textview.LetterSpacingTextView

import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatSupportable
import skin.support.widget.SkinCompatTextHelper

class SkinLetterSpacingTextView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : LetterSpacingTextView(context, attrs, defStyleAttr), SkinCompatSupportable {

    private val backgroundTintHelper: SkinCompatBackgroundHelper
    private val textHelper: SkinCompatTextHelper
    private val skinCompatFontHelper: SkinCompatFontHelper

    /**
     * All three helpers exist before any of them reads attributes. The font helper has no
     * attribute step, so it is applied straight away instead of waiting for the first skin change.
     */
    init {
        textHelper = SkinCompatTextHelper.create(this)
        backgroundTintHelper = SkinCompatBackgroundHelper(this)
        skinCompatFontHelper = SkinCompatFontHelper(this)
        textHelper.loadFromAttributes(attrs, defStyleAttr)
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr)
        skinCompatFontHelper.applySkin()
    }

    /**
     * The platform sets the background first, then the helper records the id so applySkin can
     * reload it from the active skin.
     */
    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        backgroundTintHelper.onSetBackgroundResource(resId)
    }

    /**
     * Routes the one-argument form through the two-argument overload, so both entry points reach
     * the text helper.
     */
    override fun setTextAppearance(resId: Int) {
        setTextAppearance(context, resId)
    }

    override fun setTextAppearance(context: Context?, resId: Int) {
        super.setTextAppearance(context, resId)
        textHelper.onSetTextAppearance(context, resId) // apply in textHelper
    }

    /**
     * The four ids go to the platform first and are then recorded by the text helper, so a later
     * applySkin can resolve the same slots from the new skin.
     */
    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
            start: Int, top: Int, end: Int, @DrawableRes bottom: Int
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
            left: Int, top: Int, right: Int, @DrawableRes bottom: Int
    ) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        textHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    /**
     * Text runs first, then background, then font. Each helper works only on what it recorded.
     */
    override fun applySkin() {
        textHelper.applySkin() // get the theme res and apply in drawableRes
        backgroundTintHelper.applySkin()
        skinCompatFontHelper.applySkin()
    }

}
