/*
 * Custom view that draws a circular progress indicator: an outer ring, an optional centered
 * percentage, and a progress arc. The arc is an open stroke in STROKE style or a filled pie wedge
 * in FILL style. Colors, sizes, max, text visibility and style come from the RoundProgressBar
 * styleable attributes, read once at construction. progress and max are synchronized; the progress
 * setter clamps to max and calls postInvalidate, so it can be called off the UI thread.
 */
package com.velbevan.workplus.ui.component

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

/**
 * 风格：
 * 1.描边/实心
 * 2.是否显示文字
 */

class RoundProgressBar(context: Context, attrs:AttributeSet?, defStyleAttr:Int) : View(context, attrs, defStyleAttr){

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs:AttributeSet?) : this(context, attrs, 0)

    private val paint: Paint

    var cricleColor = 0
    var cricleProgressColor = 0
    var textColor = 0
    var textSize = 0f
    var roundWidth = 0f
    var max: Int = 0
        @Synchronized get

        /**
         * Rejects negatives and pulls progress down to a smaller new max, e.g. max 50 with
         * progress 80 sets progress to 50.
         */
        @Synchronized set(max) {
        require(max >= 0) { "max not less than 0" }
            field = max
            if (progress > max) progress = max
    }

    private val textIsDisplayable: Boolean
    private val style: Int

    var progress: Int = 0
        @Synchronized get() = field

        @Synchronized set(progress) {

            if (progress < 0) {
                throw IllegalArgumentException("progress not less than 0")
            }

            // Values above max are clamped, e.g. 150 with max 100 stores 100.
            var progress = progress
            if (progress > max) {
                progress = max
            }
            if (progress <= max) {
                field = progress
                postInvalidate()
            }

        }


    companion object{

        private const val STROKE: Int = 0
        private const val FILL: Int = 1

    }

    init {
        paint = Paint()
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar)
        cricleColor = array.getColor(R.styleable.RoundProgressBar_roundColor, 0xFFFF0000.toInt())
        cricleProgressColor = array.getColor(R.styleable.RoundProgressBar_roundProgressColor, 0xFF00FF00.toInt())
        textColor = array.getColor(R.styleable.RoundProgressBar_textColor, 0xFF00FF00.toInt())
        textSize = array.getDimension(R.styleable.RoundProgressBar_textSize, 15f)
        roundWidth = array.getDimension(R.styleable.RoundProgressBar_roundWidth, 5f)
        max = array.getInteger(R.styleable.RoundProgressBar_max, 100)
        textIsDisplayable = array.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true)
        // Defaults to 1, which is FILL; 0 is STROKE.
        style = array.getInt(R.styleable.RoundProgressBar_style, 1)
        array.recycle()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Only width is used, so the circle sits at (center, center). For example, width 200 and
        // roundWidth 10 give center 100 and radius 95.
        val center = width/2
        val radius = (center - roundWidth/2.0f).toInt()

        //画外圈
        paint.color = cricleColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = roundWidth
        paint.isAntiAlias = true
        canvas.drawCircle(center.toFloat(), center.toFloat(), radius.toFloat(), paint)

        //画百分比
        paint.strokeWidth = 0f
        paint.color = textColor
        paint.textSize = textSize
        paint.typeface = Typeface.DEFAULT_BOLD
        // Truncates to an integer. When max is 0, progress is also 0, 0f/0f is NaN, and toInt
        // gives 0, so no text is drawn.
        val percent = ((progress.toFloat() / max.toFloat()) * 100).toInt()
        val textWidth = paint.measureText(percent.toString() + "%")
        if (textIsDisplayable && percent != 0 && style == STROKE) {
            // A baseline at center plus half the text size roughly centers the text vertically.
            canvas.drawText("$percent%", center - textWidth/2.0f, (center + textSize/2.0f), paint)
        }

        //画前景圈
        paint.strokeWidth = roundWidth
        paint.color = cricleProgressColor
        // The arc box sits 15px inside the ring's radius; width 200 and roundWidth 10 give 20 to
        // 180.
        val progressLeft = center - radius +  15.0f
        val progressRight = center + radius - 15.0f
        val oval = RectF(progressLeft, progressLeft, progressRight, progressRight)

        if(style == STROKE){
            paint.style = Paint.Style.STROKE
            if (max != 0)
                // Integer math starting at 3 o'clock, e.g. progress 25 of max 100 sweeps 90
                // degrees; the max check avoids division by zero.
                canvas.drawArc(oval, 0f, (360 * progress/max).toFloat(), false, paint)
        } else if(style == FILL){
            paint.style = Paint.Style.FILL_AND_STROKE
            if (progress != 0)
                // A nonzero progress implies a nonzero max, so this division is guarded too;
                // useCenter true draws a wedge.
                canvas.drawArc(oval, 0f, (360 * progress/max).toFloat(), true, paint)
        }

    }

}
