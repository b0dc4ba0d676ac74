/*
 * Draws an image span centered on the vertical middle of the font box instead of sitting on the
 * baseline. getSize reports the image width and stretches the line metrics around the font's
 * center so the image fits, and draw translates the cached drawable to that same center before
 * drawing it.
 */
package com.elririx.richeditor.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenterImageSpan extends ImageSpan {

    private WeakReference<Drawable> mDrawableRef;

    public CenterImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int centerY = fmPaint.ascent + fontHeight / 2;
            // Example: ascent -40 and descent 10 give a font height of 50 and centerY -15, so a
            // 30px-tall image sets ascent to -30 and bottom to 0.
            fm.ascent = centerY - rect.height() / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + rect.height() / 2;
            fm.descent = fm.bottom;
        }
        // The width is taken from the bounds' right edge, not their width.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // y is the baseline, so this center and drawableY are offsets from it; with ascent -40 and
        // descent 10 this is again -15.
        int centerY = fontMetricsInt.descent - (fontMetricsInt.descent - fontMetricsInt.ascent) / 2;
        int drawableY = centerY - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.translate(x, y + drawableY);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * The drawable is held weakly; on the first call or after it is cleared, it is fetched again
     * through getDrawable and re-cached.
     */
    private Drawable getCachedDrawable() {
        Drawable drawable = null;
        if (mDrawableRef != null) {
            drawable = mDrawableRef.get();
        }
        if (drawable == null) {
            drawable = getDrawable();
            mDrawableRef = new WeakReference<>(drawable);
        }
        return drawable;
    }
}
