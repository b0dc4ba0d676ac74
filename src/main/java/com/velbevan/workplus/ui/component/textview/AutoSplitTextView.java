/*
 * Lets long runs of letters or digits wrap at any character: setText puts a zero-width space
 * between neighbouring characters, so the line breaker can break anywhere.
 */
package com.velbevan.workplus.ui.component.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import skin.support.widget.SkinCompatTextHelper;

/**
 * 长英文/数字串也能按字符换行的 TextView (不按单词整体换行)
 */
public class AutoSplitTextView extends AppCompatTextView {

    public AutoSplitTextView(Context context) {
        this(context, null);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // a text colour that the layout names takes the current skin's
        SkinCompatTextHelper.create(this).loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (null == text) {
            super.setText(null, type);
            return;
        }
        // 字符间插入零宽空格, 让换行可以发生在任意字符之间
        StringBuilder sb = new StringBuilder(text.length() * 2);
        // Zero-width spaces already present are dropped first, so passing getText() back in does
        // not double them; the rebuilt String carries no spans.
        String raw = text.toString().replace("\u200B", "");
        for (int i = 0; i < raw.length(); i++) {
            sb.append(raw.charAt(i));
            // No space goes after the last character, or between the two halves of a surrogate
            // pair, where it would split an emoji: "AB1" becomes A, ZWSP, B, ZWSP, 1.
            if (i < raw.length() - 1 && !Character.isSurrogatePair(raw.charAt(i), raw.charAt(i + 1))) {
                sb.append('\u200B');
            }
        }
        super.setText(sb.toString(), type);
    }
}
