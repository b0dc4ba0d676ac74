package com.selnotro.atwork.infrastructure.utils.androidBug

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.FrameLayout

/**
 * To use this class, simply invoke assistActivity()
 * on an Activity that already has its content view set.
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {

    /**
     * Read once, at construction; assistActivity must run after setContentView, or getChildAt(0)
     * is null.
     */
    private val mChildOfContent: View
    private val frameLayoutParams: FrameLayout.LayoutParams
    private var usableHeightPrevious = 0
    private var fullScreen = false
    private var hasChecked = false

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        // Only resize when the height changes; requestLayout fires another global layout, so an
        // unconditional update would loop.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow
            mChildOfContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()

        // visible area of the window, shrunk by the soft keyboard when it is shown
        mChildOfContent.getWindowVisibleDisplayFrame(r)
        Log.d("AndroidBug5497Workaroun", "computeUsableHeight: r.bottom :" + r.bottom + " childOfContent.bottom: " + mChildOfContent.bottom)

        checkFullScreen(r, mChildOfContent.bottom)

        // Outside full screen the status bar is excluded, e.g. top 72 and bottom 1200 give 1128;
        // in full screen the whole 1200 is used.
        return r.bottom - (if (fullScreen) 0 else r.top)
    }

    private fun checkFullScreen(rect: Rect, bottom: Int) {
        // Decided from the first layout only, before any keyboard has shrunk the visible frame.
        if (hasChecked) {
            return
        }

        hasChecked = true
        fullScreen = rect.bottom == bottom
        Log.d("AndroidBug5497Workaroun", "checkFullScreen: fullScreen :$fullScreen")
    }

    companion object {
        /**
         * Resizes the activity's content view to the visible window area on every global layout.
         *
         * public void onCreate() {
         * ...
         * AndroidBug5497Workaround.assistActivity(this);
         * }
         *
         * @param activity
         */
        @JvmStatic
        fun assistActivity(activity: Activity) {
            // Not stored: the global layout listener holds the instance for the life of the view
            // tree.
            AndroidBug5497Workaround(activity)
        }
    }

    init {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        mChildOfContent = content.getChildAt(0)

        frameLayoutParams = mChildOfContent.layoutParams as FrameLayout.LayoutParams
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }
}
