/*
 * Before each draw, switches the view's own paint to fill-and-stroke with a thin stroke, then lets
 * the text view draw as usual.
 */
package com.velbevan.workplus.ui.component.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 中粗字体的 TextView: 文字以描边加粗, 比普通字重粗、比 bold 细
 */
public class MediumBoldTextView extends AppCompatTextView {

    private static final float STROKE_WIDTH = 0.8f;

    public MediumBoldTextView(Context context) {
        this(context, null);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is 0.8 raw pixels, not dp, so it thickens glyphs less on denser screens; any
        // measuring done before the first draw uses the unstroked paint.
        Paint paint = getPaint();
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
