/*
 * Rounds an ImageView's corners by giving it an outline provider and clipping to that outline, and
 * looks up an app image resource id by name, trying mipmap before drawable.
 */
package com.selnotro.atwork.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.w6s.ctxApp

/**
 * 图片控件的外形与本地图片资源
 */
object ImageViewUtil {

    /**
     * 把 imageView 裁成圆角矩形, radiusDp 为圆角半径 (dp)
     */
    @JvmStatic
    fun setRect(imageView: ImageView, radiusDp: Float) {
        // Converted once, when this is called: 8 dp at density 2.0 gives 16 px.
        val radiusPx = radiusDp * imageView.resources.displayMetrics.density
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
            }
        }
        // Without this the outline only shapes the shadow, and the image itself is not clipped.
        imageView.clipToOutline = true
    }

    /**
     * 按名字找 App 内的图片资源 (先 mipmap, 再 drawable), 没有时为 0
     */
    @JvmStatic
    fun getResourceInt(name: String): Int {
        val resources = ctxApp.resources
        val mipmap = resources.getIdentifier(name, "mipmap", ctxApp.packageName)
        if (0 != mipmap) {
            return mipmap
        }
        return resources.getIdentifier(name, "drawable", ctxApp.packageName)
    }
}
