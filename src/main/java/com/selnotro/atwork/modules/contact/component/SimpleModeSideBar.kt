/*
 * Draws the letters in equal slices of its height, in the iteration order of the set it was given,
 * and maps a touch's y position to a slice. refreshLetters replaces the whole letter list and
 * triggers a redraw.
 */
package com.selnotro.atwork.modules.contact.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The letter index at the side of a contact list: shows the first letters present in the list and
 * reports the letter touched.
 */
class SimpleModeSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var letters: List<String> = emptyList()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999DA2")
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }

    var onTouchingLetterChangedListener: ((String) -> Unit)? = null

    fun refreshLetters(letterSet: Set<String>?) {
        letters = letterSet?.toList() ?: emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) {
            return
        }
        // Each letter is drawn at its slice's middle. Adding half the text size moves the baseline
        // down so the glyph sits roughly centred.
        val itemHeight = height.toFloat() / letters.size
        letters.forEachIndexed { index, letter ->
            canvas.drawText(letter, width / 2f, itemHeight * index + itemHeight / 2 + paint.textSize / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) {
            return false
        }
        // Example: height 260 with 26 letters and a touch at y 35 gives 35 / 260 * 26 = 3.5, so
        // index 3. Touches above or below the view clamp to the first or last letter.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            onTouchingLetterChangedListener?.invoke(letters[index])
        }
        // Consuming every touch, including the up event, keeps the move events coming while the
        // finger slides.
        return true
    }
}
