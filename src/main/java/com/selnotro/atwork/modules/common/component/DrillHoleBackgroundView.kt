/*
 * Dims the whole view with a translucent colour and erases one rounded square from it, so whatever
 * lies beneath shows through only there. drillReferenceCenter sets the square's position, size and
 * corner radius, and onDraw reads them on each draw.
 */
package com.selnotro.atwork.modules.common.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.utils.extension.toColor

class DrillHoleBackgroundView: View {

    constructor(context: Context)  : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    var drillX = 0f
    var drillY = 0f
    /**
     * Side length of the hole; while it is 0, nothing is cleared and the whole view stays dimmed.
     */
    private var drillSize = 0f
    private var drillRadius = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()

        val paint = Paint()
        paint.color = R.color.transparent_70.toColor(context)

        // Offscreen layer, so CLEAR erases only the dim fill drawn into it before the layer is
        // composited back.
        val transLayer = canvas.saveLayer(0f, 0f, width, height, null)

        canvas.drawRect(0f, 0f, width, height, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawRoundRect(RectF(drillX, drillY, drillX + drillSize, drillY + drillSize), drillRadius, drillRadius, paint)

        paint.xfermode = null

        canvas.restoreToCount(transLayer)
    }

    /**
     * @L_X 待挖孔物体左上角x
     * @L_Y 待挖孔物体左上角y
     * @displaySize 待挖孔物体大小
     * @element_displaySize 孔径大小
     */
    fun drillReferenceCenter(L_X: Float, L_Y: Float, displaySize: Float, element_displaySize: Float, radius: Float) {
        // Centres a square of displaySize on one of element_displaySize whose top-left is (L_X,
        // L_Y): sizes 60 and 40 give offset 10, so L_X 100 yields drillX 90.
        val offset = (displaySize - element_displaySize) / 2
        drillX = L_X - offset
        drillY = L_Y - offset
        drillSize = displaySize
        drillRadius = radius
    }

}
