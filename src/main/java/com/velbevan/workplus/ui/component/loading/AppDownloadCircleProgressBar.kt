/*
 * Draws a ring progress indicator. The full track circle is drawn on every frame, and in Loading
 * status only, an arc is drawn over it from the top, sweeping clockwise by progress over max. Each
 * property setter stores its value and calls invalidate, so onDraw repaints with it.
 */
package com.velbevan.workplus.ui.component.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 应用下载进度圈: 等待时只画灰圈, 下载中按 progress/max 画进度弧
 */
open class AppDownloadCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    enum class Status {
        Waiting, Loading
    }

    var status: Status = Status.Waiting
        set(value) {
            field = value
            invalidate()
        }

    var max: Int = 100
        set(value) {
            // A zero or negative max falls back to 100, which keeps the division in onDraw from
            // dividing by zero.
            field = if (0 < value) value else 100
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, max)
            invalidate()
        }

    private val strokeWidth = 2 * context.resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@AppDownloadCircleProgressBar.strokeWidth
    }

    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        // Inset by half the stroke width, because the stroke is centred on its path and would
        // otherwise be clipped at the view edges.
        rect.set(half, half, width - half, height - half)
        paint.color = Color.parseColor("#FFDDDDDD")
        canvas.drawArc(rect, 0f, 360f, false, paint)
        if (Status.Loading == status) {
            paint.color = Color.parseColor("#FF1A73E8")
            // Starts at -90 degrees, the top of the circle; progress 30 of max 100 sweeps 360 * 30
            // / 100 = 108 degrees.
            canvas.drawArc(rect, -90f, 360f * progress / max, false, paint)
        }
    }
}
