package com.velbevan.qrcode.viewfinderview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The scanner's overlay: a dimmed frame around the scan square while scanning; once codes are
 * found, a dot on each, and a tap on a dot picks that code (several codes in one picture).
 */
class ViewfinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val maskPaint = Paint().apply { color = Color.parseColor("#60000000") }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF1A98FF")
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF1A98FF") }

    private val frame = Rect()
    private var resultPoints: List<Point> = emptyList()
    private var onItemClickListener: ((Int) -> Unit)? = null

    private val pointRadius get() = 12 * resources.displayMetrics.density

    /**
     * Back to scanning: the found codes' dots go away.
     */
    fun showScanner() {
        resultPoints = emptyList()
        invalidate()
    }

    fun showResultPoints(points: List<Point>) {
        resultPoints = points
        invalidate()
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (resultPoints.isEmpty()) {
            return super.onTouchEvent(event)
        }
        if (MotionEvent.ACTION_UP == event.action) {
            // The tap picks the dot it lands on (with a finger-sized margin).
            val hit = resultPoints.indexOfFirst {
                val dx = it.x - event.x
                val dy = it.y - event.y
                dx * dx + dy * dy <= 4 * pointRadius * pointRadius
            }
            if (-1 != hit) {
                onItemClickListener?.invoke(hit)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (resultPoints.isNotEmpty()) {
            canvas.drawColor(maskPaint.color)
            resultPoints.forEach { canvas.drawCircle(it.x.toFloat(), it.y.toFloat(), pointRadius, pointPaint) }
            return
        }

        val size = (minOf(width, height) * 0.65f).toInt()
        val left = (width - size) / 2
        val top = (height - size) / 2
        frame.set(left, top, left + size, top + size)

        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), maskPaint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), maskPaint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), width.toFloat(), frame.bottom.toFloat(), maskPaint)
        canvas.drawRect(0f, frame.bottom.toFloat(), width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(frame, framePaint)
    }
}
