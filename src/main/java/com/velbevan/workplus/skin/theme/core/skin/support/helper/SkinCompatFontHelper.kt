/*
 * Re-applies the app typeface to the wrapped TextView each time the skin library calls applySkin,
 * by delegating to the setAppTypeFace extension.
 */
package com.velbevan.workplus.skin.theme.core.skin.support.helper

import android.widget.TextView
import com.velbevan.workplus.skin.theme.core.skin.extension.setAppTypeFace
import skin.support.widget.SkinCompatHelper

/**
 * @Package: com.velbevan.workplus.skin.theme.core.skin.support
 * @Description: skinTextView font Helper
 */


class SkinCompatFontHelper(
    private val textView: TextView
) : SkinCompatHelper() {

    override fun applySkin() {
        textView.setAppTypeFace()
    }
}
