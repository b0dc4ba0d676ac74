/*
 * Clickable span drawn with neither underline nor link color, since updateDrawState skips the base
 * styling; subclasses supply onClick.
 */
package com.velbevan.workplus.ui.component

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * 去除 下划线点击
 * */
abstract class NoUnderClickableSpan: ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        //去下划线
        ds.isUnderlineText = false
    }

}
