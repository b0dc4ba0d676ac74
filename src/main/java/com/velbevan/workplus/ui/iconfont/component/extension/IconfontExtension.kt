package com.velbevan.workplus.ui.iconfont.component.extension

import com.mikepenz.iconics.IconicsDrawable

/**
 * An iconfont drawable is legal when it holds an icon whose character its font knows (an unknown
 * key resolves to '\u0000'), or else a text to draw.
 */
fun IconicsDrawable.iconfontLegal(): Boolean =
    icon?.let { it.character != '\u0000' } ?: !iconText.isNullOrEmpty()

@JvmName("iconfontLegalOf")
fun iconfontLegal(drawable: IconicsDrawable?): Boolean = drawable?.iconfontLegal() ?: false
