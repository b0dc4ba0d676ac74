// Stand-in for Huawei HMS ML Kit (not served by the registry): recognised text, as blocks of lines.
package com.huawei.hms.mlsdk.text;

import android.graphics.Rect;

import java.util.List;

public class MLText {

    private final String stringValue;
    private final List<Block> blocks;

    public MLText(String stringValue, List<Block> blocks) {
        this.stringValue = stringValue;
        this.blocks = blocks;
    }

    public String getStringValue() {
        return stringValue;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    /**
     * A block here holds only its lines, whereas ML Kit's block also gives its own text and
     * border.
     */
    public static class Block {

        private final List<TextLine> contents;

        public Block(List<TextLine> contents) {
            this.contents = contents;
        }

        public List<TextLine> getContents() {
            return contents;
        }
    }

    public static class TextLine {

        private final String stringValue;
        private final Rect border;
        private final Float confidence;

        public TextLine(String stringValue, Rect border, Float confidence) {
            this.stringValue = stringValue;
            this.border = border;
            this.confidence = confidence;
        }

        public String getStringValue() {
            return stringValue;
        }

        public Rect getBorder() {
            return border;
        }

        public Float getConfidence() {
            return confidence;
        }
    }
}
