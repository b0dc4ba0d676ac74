package com.selnotro.atwork.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 水波纹: 从 initialRadius 向 maxRadius 不断扩散并淡出的圆, 用于录音/语音识别时的提示
 */
open class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var initialRadius = 0f

    private var maxRadius = 0f

    private var duration = 2000L

    private var speed = 500

    private var maxAlpha = 255

    private var centerX: Float? = null

    private var centerY: Float? = null

    private var running = false

    private var lastCreateTime = 0L

    private val circleCreateTimes = ArrayList<Long>()

    private val interpolator = LinearInterpolator()

    private val createCircle = object : Runnable {
        override fun run() {
            if (running) {
                newCircle()
                postDelayed(this, speed.toLong())
            }
        }
    }

    fun setInitialRadius(radius: Float) {
        initialRadius = radius
    }

    fun setMaxRadius(radius: Int) {
        maxRadius = radius.toFloat()
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    /**
     * 最外层时圆的透明度(0-255), 扩散中从该值淡出到 0
     */
    fun setAlpha(alpha: Int) {
        maxAlpha = alpha.coerceIn(0, 255)
    }

    /**
     * 每隔多少毫秒产生一个新的圆
     */
    fun setSpeed(speed: Int) {
        this.speed = if (0 < speed) speed else 500
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setDrawCircleX(x: Float) {
        centerX = x
    }

    fun setDrawCircleY(y: Float) {
        centerY = y
    }

    fun start() {
        if (!running) {
            running = true
            createCircle.run()
        }
    }

    fun stop() {
        running = false
        removeCallbacks(createCircle)
        circleCreateTimes.clear()
        invalidate()
    }

    private fun newCircle() {
        val now = System.currentTimeMillis()
        if (now - lastCreateTime < speed) {
            return
        }
        circleCreateTimes.add(now)
        lastCreateTime = now
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = System.currentTimeMillis()
        val iterator = circleCreateTimes.iterator()
        val x = centerX ?: (width / 2f)
        val y = centerY ?: (height / 2f)
        val max = if (0f < maxRadius) maxRadius else minOf(width, height) / 2f
        while (iterator.hasNext()) {
            val createTime = iterator.next()
            val percent = (now - createTime).toFloat() / duration
            if (1f <= percent) {
                iterator.remove()
                continue
            }
            val fraction = interpolator.getInterpolation(percent)
            paint.alpha = (maxAlpha * (1f - fraction)).toInt()
            canvas.drawCircle(x, y, initialRadius + (max - initialRadius) * fraction, paint)
        }
        if (circleCreateTimes.isNotEmpty() || running) {
            postInvalidateDelayed(16)
        }
    }

    init {
        paint.color = Color.WHITE
    }
}
