// Stand-in for the setter functions of older Iconics (setSizeDp, setSizePx, setColorInt); the
// served 5.3.0 has the same as extension properties (size, sizePx, colorInt), which Kotlin does
// not let callers invoke in the set...() form.
@file:JvmName("IconicsDrawableSetters")

package com.mikepenz.iconics.utils

import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize

fun IconicsDrawable.setSizeDp(sizeDp: Int) {
    size = IconicsSize.dp(sizeDp)
}

fun IconicsDrawable.setSizePx(sizePx: Int) {
    this.sizePx = sizePx
}

fun IconicsDrawable.setColorInt(colorInt: Int) {
    this.colorInt = colorInt
}
