package com.elririx.richeditor.span;

import android.content.Context;
import android.graphics.Bitmap;

import com.elririx.richeditor.model.BlockImageSpanVm;

/**
 * A block image of the rich editor: shown over the "[image]" placeholder, on a line of its own.
 */
public class BlockImageSpan extends CenterImageSpan {

    private final BlockImageSpanVm blockImageSpanVm;

    public BlockImageSpan(Context context, Bitmap bitmap, BlockImageSpanVm blockImageSpanVm) {
        super(context, bitmap);
        this.blockImageSpanVm = blockImageSpanVm;
    }

    public BlockImageSpanVm getBlockImageSpanVm() {
        return blockImageSpanVm;
    }
}
