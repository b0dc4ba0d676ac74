/*
 * Recomputes the image matrix on every layout from the drawable's size and the new frame.
 */
package com.selnotro.atwork.modules.wallet_1.component

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 用矩阵缩放图片: 铺满宽高 (按较大比例缩放), 水平居中, 顶部对齐, 多出的部分在底部裁掉。
 * 红包封面这类上部为重点的图片用它显示。
 */
open class MatrixImageView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attr, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        // The frame size is r-l by b-t, applied even when the frame did not change.
        updateImageMatrix(r - l, b - t)
        return changed
    }

    private fun updateImageMatrix(viewWidth: Int, viewHeight: Int) {
        val d = drawable ?: return
        val dw = d.intrinsicWidth
        val dh = d.intrinsicHeight
        // No drawable, a drawable without intrinsic size, or an empty view leaves the previous
        // matrix in place.
        if (dw <= 0 || dh <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return
        }
        val scale = maxOf(viewWidth.toFloat() / dw, viewHeight.toFloat() / dh)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        // A 100x100 image in a 200x300 view scales by max(2, 3) = 3 to 300x300. It shifts by
        // (200-300)/2 = -50, losing 50 px on each side.
        matrix.postTranslate((viewWidth - dw * scale) / 2f, 0f)
        imageMatrix = matrix
    }
}
