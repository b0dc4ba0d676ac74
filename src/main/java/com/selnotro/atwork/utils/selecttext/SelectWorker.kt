/*
 * Drives one text selection on a TextView. select sets the range, highlights it with a single
 * background span, and shows two handle popups plus the listener's menu; the handles' touch events
 * then move the range. A scroll listener registered at construction hides the handles and menus on
 * the first scroll event and restores them 200 ms after the last one. resetSelect clears the
 * highlight, handles and menus. destroy also removes the scroll listener, and it is the only place
 * that does so.
 */
package com.selnotro.atwork.utils.selecttext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A selection of a TextView's text: the selected range is highlighted, two cursor handles drag its
 * start and end, and the listener is told which menu to show (the whole message's when all the
 * text is selected, the selected text's otherwise). While the page scrolls the handles and menus
 * hide; they come back where the text then is.
 */
class SelectWorker(builder: SelectBuilder) {

    private val textView: TextView = builder.mTextView
    private val cursorHandleColor = builder.mCursorHandleColor
    /**
     * One span object serves the whole life of the worker: setting it again moves it, so only one
     * range is ever highlighted.
     */
    private val selectedSpan = BackgroundColorSpan(builder.mSelectedColor)
    private val selectionInfo = SelectionInfo()
    private val startHandle = CursorHandle(textView.context, true)
    private val endHandle = CursorHandle(textView.context, false)
    private var scrolling = false

    var selectListener: OnSelectListener? = null

    var isSelectShowing = false
        private set

    /**
     * Runs once scrolling has paused, and re-shows the handles and menu only if the selection
     * survived, placing them where the text now is.
     */
    private val scrollEnd = Runnable {
        scrolling = false
        selectListener?.onScrolling(false)
        if (isSelectShowing) {
            showHandles()
            showPop()
        }
    }

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        if (!isSelectShowing) return@OnScrollChangedListener
        if (!scrolling) {
            scrolling = true
            selectListener?.onScrolling(true)
            startHandle.dismiss()
            endHandle.dismiss()
            dismissPops()
        }
        // Each scroll event pushes scrollEnd back, so it fires SCROLL_END_DELAY after the last
        // event rather than the first.
        textView.removeCallbacks(scrollEnd)
        textView.postDelayed(scrollEnd, SCROLL_END_DELAY)
    }

    init {
        textView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    /** Starts selecting with the whole text selected. */
    fun startSelect() = selectAll()

    fun selectAll() = select(0, textView.text.length)

    fun resetSelect() {
        // Cancels a pending scrollEnd and reports the end of scrolling itself, so the listener is
        // not left in the scrolling state.
        textView.removeCallbacks(scrollEnd)
        if (scrolling) {
            scrolling = false
            selectListener?.onScrolling(false)
        }
        (textView.text as? Spannable)?.removeSpan(selectedSpan)
        startHandle.dismiss()
        endHandle.dismiss()
        if (isSelectShowing) {
            dismissPops()
        }
        selectionInfo.reset()
        isSelectShowing = false
    }

    fun destroy() {
        resetSelect()
        textView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        selectListener = null
    }

    private fun select(start: Int, end: Int) {
        // Spans need Spannable text; setText with SPANNABLE replaces the text with a spannable
        // copy.
        if (textView.text !is Spannable) {
            textView.setText(textView.text, TextView.BufferType.SPANNABLE)
        }
        val text = textView.text as Spannable
        // Clamped so that 0 ≤ start ≤ end ≤ length: select(2, 99) on 5 characters selects 2..5.
        selectionInfo.mStart = start.coerceIn(0, text.length)
        selectionInfo.mEnd = end.coerceIn(selectionInfo.mStart, text.length)
        selectionInfo.mSelectionContent = text.subSequence(selectionInfo.mStart, selectionInfo.mEnd)
        text.setSpan(selectedSpan, selectionInfo.mStart, selectionInfo.mEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        isSelectShowing = true
        showHandles()
        showPop()
    }

    private fun isAllSelected() = 0 == selectionInfo.mStart && textView.text.length == selectionInfo.mEnd

    private fun showPop() {
        val listener = selectListener ?: return
        // The other menu is dismissed first, so at most one of the two shows.
        if (isAllSelected()) {
            listener.onSelectPopDismiss()
            listener.onSelectAllPopShow(textView, selectionInfo)
        } else {
            listener.onSelectAllPopDismiss()
            listener.onSelectPopShow(textView, selectionInfo)
        }
    }

    private fun dismissPops() {
        selectListener?.onSelectPopDismiss()
        selectListener?.onSelectAllPopDismiss()
    }

    private fun showHandles() {
        startHandle.showAt(selectionInfo.mStart)
        endHandle.showAt(selectionInfo.mEnd)
    }

    /** The text offset under a point given in screen coordinates. */
    private fun offsetAt(rawX: Float, rawY: Float): Int {
        // Without a Layout yet, the offset falls back to 0. Raw screen coordinates minus the
        // view's screen position and padding give layout coordinates.
        val layout = textView.layout ?: return 0
        val location = IntArray(2)
        textView.getLocationOnScreen(location)
        val line = layout.getLineForVertical((rawY - location[1] - textView.totalPaddingTop).toInt())
        return layout.getOffsetForHorizontal(line, rawX - location[0] - textView.totalPaddingLeft)
    }

    /**
     * A drop-shaped handle under the selection's start (pointing right) or end (pointing left),
     * in its own popup window above the page.
     */
    @SuppressLint("ViewConstructor")
    private inner class CursorHandle(context: Context, private val isStart: Boolean) : View(context) {

        /**
         * 20 dp at density 3.0 gives 60 px, and the handle is a square of that size.
         */
        private val size = (HANDLE_SIZE_DP * context.resources.displayMetrics.density).toInt()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = cursorHandleColor }
        /**
         * With clipping off, the popup can extend past the screen edge, for text near the border.
         */
        private val popupWindow = PopupWindow(this, size, size).apply { isClippingEnabled = false }

        override fun onDraw(canvas: Canvas) {
            // The circle plus one filled quadrant makes a drop: the start handle fills the
            // top-right quadrant and the end handle the top-left.
            val radius = size / 2f
            canvas.drawCircle(radius, radius, radius, paint)
            // the corner that touches the text
            if (isStart) canvas.drawRect(radius, 0f, size.toFloat(), radius, paint) else canvas.drawRect(0f, 0f, radius, radius, paint)
        }

        fun showAt(offset: Int) {
            val layout = textView.layout ?: return
            val location = IntArray(2)
            textView.getLocationInWindow(location)
            // The start handle is shifted left by its width, so its top-right corner sits at the
            // offset's x; the end handle's top-left corner does. y is the bottom of the offset's
            // line.
            val x = location[0] + textView.totalPaddingLeft + layout.getPrimaryHorizontal(offset).toInt() - if (isStart) size else 0
            val y = location[1] + textView.totalPaddingTop + layout.getLineBottom(layout.getLineForOffset(offset))
            if (popupWindow.isShowing) {
                popupWindow.update(x, y, -1, -1)
            } else if (null != textView.windowToken) {
                popupWindow.showAtLocation(textView, 0, x, y)
            }
        }

        fun dismiss() {
            popupWindow.dismiss()
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                // The menus hide while dragging and come back at ACTION_UP or ACTION_CANCEL for
                // the new range.
                MotionEvent.ACTION_DOWN -> dismissPops()
                MotionEvent.ACTION_MOVE -> {
                    val offset = offsetAt(event.rawX, event.rawY)
                    // the start stays before the end: at least one character stays selected
                    if (isStart && offset < selectionInfo.mEnd) {
                        moveSelection(offset, selectionInfo.mEnd)
                    } else if (!isStart && offset > selectionInfo.mStart) {
                        moveSelection(selectionInfo.mStart, offset)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> showPop()
            }
            return true
        }

        private fun moveSelection(start: Int, end: Int) {
            // The text is already Spannable here, because select converts it before any handle is
            // shown.
            val text = textView.text as Spannable
            selectionInfo.mStart = start
            selectionInfo.mEnd = end
            selectionInfo.mSelectionContent = text.subSequence(start, end)
            text.setSpan(selectedSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Only the dragged handle moves; the other stays where it is.
            showAt(if (isStart) start else end)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(size, size)
        }
    }

    companion object {
        private const val HANDLE_SIZE_DP = 20f
        private const val SCROLL_END_DELAY = 200L
    }
}
