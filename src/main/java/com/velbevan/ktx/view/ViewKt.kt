/*
 * Covers screen position, tap and long-press callbacks driven by a GestureDetector, view size
 * before or after layout, and a grayscale layer. Both click helpers replace the view's touch
 * listener, so only the last one set applies. setGray marks the view with a tag, and resetGray
 * acts only on views carrying that tag.
 */
package com.velbevan.ktx.view

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.core.view.OneShotPreDrawListener

import com.velbevan.ktx.R

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * getLocationOnScreen fills x at index 0 and y at index 1.
 */
val View.absoluteX: Int
    get() =
        IntArray(2)
            .also {
                getLocationOnScreen(it)
            }[0]
val View.absoluteY: Int
    get() {
        return IntArray(2)
            .also {
                // Screen coordinates, like absoluteX; index 1 is y.
                getLocationOnScreen(it)
            }[1]
    }

/**
 * onSingleTapConfirmed waits out the double-tap timeout, so onClick fires after a short delay and
 * not for double taps.
 */
fun View.setOnClickEventListener(onClick: (MotionEvent) -> Unit) {
    val gestureDetector =
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    onClick.invoke(e)
                    return true
                }
            }
        )
    setOnTouchListener { _, event ->
        gestureDetector.onTouchEvent(event)
        // Consuming every event, including the down, lets the detector see whole gestures; the
        // view's own click handling never runs.
        true
    }
}

fun View.setOnLongClickEventListener(onLongClick: (MotionEvent) -> Unit) {
    // Captured by both listeners; true from a long press until the next ACTION_DOWN.
    var isLongClickProduced = false
    val gestureDetector =
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    onLongClick(e)
                    isLongClickProduced = true
                }
            }
        )
    setOnTouchListener { _, event ->
        // 每当有手指按下的时候，就把这个标志位改成false
        if (event.action == MotionEvent.ACTION_DOWN) {
            isLongClickProduced = false
        }
        gestureDetector.onTouchEvent(event)
        // 如果是长按事件，那么就消费这个事件
        isLongClickProduced
    }
}

/**
 * Suspends until the next pre-draw only while height is still zero, then resumes with the laid-out
 * height.
 */
suspend fun View.getHeightDoOnPreDraw(): Int {
    return if (height > 0) {
        height
    } else {
        return suspendCoroutine {
            OneShotPreDrawListener.add(this) {
                it.resume(this.height)
            }
        }
    }
}

suspend fun View.getWidthDoOnPreDraw(): Int {
    return if (width > 0) {
        width
    } else {
        return suspendCoroutine {
            OneShotPreDrawListener.add(this) {
                it.resume(this.width)
            }
        }
    }
}

/**
 * 该方法优先返回 view 的高度，其次是已测量的高度，否则会尝试进行测量。
 */
fun View.checkAndGetHeight(): Int {
    return if (0 < height) {
        height
    } else if (0 < measuredHeight) {
        measuredHeight
    } else {
        // Zero specs mean UNSPECIFIED, so this measures the view's wanted size without parent
        // limits.
        measure(0, 0)
        measuredHeight
    }
}

/**
 * 给View设置灰度遮罩层
 */
fun View.setGray() {
    setViewGray(this)
}

/**
 * 重置View的灰度
 */
fun View.resetGray() {
    resetViewGray(this)
}

fun setViewGray(view: View) {
    val paint = Paint()
    val colorMatrix = ColorMatrix()
    colorMatrix.setSaturation(0f)
    val colorFilter = ColorMatrixColorFilter(colorMatrix)
    paint.setColorFilter(colorFilter)
    // The grayscale filter applies to the whole hardware layer, including children.
    view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    view.setTag(R.id.key_global_gray_loaded, true)
}

fun resetViewGray(view: View) {
    if ((view.getTag(R.id.key_global_gray_loaded) as? Boolean) == true) {
        // A null paint keeps the hardware layer but drops the grayscale filter.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }
}
