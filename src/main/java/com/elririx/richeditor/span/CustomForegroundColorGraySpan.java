/*
 * A foreground color span tagged with the type "foreground_color_gray"; the caller supplies the
 * actual color to the constructor.
 */
package com.elririx.richeditor.span;

import android.text.style.ForegroundColorSpan;

public class CustomForegroundColorGraySpan extends ForegroundColorSpan implements IInlineSpan {

    private String type = "foreground_color_gray";

    public CustomForegroundColorGraySpan(int color) {
        super(color);
    }

    @Override
    public String getType() {
        return type;
    }
}
