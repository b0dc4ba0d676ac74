/*
 * Keeps two colours, redraws whenever one changes, and paints the whole view with a vertical
 * gradient sized to its current height.
 */
package com.selnotro.atwork.modules.wallet_1.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Fills itself with a top-to-bottom gradient from the start colour to the end colour.
 */
class GradientView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Both colours start at 0, which is fully transparent, until they are set.
     */
    private var startColor = 0
    private var endColor = 0

    fun setStart(color: Int) {
        startColor = color
        invalidate()
    }

    fun setEnd(color: Int) {
        endColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shader is rebuilt on each draw so it follows the height at that moment. The rect
        // never reaches past 0..height, where CLAMP would matter.
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
