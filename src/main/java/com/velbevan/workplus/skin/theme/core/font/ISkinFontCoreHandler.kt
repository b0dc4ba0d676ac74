/*
 * Contract for holding an optional app-wide font typeface and reporting whether one is set.
 */
package com.velbevan.workplus.skin.theme.core.font

import android.content.Context
import android.graphics.Typeface

interface ISkinFontCoreHandler {

    var appFontTypeface: Typeface ?

    fun supportAppTypeFace(): Boolean

    fun init(context: Context)
}
