/*
 * Frame layout that adds DRAGGED_STATE_SET to its drawable state while flagged as dragged, so
 * state-aware backgrounds and foregrounds can style it differently.
 */
package com.melletix.k9.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class DraggableFrameLayout : FrameLayout {
    private var isDragged = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setDragged(isDragged: Boolean) {
        this.isDragged = isDragged

        // refreshDrawableState makes Android call onCreateDrawableState again, which is how the
        // new flag reaches the drawables; invalidate then redraws.
        refreshDrawableState()
        invalidate()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves room for the extra states so mergeDrawableStates can write them into the array
        // without running past its end.
        val drawableState = super.onCreateDrawableState(extraSpace + DRAGGED_STATE_SET.size)
        if (isDragged) {
            View.mergeDrawableStates(drawableState, DRAGGED_STATE_SET)
        }
        return drawableState
    }
}
