package com.selnotro.atwork.modules.gesturecode.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.min

/**
 * Nine dots in three rows; the finger joins dots into a gesture code, the dots' numbers (1 to 9,
 * row by row) in the order they were joined.
 */
class GestureCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Called when the finger lifts after joining at least one dot. */
    var onGestureFinish: ((code: String) -> Unit)? = null

    private val joined = ArrayList<Int>()
    private var error = false
    private var fingerX = 0f
    private var fingerY = 0f
    private var drawing = false

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val joinedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x00, 0x7a, 0xff); strokeWidth = 8f }
    private val errorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xe5, 0x39, 0x35); strokeWidth = 8f }

    private val cell: Float get() = min(width, height) / 3f

    private fun centerX(dot: Int) = (width - cell * 3) / 2 + (dot % 3 + 0.5f) * cell

    private fun centerY(dot: Int) = (height - cell * 3) / 2 + (dot / 3 + 0.5f) * cell

    private fun dotAt(x: Float, y: Float): Int? =
        (0 until 9).firstOrNull { hypot(x - centerX(it), y - centerY(it)) <= cell * 0.3f }

    /** Empties the dots for the next try. */
    fun clear() {
        joined.clear()
        error = false
        drawing = false
        invalidate()
    }

    /** Shows the joined dots in the error colour until the next touch. */
    fun showError() {
        error = true
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        fingerX = event.x
        fingerY = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                clear()
                drawing = true
                join(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> join(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                join(event.x, event.y)
                drawing = false
                if (joined.isNotEmpty()) {
                    onGestureFinish?.invoke(joined.joinToString("") { (it + 1).toString() })
                }
            }
            MotionEvent.ACTION_CANCEL -> clear()
        }
        invalidate()
        return true
    }

    private fun join(x: Float, y: Float) {
        val dot = dotAt(x, y) ?: return
        if (!joined.contains(dot)) {
            joined.add(dot)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val linePaint = if (error) errorPaint else joinedPaint
        for (i in 1 until joined.size) {
            canvas.drawLine(centerX(joined[i - 1]), centerY(joined[i - 1]), centerX(joined[i]), centerY(joined[i]), linePaint)
        }
        if (drawing && joined.isNotEmpty()) {
            canvas.drawLine(centerX(joined.last()), centerY(joined.last()), fingerX, fingerY, linePaint)
        }
        for (dot in 0 until 9) {
            val paint = if (joined.contains(dot)) linePaint else dotPaint
            canvas.drawCircle(centerX(dot), centerY(dot), cell * 0.12f, paint)
        }
    }
}
