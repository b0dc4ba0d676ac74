/*
 * Tests the gesture-code setup screen in Robolectric by sending made-up touch sequences to its
 * GestureCodeView. The top-level draw helper maps dot numbers to the centres of a 3×3 grid. It
 * replays one down event, one move per dot and one up event. The tests then check whether the
 * activity is finishing, its result code, and the stored code through isGestureCodeMatched.
 * Drawings are compared in pairs, so each test depends on the order in which they are drawn.
 */
package com.selnotro.atwork.modules.gesturecode

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeInputActivity
import com.selnotro.atwork.modules.gesturecode.component.GestureCodeView
import com.velbevan.workplus.nanxing.R
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.math.min

/** Draws the dots (1 to 9, row by row) with one finger (the gesture tests share it). */
internal fun GestureCodeView.draw(vararg dots: Int) {
    // The grid is the largest square that fits the view, cut into three cells a side. For example,
    // a 300×600 view gives cells of 100.
    val cell = min(width, height) / 3f
    // Centres the square across the view and takes the centre of the dot's column. For a 300×600
    // view, dot 6 is column (6-1)%3 = 2, so x = 0 + 2.5×100 = 250.
    fun x(d: Int) = (width - cell * 3) / 2 + ((d - 1) % 3 + 0.5f) * cell
    // The row is (d-1)/3 and the square is centred vertically. For the same view, dot 6 is row 1,
    // so y = (600-300)/2 + 1.5×100 = 300.
    fun y(d: Int) = (height - cell * 3) / 2 + ((d - 1) / 3 + 0.5f) * cell
    // Every event uses this one time as both its down time and its event time.
    val t = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x(dots[0]), y(dots[0]), 0))
    dots.forEach { dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x(it), y(it), 0)) }
    dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x(dots.last()), y(dots.last()), 0))
}

/**
 * Job 5, gesture code: a new code is drawn twice and kept only when both drawings match and join
 * at least four dots.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class GestureCodeInputTest {

    /**
     * setup() takes the activity through its lifecycle up to visible, which lays the view out so
     * draw gets a real width and height.
     */
    private fun startInput() = Robolectric.buildActivity(GestureCodeInputActivity::class.java,
        GestureCodeInputActivity.getIntent(getCtxApp(), 0)).setup().get()

    @Test
    fun codeDrawnTwiceIsKept() {
        val activity = startInput()
        val view = activity.findViewById<GestureCodeView>(R.id.gestureCodeView)
        view.draw(1, 2, 3, 6, 9)
        // One drawing is not enough: the screen waits for the confirming second drawing.
        assertFalse(activity.isFinishing)
        view.draw(1, 2, 3, 6, 9)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The code is stored as the dot numbers in drawing order. A prefix such as "1236" does not
        // match.
        assertTrue(GestureCodeInputActivity.isGestureCodeMatched(getCtxApp(), "12369"))
        assertFalse(GestureCodeInputActivity.isGestureCodeMatched(getCtxApp(), "1236"))
    }

    @Test
    fun shortOrDifferingCodesAreRefused() {
        val activity = startInput()
        val view = activity.findViewById<GestureCodeView>(R.id.gestureCodeView)
        // Only three dots, which is under the four-dot minimum, so this drawing does not count as
        // a first drawing.
        view.draw(1, 2, 3)
        view.draw(1, 5, 9, 8)
        // Differs from the previous drawing in its last dot, so nothing is saved.
        view.draw(1, 5, 9, 7)

        assertFalse(activity.isFinishing)
        assertFalse(GestureCodeInputActivity.isGestureCodeMatched(getCtxApp(), "1598"))
        // After a differing second drawing the next one starts a new code.
        view.draw(1, 5, 9, 7)
        // This drawing begins a new pair, so the screen keeps running until the matching second
        // drawing.
        assertFalse(activity.isFinishing)
        view.draw(1, 5, 9, 7)
        assertTrue(GestureCodeInputActivity.isGestureCodeMatched(getCtxApp(), "1597"))
    }
}
