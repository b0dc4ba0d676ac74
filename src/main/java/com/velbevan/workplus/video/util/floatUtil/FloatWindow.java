/*
 * Keeps at most one floating overlay in a static field. build() destroys any previous window and
 * stores a new one, get() returns it, and destroy() removes it and clears the field. The window
 * adds its view on the first show(), hides it by visibility, and moves it by rewriting its layout
 * params. Unless it is MOVE_INACTIVE, a touch listener drags it and, on release, slides it to the
 * nearer edge or sends it back.
 */
package com.velbevan.workplus.video.util.floatUtil;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * The one floating window of the video player: built with with(context)...build(), then got with
 * get(), shown, dragged around by the user, and removed with destroy().
 */
public class FloatWindow {

    /** setX/setY screenType: a ratio of the screen's width, or of its height. */
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;

    /** setMoveType: fixed, free, back to where it was, or slide to the nearer side. */
    public static final int MOVE_INACTIVE = 1;
    public static final int MOVE_ACTIVE = 2;
    public static final int MOVE_SLIDE = 3;
    public static final int MOVE_BACK = 4;

    /**
     * Null before the first build() and again after destroy().
     */
    private static IFloatWindow sFloatWindow;

    public static IFloatWindow get() {
        return sFloatWindow;
    }

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static void destroy() {
        if (null != sFloatWindow) {
            sFloatWindow.dismiss();
            sFloatWindow = null;
        }
    }

    public static class Builder {

        private final Context mContext;
        private View mView;
        private int mX;
        private int mY;
        private int mMoveType = MOVE_SLIDE;
        private long mDuration = 300;
        private TimeInterpolator mInterpolator;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setX(int screenType, float ratio) {
            // A ratio of the chosen screen dimension: WIDTH with 0.7 on a 1080-pixel-wide screen
            // gives 756, and HEIGHT uses the height instead. The size is read when this is called.
            mX = (int) ((screenType == WIDTH ? Util.getScreenWidth(mContext) : Util.getScreenHeight(mContext)) * ratio);
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            mY = (int) ((screenType == WIDTH ? Util.getScreenWidth(mContext) : Util.getScreenHeight(mContext)) * ratio);
            return this;
        }

        public Builder setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        /** Whether the window shows only on some screens; it always shows on all here. */
        public Builder setFilter(boolean show, Class<?>... activities) {
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        /** Makes the window (replacing a former one); it shows on show(). */
        public void build() {
            // Dismissing the old window first removes its view from the WindowManager, so only one
            // overlay exists at a time.
            destroy();
            sFloatWindow = new Window(this);
        }
    }

    private static class Window extends IFloatWindow {

        private final Builder mBuilder;
        private final WindowManager mWindowManager;
        private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        private boolean mAdded;
        private boolean mShowing;

        Window(Builder builder) {
            mBuilder = builder;
            mWindowManager = (WindowManager) builder.mContext.getSystemService(Context.WINDOW_SERVICE);
            // Overlay windows need the draw-over-other-apps permission; TYPE_APPLICATION_OVERLAY
            // is the allowed type from Android 8, and TYPE_PHONE is used before it.
            mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            mParams.format = PixelFormat.RGBA_8888;
            // Not focusable, so key input and touches outside the view still reach the screens
            // beneath.
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Top-left gravity makes x and y plain pixel offsets from the screen's corner, the
            // same frame as the raw touch coordinates used for dragging.
            mParams.gravity = Gravity.START | Gravity.TOP;
            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.x = builder.mX;
            mParams.y = builder.mY;
            // setView must come before build() unless the window is fixed, because the drag
            // listener is attached to the view here.
            if (MOVE_INACTIVE != builder.mMoveType) {
                initDrag();
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        private void initDrag() {
            mBuilder.mView.setOnTouchListener(new View.OnTouchListener() {
                private float mLastX, mLastY, mDownX, mDownY;
                private int mStartX, mStartY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mDownX = mLastX = event.getRawX();
                            mDownY = mLastY = event.getRawY();
                            // The start position is kept for MOVE_BACK; the down point is kept to
                            // tell a tap from a drag.
                            mStartX = mParams.x;
                            mStartY = mParams.y;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            mParams.x += (int) (event.getRawX() - mLastX);
                            mParams.y += (int) (event.getRawY() - mLastY);
                            mLastX = event.getRawX();
                            mLastY = event.getRawY();
                            update();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // On release, MOVE_ACTIVE leaves the window where it was dropped; only
                            // MOVE_SLIDE and MOVE_BACK move it further.
                            if (MOVE_SLIDE == mBuilder.mMoveType) {
                                int screenWidth = Util.getScreenWidth(mBuilder.mContext);
                                // Snaps to the side holding the view's centre: on a 1080-pixel
                                // screen, a 300-pixel view at x 500 has its centre at 650, right
                                // of 540, so it ends at 780.
                                int end = mParams.x + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
                                animateX(mParams.x, end);
                            } else if (MOVE_BACK == mBuilder.mMoveType) {
                                mParams.x = mStartX;
                                mParams.y = mStartY;
                                update();
                            }
                            // a tap (no real move) stays a click of the view
                            return Math.abs(event.getRawX() - mDownX) > 10 || Math.abs(event.getRawY() - mDownY) > 10;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }

        private void animateX(int from, int to) {
            // Animates x only, over mDuration (300 ms unless set), using the given interpolator or
            // the animator's default one.
            ValueAnimator animator = ValueAnimator.ofInt(from, to);
            animator.setDuration(mBuilder.mDuration);
            if (null != mBuilder.mInterpolator) {
                animator.setInterpolator(mBuilder.mInterpolator);
            }
            animator.addUpdateListener(animation -> {
                mParams.x = (int) animation.getAnimatedValue();
                update();
            });
            animator.start();
        }

        /**
         * Before the first show() the params change but the WindowManager is not told; show() then
         * adds the view with the current params.
         */
        private void update() {
            if (mAdded) {
                mWindowManager.updateViewLayout(mBuilder.mView, mParams);
            }
        }

        @Override
        public void show() {
            // The view is added only once; later calls just make it visible again.
            if (!mAdded) {
                mWindowManager.addView(mBuilder.mView, mParams);
                mAdded = true;
            }
            mBuilder.mView.setVisibility(View.VISIBLE);
            mShowing = true;
        }

        @Override
        public void hide() {
            // A hidden view stays added to the WindowManager; only dismiss() removes it.
            mBuilder.mView.setVisibility(View.INVISIBLE);
            mShowing = false;
        }

        @Override
        public boolean isShowing() {
            return mShowing;
        }

        @Override
        public View getView() {
            return mBuilder.mView;
        }

        @Override
        void dismiss() {
            // Removing only when added keeps a second dismiss, or one before any show(), from
            // calling removeView on a view the WindowManager does not hold.
            if (mAdded) {
                mWindowManager.removeView(mBuilder.mView);
                mAdded = false;
            }
            mShowing = false;
        }
    }
}
