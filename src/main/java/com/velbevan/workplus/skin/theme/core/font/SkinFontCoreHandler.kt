/*
 * Keeps the app font typeface in a mutable field, reports support only while it is non-null, and
 * does nothing on init.
 */
package com.velbevan.workplus.skin.theme.core.font

import android.content.Context
import android.graphics.Typeface

class SkinFontCoreHandler: ISkinFontCoreHandler {

    override var appFontTypeface: Typeface? = null

    override fun supportAppTypeFace(): Boolean = appFontTypeface != null

    override fun init(context: Context) {}
}
