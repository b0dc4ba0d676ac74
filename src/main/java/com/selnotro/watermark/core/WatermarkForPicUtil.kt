/*
 * Draws multi-line text onto a mutable copy of a bitmap. drawTextToLeftBottom builds a paint from
 * a DrawWaterMark's color and sp size, measures the text and turns the dp paddings into pixels.
 * drawTextToBitmap then writes the lines downward from a start point above the anchor.
 */
package com.selnotro.watermark.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.selnotro.atwork.infrastructure.utils.DensityUtil

object WatermarkForPicUtil {
    @JvmStatic
    fun drawTextToBitmap(
        context: Context, bitmap: Bitmap, text: String, paint: Paint,
        bounds: Rect, paddingLeft: Int, paddingTop: Int
    ): Bitmap {
        val bitmapConfig = bitmap.config
        paint.isDither = true
        paint.isFilterBitmap = true

        // bitmap is immutable
        val mutableBitmap = bitmap.copy(bitmapConfig, true)
        val canvas = Canvas(mutableBitmap)
        val array =
            text.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()

        // 起始 y 坐标先向上预留 (行数 - 1) 行的高度, 之后逐行向下绘制
        var offsetY = 0 - (bounds.height() + 10) * (array.size - 1)
        // With 3 lines and a measured height of 20, drawing starts 60 px above paddingTop, and
        // each later line moves down by its own height plus 10.
        for (i in array.indices) {
            val currentStr = array[i]
            // This overwrites the caller's bounds, so each step uses the current line's height
            // rather than the one used for the start offset.
            paint.getTextBounds(currentStr, 0, currentStr.length, bounds)
            // drawText 的 y 坐标是文字基线位置, 不是左上角
            canvas.drawText(
                array[i], paddingLeft.toFloat(), (paddingTop + offsetY).toFloat(), paint
            )
            offsetY += bounds.height() + 10
        }
        return mutableBitmap
    }

    @JvmStatic
    fun drawTextToLeftBottom(
        context: Context, bitmap: Bitmap, text: String,
        drawWaterMark: DrawWaterMark, paddingLeft: Int, paddingTop: Int
    ): Bitmap {
        // 设置画笔和画笔的样式
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = drawWaterMark.textColor

        paint.textSize = DensityUtil.sp2px(drawWaterMark.textSize.toFloat()).toFloat()
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)

        // paddingTop is counted up from the bottom edge, so the anchor baseline sits that many dp
        // above it.
        return drawTextToBitmap(
            context, bitmap, text, paint, bounds,
            DensityUtil.dip2px(paddingLeft), bitmap.height - DensityUtil.dip2px(paddingTop)
        )
    }
}
