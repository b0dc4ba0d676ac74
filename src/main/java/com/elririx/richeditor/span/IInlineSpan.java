package com.elririx.richeditor.span;

/**
 * A style span inside a line of the rich editor; its type (e.g. "bold", "foreground_color_red")
 * names the style in the editor's blocks and in the rich-text JSON.
 */
public interface IInlineSpan {

    String getType();
}
