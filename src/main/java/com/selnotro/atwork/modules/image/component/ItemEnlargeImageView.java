package com.selnotro.atwork.modules.image.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture that fits the view and can be zoomed (between mMinZoom and mMaxZoom times the fit)
 * and panned. Scales are relative to the fit: 1 shows the whole picture.
 */
public class ItemEnlargeImageView extends AppCompatImageView {

    /** The bitmap shown (null while none, or while a non-bitmap drawable such as a gif plays). */
    public static class DisplayedBitmap {
        private Bitmap mBitmap;

        public Bitmap getBitmap() {
            return mBitmap;
        }
    }

    public final DisplayedBitmap mBitmapDisplayed = new DisplayedBitmap();

    public float mMinZoom = 1f;

    public float mMaxZoom = 3f;

    /** The fit: view size over picture size, below 1 when the picture was shrunk to fit. */
    public float mBaseZoom = 1f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mValues = new float[9];

    public ItemEnlargeImageView(Context context) {
        this(context, null);
    }

    public ItemEnlargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set a drawable before this class's fields exist.
        if (null == mSuppMatrix) {
            return;
        }
        if (drawable instanceof BitmapDrawable) {
            mBitmapDisplayed.mBitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            mBitmapDisplayed.mBitmap = null;
        }
        mSuppMatrix.reset();
        fitBase();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fitBase();
        }
    }

    private void fitBase() {
        mBaseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (null != drawable && 0 < viewWidth && 0 < viewHeight && 0 < drawable.getIntrinsicWidth() && 0 < drawable.getIntrinsicHeight()) {
            float width = drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight();
            mBaseZoom = Math.min(viewWidth / width, viewHeight / height);
            mBaseMatrix.postScale(mBaseZoom, mBaseZoom);
            mBaseMatrix.postTranslate((viewWidth - width * mBaseZoom) / 2f, (viewHeight - height * mBaseZoom) / 2f);
        }
        setImageMatrix(getImageViewMatrix());
    }

    /** Fit and zoom together: picture pixels to view pixels. */
    public Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /** The zoom over the fit. */
    public float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /** Zooms to scale about the view's middle and keeps the picture in view. */
    public void zoomTo(float scale) {
        zoomToPoint(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /** Zooms to scale about the point and keeps the picture in view. */
    public void zoomToPoint(float scale, float x, float y) {
        zoomToNoCenter(scale, x, y);
        center(true, true);
    }

    /** Zooms to scale about the point, leaving the picture where that puts it. */
    public void zoomToNoCenter(float scale, float x, float y) {
        float delta = scale / getScale();
        mSuppMatrix.postScale(delta, delta, x, y);
        setImageMatrix(getImageViewMatrix());
    }

    /** Sets the zoom at once (after an animation that shows the way to it). */
    public void zoomToNoCenterValue(float scale, float x, float y) {
        zoomToNoCenter(scale, x, y);
    }

    /** Animates the view from one size to another about the point (1 is its own size). */
    public void zoomToNoCenterWithAni(float fromScale, float toScale, float x, float y) {
        ScaleAnimation animation = new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.ABSOLUTE, x, Animation.ABSOLUTE, y);
        animation.setDuration(200);
        startAnimation(animation);
    }

    public void panBy(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Moves the picture back into view: a side smaller than the view is centred on it, a larger one
     * leaves no gap at its edges.
     */
    public void center(boolean horizontal, boolean vertical) {
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        float dx = horizontal ? shift(rect.left, rect.right, getWidth()) : 0;
        float dy = vertical ? shift(rect.top, rect.bottom, getHeight()) : 0;
        if (0 != dx || 0 != dy) {
            panBy(dx, dy);
        }
    }

    private static float shift(float start, float end, int size) {
        float length = end - start;
        if (length < size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    /** A tap on the picture; answers whether it was handled. */
    public interface OnTagListener {
        boolean onTag();
    }

    private OnTagListener mOnTagListener;

    private android.view.ScaleGestureDetector mSelfScaleDetector;

    private android.view.GestureDetector mSelfGestureDetector;

    public void setOnTagListener(OnTagListener onTagListener) {
        mOnTagListener = onTagListener;
    }

    /** For a picture shown alone: the view zooms (pinch, double tap) and pans (drag) by itself. */
    public void setScaleGesture() {
        mSelfScaleDetector = new android.view.ScaleGestureDetector(getContext(), new android.view.ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(android.view.ScaleGestureDetector detector) {
                float scale = Math.max(mMinZoom, Math.min(mMaxZoom, getScale() * detector.getScaleFactor()));
                zoomToPoint(scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mSelfGestureDetector = new android.view.GestureDetector(getContext(), new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                panBy(-distanceX, -distanceY);
                center(true, true);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return null != mOnTagListener && mOnTagListener.onTag();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomToPoint(getScale() > mMinZoom ? mMinZoom : mMaxZoom, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null == mSelfScaleDetector) {
            return super.onTouchEvent(event);
        }
        mSelfScaleDetector.onTouchEvent(event);
        if (!mSelfScaleDetector.isInProgress()) {
            mSelfGestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
