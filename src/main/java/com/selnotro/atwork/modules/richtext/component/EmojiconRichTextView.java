/*
 * Text view that turns emoji codes in any text it gets into image spans sized by mEmojiconSize,
 * and reports a width a few pixels wider than TextView measured. Each constructor ends in init,
 * which settles the size and then sends the current text back through the overridden setText.
 */
package com.selnotro.atwork.modules.richtext.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconHandler;
import com.rockerhieu.emojicon.R;

public class EmojiconRichTextView extends TextView {


    /**
     * Pixel size for emoji spans, taken from the Emojicon attribute at index 0 or else from the
     * text size; it is read only when setText runs.
     */
    private int mEmojiconSize;

    public EmojiconRichTextView(Context context) {
        super(context);
        init(null);
    }

    public EmojiconRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(getResources()
                .getAssets(), "skin-theme/default/theme/BMWGroup_Cond_Regular.ttf"));
        init(attrs);
    }

    public EmojiconRichTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs == null) {
            mEmojiconSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            mEmojiconSize = (int) a.getDimension(0, getTextSize());
            a.recycle();
        }
        // Runs the current text through setText again so its emoji spans use the size just chosen.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            text = "";
        }
        Spannable spannable = new SpannableStringBuilder(text);
        EmojiconHandler.addEmojis(getContext(), spannable, mEmojiconSize);
        super.setText(spannable, type);
    }

    /**
     * Only later setText calls use the new size; text already shown keeps its old emoji size.
     */
    public void setEmojiconSize(int pixels) {
        mEmojiconSize = pixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int x=(int) 6f;

        // x is 6, so the measured width grows by 6 pixels while the height stays as TextView
        // measured it.
        setMeasuredDimension(getMeasuredWidth()+x,getMeasuredHeight());
    }
}
