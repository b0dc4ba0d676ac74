/*
 * Wraps the platform gesture detector: every event is passed through, and the listener's onUp is
 * also called on each ACTION_UP. After setLongPressTimeout, the platform long press is switched
 * off and long presses are timed here with a main-thread Handler. A down posts a delayed runnable;
 * moving past the touch slop, lifting or cancelling removes it. When it fires, the inner detector
 * gets a synthetic cancel and sees no more events of that gesture until the next down.
 */
package com.selnotro.atwork.modules.image.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The platform's gesture detector (taps, double taps, long presses, scrolls, flings) that also
 * tells its listener when the finger is lifted (onUp).
 */
public class GestureDetector {

    public static class SimpleOnGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {

        /** The last finger of a gesture went up. */
        public boolean onUp(MotionEvent e) {
            return false;
        }
    }

    private final android.view.GestureDetector mDetector;
    private final SimpleOnGestureListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    /**
     * A value of -1 leaves long-press timing to the platform; 0 or more turns on the timer here.
     */
    private long mLongPressTimeout = -1;
    private MotionEvent mDown;
    private boolean mLongPressFired;
    private final Runnable mLongPress = this::fireLongPress;

    public GestureDetector(Context context, SimpleOnGestureListener listener) {
        mDetector = new android.view.GestureDetector(context, listener);
        mListener = listener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** A long press is reported after this many milliseconds instead of the platform's timeout. */
    public void setLongPressTimeout(long timeout) {
        mLongPressTimeout = timeout;
        // Disabling the platform long press keeps it from firing alongside the one timed here.
        mDetector.setIsLongpressEnabled(false);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (0 <= mLongPressTimeout) {
            trackLongPress(event);
        }
        // After a long press, the inner detector is skipped and returns false until the next
        // ACTION_DOWN resets mLongPressFired in trackLongPress.
        boolean handled = !mLongPressFired && mDetector.onTouchEvent(event);
        if (MotionEvent.ACTION_UP == event.getActionMasked()) {
            // onUp is called even after a long press, and its answer is added to the result.
            handled |= mListener.onUp(event);
        }
        return handled;
    }

    private void trackLongPress(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelLongPress();
                mLongPressFired = false;
                // The down event is kept as a copy, because the event passed in may be reused
                // after dispatch; both the slop check and the long-press callback read it.
                mDown = MotionEvent.obtain(event);
                mHandler.postDelayed(mLongPress, mLongPressTimeout);
                break;
            case MotionEvent.ACTION_MOVE:
                // Slop is measured from the down point on each axis separately, so drift under the
                // slop keeps the timer running.
                if (null != mDown && (Math.abs(event.getX() - mDown.getX()) > mTouchSlop
                        || Math.abs(event.getY() - mDown.getY()) > mTouchSlop)) {
                    cancelLongPress();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                break;
            default:
                break;
        }
    }

    private void fireLongPress() {
        if (null != mDown) {
            mLongPressFired = true;
            // The cancel is built from the down event so the inner detector drops its pending tap
            // and scroll state before the long press is reported.
            MotionEvent cancel = MotionEvent.obtain(mDown);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            mDetector.onTouchEvent(cancel);
            cancel.recycle();
            // The listener receives the stored down event, which stays valid until the next
            // cancelLongPress recycles it.
            mListener.onLongPress(mDown);
        }
    }

    private void cancelLongPress() {
        // Clears any pending timer before recycling the stored down event, so a runnable never
        // reads a recycled event.
        mHandler.removeCallbacks(mLongPress);
        if (null != mDown) {
            mDown.recycle();
            mDown = null;
        }
    }
}
