/*
 * Wraps android.view.ScaleGestureDetector so that listeners receive this wrapper rather than the
 * platform detector, and get the pinch focus as two floats in onScale. The owner forwards every
 * touch event through onTouchEvent. The platform detector then calls the inner adapter, which
 * relays begin, each step and end to the listener. getScaleFactor and isInProgress read the
 * platform detector's current state, so they give the gesture's values while the callbacks run.
 */
package com.selnotro.atwork.modules.image.component;

import android.content.Context;
import android.view.MotionEvent;

/**
 * The platform's pinch detector that hands its listener the middle point between the fingers
 * with each scale step.
 */
public class ScaleGestureDetector {

    public interface OnScaleGestureListener {
        boolean onScale(ScaleGestureDetector detector, float middleX, float middleY);

        boolean onScaleBegin(ScaleGestureDetector detector);

        void onScaleEnd(ScaleGestureDetector detector);
    }

    /**
     * Defaults: onScaleBegin returns true so the gesture is accepted, and onScale returns false so
     * the platform keeps accumulating the factor instead of restarting it each step.
     */
    public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector, float middleX, float middleY) {
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    private final android.view.ScaleGestureDetector mDetector;

    public ScaleGestureDetector(Context context, final OnScaleGestureListener listener) {
        mDetector = new android.view.ScaleGestureDetector(context, new android.view.ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(android.view.ScaleGestureDetector detector) {
                // The platform's focus point is the middle between the pointers. The listener's
                // boolean goes back unchanged and decides whether the factor restarts from this
                // step.
                return listener.onScale(ScaleGestureDetector.this, detector.getFocusX(), detector.getFocusY());
            }

            @Override
            public boolean onScaleBegin(android.view.ScaleGestureDetector detector) {
                // Returning false here makes the platform ignore the rest of this gesture.
                return listener.onScaleBegin(ScaleGestureDetector.this);
            }

            @Override
            public void onScaleEnd(android.view.ScaleGestureDetector detector) {
                listener.onScaleEnd(ScaleGestureDetector.this);
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    /** The change of the fingers' span since the last step (1.1 is 10 % wider). */
    public float getScaleFactor() {
        return mDetector.getScaleFactor();
    }

    public boolean isInProgress() {
        return mDetector.isInProgress();
    }
}
