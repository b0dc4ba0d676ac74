/*
 * Subclass of TextView whose letter-spacing and text overrides each hand the call straight to
 * TextView, so it draws and stores text exactly as TextView does.
 */
package com.velbevan.workplus.ui.component.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LetterSpacingTextView extends TextView {

    private float letterSpacing = 0;
    private CharSequence originalText = "";

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public float getLetterSpacing() {
        return super.getLetterSpacing();
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        super.setLetterSpacing(letterSpacing);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text and buffer type reach TextView unchanged. No copy is kept here.
        super.setText(text, type);
    }

    /**
     * Returns the displayed text, not the originalText field. setText here never updates that
     * field.
     */
    @Override
    public CharSequence getText() {
        return super.getText();
    }

}
