/*
 * Turns a resource string into an image, with its scheme prefix choosing the source: icon font
 * names, app drawables, or bitmaps from files, URLs, assets and media ids through
 * ImageCacheHelper. getDisplayResource builds such strings from separate inputs, and
 * getMatchingPrefix finds the scheme. getDrawable returns a Drawable directly, while displayImage
 * fills an ImageView. For URLs and media ids, displayImage hands the view to ImageCacheHelper, and
 * it builds icon font drawables itself. Icon font drawables take size, colors, padding, corners
 * and offsets from DisplayInfo, and displayImage may write sizePx back into the DisplayInfo it is
 * given.
 */
package com.selnotro.atwork.utils

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.widget.ImageView

import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.backgroundColorInt
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.roundedCornersPx

/**
 * Returns null when the resource is null, starts with no known scheme, or falls to the else
 * branch.
 */
fun getDrawable(context: Context, displayInfo: DisplayInfo): Drawable? {
    val shouldUseDrawable = displayInfo.resource ?: return null

    val prefix = getMatchingPrefix(shouldUseDrawable) ?: return null

    val key = shouldUseDrawable.substringAfter(prefix)

    return when(prefix) {
        "iconfont://" -> {
            getIconicDrawable(context, key, displayInfo)
        }
        "icf://" -> {
            // A numeric icf key is a string resource id whose text is the icon font name; any
            // other key is used as the name itself.
            key.toIntOrNull()?.let {
                return getIconicDrawable(context, context.getString(it), displayInfo)
            }
            getIconicDrawable(context, key, displayInfo)
        }

        "inner://" -> {
            // A numeric inner key is a drawable id; otherwise the key is looked up by name among
            // the package's mipmap resources.
            key.toIntOrNull()?.let { return context.getDrawable(it)?.cookDrawable(context, displayInfo) }
            context.getDrawable(context.resources.getIdentifier(key, "mipmap", context.packageName))?.cookDrawable(context, displayInfo)

        }

        "file://", "https://", "http://", "assets://" -> {
            // These schemes pass the whole string, prefix included, to the loader.
            val bitmap = ImageCacheHelper.loadImageSync(shouldUseDrawable)
            BitmapDrawable(context.resources, bitmap)
        }

        "mediaId://" -> {
            val bitmap = ImageCacheHelper.loadImageByMediaSync(key)
            BitmapDrawable(context.resources, bitmap)
        }

        else -> null
    }
}


/**
 * Does nothing for a null view, a null resource or an unknown scheme.
 */
fun displayImage(view: ImageView?, displayInfo: DisplayInfo) {
    if (null == view) {
        return
    }

    val shouldUseDrawable = displayInfo.resource ?: return

    val prefix = getMatchingPrefix(shouldUseDrawable) ?: return

    // only a media id loses its scheme, any other resource is passed on whole
    val key = shouldUseDrawable.substringAfter("mediaId://")

    // True only for the two icon font schemes, which are drawn below; every other branch has
    // already set the view's image itself.
    val shouldDrawDrawable = when (prefix) {

        "iconfont://", "icf://" -> {
            true
        }

        "file://", "https://", "http://", "assets://"-> {
            ImageCacheHelper.displayImage(key, view, displayInfo.imageLoaderOptions)
            false

        }
        "inner://" -> {
            // Unlike the icon font path, this gets no top-right mark.
            view.setImageDrawable(getDrawable(view.context, displayInfo))
            false
        }

        "mediaId://" -> {
            ImageCacheHelper.displayImageByMediaId(key, view, displayInfo.imageLoaderOptions)
            false
        }

        else -> false
    }

    if (shouldDrawDrawable) {
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // A sizePx of -1 means no size was given, so the size is taken from the IconicsDrawable a
        // W6sIconicImageView is already showing; this changes the caller's DisplayInfo for later
        // calls too.
        if (-1f == displayInfo.sizePx) {
            val drawable = (view as? W6sIconicImageView)?.drawable

            if (drawable is IconicsDrawable) {

                displayInfo.sizePx = drawable.sizeXPx.toFloat()
            }
        }
        view.setImageDrawable(getDrawable(view.context, displayInfo)?.withTopRight(view.context, displayInfo))
    }
}

@JvmOverloads
fun getDisplayResource(iconRes: Int = -1, iconfontName: String? = null, innerRes: Int = -1, mediaId: String?= null, urlRes: String? = null) : String? {
    if (isLegal(iconRes)) {
        return "icf://$iconRes"
    }
    if (!StringUtils.isEmpty(iconfontName)) {
        return "iconfont://$iconfontName"
    }

    if (isLegal(innerRes)) {
        return "inner://$innerRes"
    }

    if (!StringUtils.isEmpty(mediaId)) {
        return "mediaId://$mediaId"
    }

    return urlRes
}

