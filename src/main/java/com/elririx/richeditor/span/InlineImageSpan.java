/*
 * A centered image span that exposes an InlineImageSpanVm; its protected constructor passes a null
 * context and a null bitmap.
 */
package com.elririx.richeditor.span;

import com.elririx.richeditor.model.InlineImageSpanVm;

public class InlineImageSpan extends CenterImageSpan {

    private InlineImageSpanVm inlineImageSpanVm;

    public InlineImageSpanVm getInlineImageSpanVm() {
        return inlineImageSpanVm;
    }

    protected InlineImageSpan() {
        super(null, null);
    }
}
