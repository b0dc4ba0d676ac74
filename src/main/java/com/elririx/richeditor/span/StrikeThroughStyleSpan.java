/*
 * Strike-through span of the rich editor, reporting the type "strike_through".
 */
package com.elririx.richeditor.span;

import android.text.style.StrikethroughSpan;

public class StrikeThroughStyleSpan extends StrikethroughSpan implements IInlineSpan {

    @Override
    public String getType() {
        return "strike_through";
    }
}