fun getMatchingPrefix(resource: String): String? {

    val prefixes = hashSetOf(
        "iconfont://",
        "mediaId://",
        "file://",
        "assets://",
        "http://",
        "https://",
        "inner://",
        "icf://"
    )

    return prefixes.find { resource.startsWith(it) }
}

private fun getIconicDrawable(context: Context, iconfontName: String, info: DisplayInfo): IconicsDrawable? {
    // Only a positive sizePx asks for a drawable of that pixel size; zero or -1 uses the default
    // size.
    val drawable = if (0f < info.sizePx) {
        SkinThemeResource.getIconfontDrawableBySizePx(context, iconfontName, info.sizePx.toInt())
    } else {
        SkinThemeResource.getIconfontDrawable(context, iconfontName)
    } ?: return null

    info.tintColorRes?.let { drawable.colorInt = SkinThemeResource.getColor(context, it) }
    // Set after the color resource, so a raw color int wins when both are given.
    info.tintColorInt?.let { drawable.colorInt = it }

    info.iconfontBgColorRes?.let { drawable.backgroundColorInt = SkinThemeResource.getColor(context, it) }

    // As with tint, the raw background int overrides the background resource.
    info.iconfontBgColorInt?.let { drawable.backgroundColorInt = it }

    info.iconfontPaddingPx?.let { drawable.paddingPx = it }
    info.iconfontCornerRadius?.let { drawable.roundedCornersPx = it }

    info.iconOffsetXPx?.let { drawable.iconOffsetXPx = it }
    info.iconOffsetYPx?.let { drawable.iconOffsetYPx = it }

    return drawable
}


/**
 * The drawable with the resTopRightId drawable (a small mark, a third of its size) over its top
 * right corner; the drawable itself when there is no mark.
 */
private fun Drawable.withTopRight(context: Context, displayInfo: DisplayInfo): Drawable {
    if (!isLegal(displayInfo.resTopRightId)) {
        return this
    }
    val mark = context.getDrawable(displayInfo.resTopRightId) ?: return this
    // Drawables without an intrinsic size report a non-positive value, so their current bounds are
    // used instead.
    val width = if (0 < intrinsicWidth) intrinsicWidth else bounds.width()
    val height = if (0 < intrinsicHeight) intrinsicHeight else bounds.height()
    // For a 48 by 36 drawable the mark is 48 / 3 = 16 pixels square.
    val markSize = maxOf(width, height) / 3
    return LayerDrawable(arrayOf(this, mark)).apply {
        setLayerSize(0, width, height)
        setLayerSize(1, markSize, markSize)
        setLayerGravity(1, Gravity.TOP or Gravity.END)
    }
}

/**
 * Changes this drawable in place and returns it: the square bounds are set only for a positive
 * sizePx, and a tint int overrides a tint resource.
 */
fun Drawable.cookDrawable(context: Context, displayInfo: DisplayInfo): Drawable {
    if (0f < displayInfo.sizePx) {
        this.setBounds(0, 0, displayInfo.sizePx.toInt(), displayInfo.sizePx.toInt())
    }
    displayInfo.tintColorRes?.let { this.setTint(SkinThemeResource.getColor(context, it)) }
    displayInfo.tintColorInt?.let { this.setTint(it) }

    return this
}

/**
 * Both 0 and -1 mean that no resource was given.
 */
private fun isLegal(drawableRes: Int) : Boolean {
    return -1 != drawableRes && 0 != drawableRes
}

/**
 * The same helpers under the ImageDisplayHelper name, as Java and Kotlin callers reach them.
 */
object ImageDisplayHelper {
    @JvmStatic
    fun displayImage(view: ImageView?, displayInfo: DisplayInfo) = com.selnotro.atwork.utils.displayImage(view, displayInfo)

    @JvmStatic
    fun getDrawable(context: Context, displayInfo: DisplayInfo): Drawable? = com.selnotro.atwork.utils.getDrawable(context, displayInfo)

    @JvmStatic
    fun getDisplayResource(iconRes: Int = -1, iconfontName: String? = null, innerRes: Int = -1, mediaId: String? = null, urlRes: String? = null): String? =
        com.selnotro.atwork.utils.getDisplayResource(iconRes, iconfontName, innerRes, mediaId, urlRes)
}
