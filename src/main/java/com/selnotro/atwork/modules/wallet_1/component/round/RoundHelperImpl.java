/*
 * Keeps a rounded-rect path built from the view's size and eight radius values. Every setter
 * stores its value, then rebuilds the path from the current size and invalidates the view. The
 * owning view clips its content to the path in preDraw and strokes the same path in drawPath, so
 * the border follows the rounded outline.
 */
package com.selnotro.atwork.modules.wallet_1.component.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Clips its view to rounded corners and draws the border over it.
 */
public class RoundHelperImpl implements RoundHelper {

    private View mView;
    /**
     * One x and one y radius per corner, in the order Path.addRoundRect reads them.
     */
    private final float[] mRadii = new float[8];
    /**
     * Rebuilt on each size change or setter call, never while drawing.
     */
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mStrokeWidth;
    private int mStrokeColor;

    @Override
    public void init(Context context, AttributeSet attrs, View view) {
        mView = view;
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        mRect.set(0, 0, w, h);
        mPath.reset();
        // Zero radii give plain square corners.
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
    }

    @Override
    public void preDraw(Canvas canvas) {
        // The caller must save the canvas before this and restore it afterwards, or the clip stays
        // on for later drawing.
        canvas.clipPath(mPath);
    }

    @Override
    public void drawPath(Canvas canvas, int[] strokeColors) {
        // A width of zero or less draws no border at all.
        if (mStrokeWidth <= 0) {
            return;
        }
        // A non-empty strokeColors array overrides the stored colour with its first entry.
        int state = strokeColors != null && strokeColors.length > 0 ? strokeColors[0] : mStrokeColor;
        // The stroke is centred on a path that runs along the view's edges, so doubling it leaves
        // mStrokeWidth inside the view.
        mStrokePaint.setStrokeWidth(mStrokeWidth * 2);
        mStrokePaint.setColor(state);
        canvas.drawPath(mPath, mStrokePaint);
    }

    @Override
    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    @Override
    public void setRadius(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        // The parameters list bottom-left before bottom-right, while the radii array keeps
        // bottom-right at slot 2 and bottom-left at slot 3.
        setCorner(0, topLeftRadius);
        setCorner(1, topRightRadius);
        setCorner(2, bottomRightRadius);
        setCorner(3, bottomLeftRadius);
        refresh();
    }

    @Override
    public void setRadiusLeft(float radiusLeft) {
        // Left means the top-left and bottom-left corners, slots 0 and 3.
        setCorner(0, radiusLeft);
        setCorner(3, radiusLeft);
        refresh();
    }

    @Override
    public void setRadiusTop(float radiusTop) {
        setCorner(0, radiusTop);
        setCorner(1, radiusTop);
        refresh();
    }

    @Override
    public void setRadiusRight(float radiusRight) {
        setCorner(1, radiusRight);
        setCorner(2, radiusRight);
        refresh();
    }

    @Override
    public void setRadiusBottom(float radiusBottom) {
        setCorner(2, radiusBottom);
        setCorner(3, radiusBottom);
        refresh();
    }

    @Override
    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        refresh();
    }

    @Override
    public void setStrokeColor(int color) {
        mStrokeColor = color;
        refresh();
    }

    @Override
    public void setRadiusTopLeft(float radiusTopLeft) {
        setCorner(0, radiusTopLeft);
        refresh();
    }

    @Override
    public void setRadiusTopRight(float radiusTopRight) {
        setCorner(1, radiusTopRight);
        refresh();
    }

    @Override
    public void setRadiusBottomLeft(float radiusBottomLeft) {
        setCorner(3, radiusBottomLeft);
        refresh();
    }

    @Override
    public void setRadiusBottomRight(float radiusBottomRight) {
        setCorner(2, radiusBottomRight);
        refresh();
    }

    @Override
    public void setStrokeWidthColor(float width, int color) {
        mStrokeWidth = width;
        mStrokeColor = color;
        refresh();
    }

    // corners in Path order: top-left, top-right, bottom-right, bottom-left
    private void setCorner(int corner, float radius) {
        // Corner 2 (bottom-right), for example, fills array indexes 4 and 5.
        mRadii[corner * 2] = radius;
        mRadii[corner * 2 + 1] = radius;
    }

    private void refresh() {
        if (mView != null) {
            // Before init there is no view, so values are only stored until the view's next size
            // change builds the path.
            onSizeChanged(mView.getWidth(), mView.getHeight());
            mView.invalidate();
        }
    }
}
