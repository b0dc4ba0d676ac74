/*
 * Defines three horizontal alignments whose stringValue returns lowercase names; fromStringValue
 * parses them ignoring case and falls back to left, so parsing never yields null.
 */
package com.selnotro.atwork.infrastructure.newmessage.model;

public enum TemplateAlign {


    left{
        @Override
        public String stringValue() {
            return LEFT;
        }
    },

    right{
        @Override
        public String stringValue() {
            return RIGHT;
        }
    },

    center{
        @Override
    public String stringValue() {
        return CENTER;
    }
};

    public static final String CENTER = "center";
    public static final String LEFT = "left";
    public static final String RIGHT = "right";

    public static TemplateAlign fromStringValue(final String sta) {
        if ("left".equalsIgnoreCase(sta)) {
            return left;
        }
        if ("right".equalsIgnoreCase(sta)) {
            return right;
        }
        if ("center".equalsIgnoreCase(sta)) {
            return center;
        }
        // Both "justify" and null end here, so an unrecognised value cannot be told apart from an
        // explicit left.
        return left;
    }

    public abstract String stringValue();
}
