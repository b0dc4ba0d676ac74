/*
 * Italic span of the rich editor: a platform italic StyleSpan that reports the type "italic".
 */
package com.elririx.richeditor.span;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class ItalicStyleSpan extends StyleSpan implements IInlineSpan {

    public ItalicStyleSpan() {
        super(Typeface.ITALIC);
    }

    @Override
    public String getType() {
        return "italic";
    }
}
