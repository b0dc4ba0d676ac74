/*
 * Adds three lookups to a skin load strategy: iconfont drawables by name, the app typeface and
 * image drawables by resource name.
 */
package com.velbevan.workplus.skin.theme.core.skin.loader

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.mikepenz.iconics.IconicsDrawable

interface ISkinThemeLoadStrategy {
    fun getIconfontDrawable(context: Context, icon: String): IconicsDrawable?
    fun getAppFont(): Typeface?
    fun getSkinThemeImageDrawable(resourceName: String): Drawable?
}
