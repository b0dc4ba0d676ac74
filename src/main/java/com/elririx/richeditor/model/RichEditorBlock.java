/*
 * A plain holder with no checks of its own: RichEditText.getContent fills one per line of the
 * editor, and RichEditText.insertBlockText turns a text block back into styled text followed by a
 * line break.
 */
package com.elririx.richeditor.model;

import java.util.List;

/**
 * One block of the rich editor's content: a line of text with its inline styles
 * ("block_normal_text") or a block image.
 */
public class RichEditorBlock {

    /**
     * Either "block_normal_text" or, for a line holding a block image, the type returned by that
     * image object's getType.
     */
    private String blockType;
    /**
     * The line without its line break; getContent leaves it null on image blocks, and
     * insertBlockText reads null as empty text.
     */
    private String text;
    /**
     * getContent gives each text block a list, empty when the line has no style; insertBlockText
     * skips a null list.
     */
    private List<InlineStyleEntity> inlineStyleEntityList;
    /**
     * Set by getContent on image blocks only, so it is null on the text blocks it builds.
     */
    private IBlockImageSpanObtainObject blockImageSpanObtainObject;

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<InlineStyleEntity> getInlineStyleEntityList() {
        return inlineStyleEntityList;
    }

    public void setInlineStyleEntityList(List<InlineStyleEntity> inlineStyleEntityList) {
        this.inlineStyleEntityList = inlineStyleEntityList;
    }

    public IBlockImageSpanObtainObject getBlockImageSpanObtainObject() {
        return blockImageSpanObtainObject;
    }

    public void setBlockImageSpanObtainObject(IBlockImageSpanObtainObject blockImageSpanObtainObject) {
        this.blockImageSpanObtainObject = blockImageSpanObtainObject;
    }

    /**
     * A style (inlineType, e.g. "bold") over the characters offset .. offset + length - 1 of the
     * block's text.
     */
    public static class InlineStyleEntity {

        /**
         * A span type such as "bold" or a foreground colour type; insertBlockText drops an entry
         * whose type gives no span.
         */
        private String inlineType;
        /**
         * Counted from the block's text start: a span over characters 12 to 14 of a line starting
         * at 10 gives offset 2 and length 3.
         */
        private int offset;
        private int length;

        public String getInlineType() {
            return inlineType;
        }

        public void setInlineType(String inlineType) {
            this.inlineType = inlineType;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }
    }
}
