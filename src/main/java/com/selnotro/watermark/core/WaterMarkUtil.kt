package com.selnotro.watermark.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.watermark.R

/**
 * Draws a watermark: its text lines repeated over the whole area, turned by -30 degrees. Fields
 * of the DrawWaterMark left at -1 (or empty) take WaterMarkConfig's defaults.
 */
object WaterMarkUtil {

    private const val ROTATE_DEGREES = -30f

    private const val DEFAULT_HORIZONTAL_SPACING_DP = 50

    /**
     * A view that covers its parent with the watermark and takes no touches; it carries the id
     * key_watermark_attached, so it can be found and replaced.
     */
    @JvmStatic
    fun drawTextToView(context: Context, drawWaterMark: DrawWaterMark): View {
        return View(context).apply {
            id = R.id.key_watermark_attached
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            isClickable = false
            isFocusable = false
            background = WaterMarkDrawable(drawWaterMark)
        }
    }

    /**
     * Puts the watermark as the view's background.
     */
    @JvmStatic
    fun setWaterMark(view: View, drawWaterMark: DrawWaterMark) {
        view.background = WaterMarkDrawable(drawWaterMark)
    }

    /**
     * The lines shown: the mark's own content, else the configured template lines (with the
     * mark's name and number put in), else its name, number and added value.
     */
    @JvmStatic
    fun getTextLines(drawWaterMark: DrawWaterMark): List<String> {
        if (drawWaterMark.content.isNotEmpty()) {
            return drawWaterMark.content.process().split("\n").filter { it.isNotEmpty() }
        }
        WaterMarkConfig.defaultContent?.takeIf { it.isNotEmpty() }?.let { template ->
            return template.map {
                it.replace("{{name}}", drawWaterMark.name).replace("{{username}}", drawWaterMark.num).process()
            }.filter { it.isNotEmpty() }
        }
        return listOf(drawWaterMark.name, drawWaterMark.num, drawWaterMark.addValue).filter { it.isNotEmpty() }
    }

    @JvmStatic
    fun getTextColor(drawWaterMark: DrawWaterMark): Int {
        if (-1 != drawWaterMark.textColor) {
            return drawWaterMark.textColor
        }
        return WaterMarkConfig.defaultTextColorHexString?.let {
            try {
                Color.parseColor(if (it.startsWith("#")) it else "#$it")
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: WaterMarkConfig.defaultTextColor
    }

    private class WaterMarkDrawable(private val drawWaterMark: DrawWaterMark) : Drawable() {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getTextColor(drawWaterMark)
            alpha = if (-1 != drawWaterMark.alpha) drawWaterMark.alpha else WaterMarkConfig.defaultAlpha
            textSize = DensityUtil.sp2px(if (-1 != drawWaterMark.textSize) drawWaterMark.textSize else WaterMarkConfig.defaultTextSize).toFloat()
        }

        override fun draw(canvas: Canvas) {
            if (-1 != drawWaterMark.bgColor) {
                canvas.drawColor(drawWaterMark.bgColor)
            }
            if (false == drawWaterMark.visible) {
                return
            }
            val lines = getTextLines(drawWaterMark)
            if (lines.isEmpty()) {
                return
            }

            val width = bounds.width()
            val height = bounds.height()
            val lineHeight = paint.fontSpacing
            val blockWidth = lines.maxOf { paint.measureText(it) }
            val horizontalSpacing = DensityUtil.dip2px(if (-1 != drawWaterMark.horizontalPadding) drawWaterMark.horizontalPadding else DEFAULT_HORIZONTAL_SPACING_DP)
            val verticalSpacing = DensityUtil.dip2px(if (-1 != drawWaterMark.verticalPadding) drawWaterMark.verticalPadding else (WaterMarkConfig.defaultVerticalSpacing ?: 100))
            val stepX = blockWidth + horizontalSpacing
            val stepY = lineHeight * lines.size + verticalSpacing

            canvas.save()
            canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
            canvas.rotate(ROTATE_DEGREES, width / 2f, height / 2f)
            // the turned grid must still cover the corners: draw over the diagonal in each direction
            val diagonal = Math.hypot(width.toDouble(), height.toDouble()).toFloat()
            var y = (height - diagonal) / 2
            var row = 0
            while (y < (height + diagonal) / 2) {
                // every other row is shifted by half a step
                var x = (width - diagonal) / 2 - (if (row % 2 == 1) stepX / 2 else 0f)
                while (x < (width + diagonal) / 2) {
                    lines.forEachIndexed { index, line ->
                        canvas.drawText(line, x, y + lineHeight * (index + 1), paint)
                    }
                    x += stepX
                }
                y += stepY
                row++
            }
            canvas.restore()
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
