package com.selnotro.atwork.modules.image.component;

import android.content.Context;
import android.view.MotionEvent;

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

    public GestureDetector(Context context, SimpleOnGestureListener listener) {
        mDetector = new android.view.GestureDetector(context, listener);
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mDetector.onTouchEvent(event);
        if (MotionEvent.ACTION_UP == event.getActionMasked()) {
            handled |= mListener.onUp(event);
        }
        return handled;
    }
}
