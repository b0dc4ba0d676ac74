/*
 * Shrinks the text of a single-line TextView so that it fits the view's maximum width. init reads
 * the largest and smallest sizes from XML attributes and runs the first fit. Every text change
 * then runs adjustTvTextSize again. That method counts down from the largest size in 1px steps,
 * using a copy of the paint, and stops at the first size whose measured width fits or at the
 * smallest size.
 */
package com.velbevan.workplus.ui.component.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.velbevan.workplus.ui.component.R;
import com.selnotro.atwork.infrastructure.utils.DensityUtil;

/**
 * 单行显示，按最大宽度自动缩小字号
 */
public class AutoAlignTextView extends AppCompatTextView {

    private float maxTextSize;
    private float minTextSize;

    public AutoAlignTextView(Context context) {
        this(context, null);
    }

    public AutoAlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        setMaxLines(1);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoAlignTextView);
        // getDimension returns pixels, so the defaults of 48 and 24 are raw pixel sizes and are
        // not scaled for density.
        maxTextSize = typedArray.getDimension(R.styleable.AutoAlignTextView_maxTextSize, 48);
        minTextSize = typedArray.getDimension(R.styleable.AutoAlignTextView_minTextSize, 24);
        typedArray.recycle();
        adjustTvTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        adjustTvTextSize();
    }

    private void adjustTvTextSize() {
        // getMaxWidth returns a value that is not positive when no max width is set in pixels, so
        // the view then keeps its current size.
        int viewWidth = getMaxWidth();
        if (viewWidth <= 0) {
            return;
        }

        String text = getText().toString();
        // Padding and a 2dp margin are taken off. For example, a max width of 300px with 20px
        // padding on each side and a 2dp margin of 6px leaves 254px.
        int availableTextViewWidth = viewWidth - getPaddingLeft() - getPaddingRight()  - DensityUtil.dip2px(2);
        if (availableTextViewWidth <= 0) {
            return;
        }

        // Measuring runs on a copy, so the view's own paint changes only through the setTextSize
        // call below.
        TextPaint textPaint = new TextPaint(getPaint());
        float tempTextSize = maxTextSize;
        textPaint.setTextSize(tempTextSize);

        // 逐步缩小字号，直到文本宽度放得下或达到最小字号
        while (textPaint.measureText(text) > availableTextViewWidth && tempTextSize > minTextSize) {
            tempTextSize -= 1;
            textPaint.setTextSize(tempTextSize);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, tempTextSize);
    }
}
