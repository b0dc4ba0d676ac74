/*
 * Bold span of the rich editor: a platform bold StyleSpan that reports the type "bold".
 */
package com.elririx.richeditor.span;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class BoldStyleSpan extends StyleSpan implements IInlineSpan {

    public BoldStyleSpan() {
        super(Typeface.BOLD);
    }

    @Override
    public String getType() {
        return "bold";
    }
}
