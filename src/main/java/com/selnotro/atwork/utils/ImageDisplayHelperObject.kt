package com.selnotro.atwork.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * The image display helpers as their callers name them (ImageDisplayHelper.x, from Kotlin and
 * Java); each runs the function of the same name in this package.
 */
object ImageDisplayHelper {

    @JvmStatic
    fun displayImage(view: ImageView?, displayInfo: DisplayInfo) =
        com.selnotro.atwork.utils.displayImage(view, displayInfo)

    @JvmStatic
    fun getDrawable(context: Context, displayInfo: DisplayInfo): Drawable? =
        com.selnotro.atwork.utils.getDrawable(context, displayInfo)

    @JvmStatic
    fun getDisplayResource(iconRes: Int = -1, iconfontName: String? = null, innerRes: Int = -1, mediaId: String? = null, urlRes: String? = null): String? =
        com.selnotro.atwork.utils.getDisplayResource(iconRes, iconfontName, innerRes, mediaId, urlRes)
}
