/*
 * Shows an image with a downward-curving bottom edge and can shorten its own height. Both values
 * are read from XML attributes at construction, and their setters invalidate the view so it
 * redraws. onMeasure scales the height, and onDraw clips the canvas to the curved path before the
 * parent draws.
 */
package com.selnotro.atwork.modules.wallet_1.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import com.selnotro.atwork.R

class ArcImageView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : MatrixImageView(context, attr, defStyleAttr) {

    var mArcHeight : Float = 80f
        set(value) {
            field = value
            invalidate()
        }

    var mClipPercent : Float = 1.0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        val arr = context.obtainStyledAttributes(attr, R.styleable.ArcImageView, defStyleAttr, 0)
        mArcHeight = arr.getFloat(R.styleable.ArcImageView_arcHeight, 80f)
        mClipPercent = arr.getFloat(R.styleable.ArcImageView_clipPercent, 1.0f)
        arr.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the height is scaled; for example, a 400 px height with 0.5 gives 200 px.
        setMeasuredDimension(measuredWidth, (measuredHeight * mClipPercent).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        // A zero or negative arc height skips clipping, so the full rectangle is drawn.
        if(mArcHeight > 0) {
            val w = width.toFloat()
            val h = height.toFloat()
            val path = Path()
            path.lineTo(0f, h-mArcHeight)
            // With the control point at h+arc, the curve's midpoint lands exactly on h. For h=300
            // and arc 80, the sides end at 220 and the centre reaches 300.
            path.quadTo(w/2, h+mArcHeight, w, h-mArcHeight)
            path.lineTo(w, 0f)
            path.close()
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
