package com.elririx.richeditor.model;

/**
 * What a block image of the rich editor shows and its size in pixels; fromDraft marks an image
 * restored from a draft or an earlier message rather than newly picked.
 */
public class BlockImageSpanVm {

    private final IBlockImageSpanObtainObject spanObject;
    private final int width;
    private final int height;
    private boolean fromDraft;

    public BlockImageSpanVm(IBlockImageSpanObtainObject spanObject, int width, int height) {
        this.spanObject = spanObject;
        this.width = width;
        this.height = height;
    }

    public IBlockImageSpanObtainObject getSpanObject() {
        return spanObject;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFromDraft() {
        return fromDraft;
    }

    public void setFromDraft(boolean fromDraft) {
        this.fromDraft = fromDraft;
    }
}
