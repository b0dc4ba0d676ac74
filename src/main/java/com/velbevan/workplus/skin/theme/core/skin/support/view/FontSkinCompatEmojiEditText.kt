/*
 * Lets an emoji edit text be re-themed at run time. The constructor hands the layout attributes
 * and default style to a text helper and a background helper, then has the font helper apply the
 * current skin. Each setter override lets the platform act first and then reports the same
 * resource ids to its helper. The helpers therefore also know resources set in code, not only
 * those from XML.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.rockerhieu.emojicon.EmojiconEditText
import com.velbevan.workplus.skin.theme.core.skin.support.helper.SkinCompatFontHelper
import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatSupportable
import skin.support.widget.SkinCompatTextHelper

/**
 * Emoji edit text that follows skin changes: text colours and compound drawables, background and the skin's
 * font are re-resolved whenever the skin framework calls applySkin.
 */
class FontSkinCompatEmojiEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EmojiconEditText(context, attrs, defStyleAttr), SkinCompatSupportable {

    // Created after the super constructor ran, so the overrides below check for null.
    private var backgroundTintHelper: SkinCompatBackgroundHelper? = null
    private var textHelper: SkinCompatTextHelper? = null
    private var skinCompatFontHelper: SkinCompatFontHelper? = null

    init {
        // Uses the same defStyleAttr as the super constructor (the platform edit text style, not
        // the appcompat one, unless given), so helper and platform read one style.
        textHelper = SkinCompatTextHelper.create(this).also { it.loadFromAttributes(attrs, defStyleAttr) }
        backgroundTintHelper = SkinCompatBackgroundHelper(this).also { it.loadFromAttributes(attrs, defStyleAttr) }
        // Only this helper applies the skin during construction; the other two just load
        // attributes, so the font matches the current skin from the start.
        skinCompatFontHelper = SkinCompatFontHelper(this).also { it.applySkin() }
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        backgroundTintHelper?.onSetBackgroundResource(resId)
    }

    override fun setTextAppearance(resId: Int) {
        // Routed through the two-argument overload so both entry points reach the text helper.
        setTextAppearance(context, resId)
    }

    override fun setTextAppearance(context: Context?, resId: Int) {
        super.setTextAppearance(context, resId)
        textHelper?.onSetTextAppearance(context, resId)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Int, top: Int, end: Int, @DrawableRes bottom: Int) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        textHelper?.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, @DrawableRes bottom: Int) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        textHelper?.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    override fun applySkin() {
        textHelper?.applySkin()
        backgroundTintHelper?.applySkin()
        skinCompatFontHelper?.applySkin()
    }
}
