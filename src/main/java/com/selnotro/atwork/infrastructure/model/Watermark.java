package com.selnotro.atwork.infrastructure.model;

/**
 * A watermark switched on for one source (e.g. a discussion); a stored row means it is on.
 */
public class Watermark {

    public enum Type {
        DISCUSSION
    }

    public String mSourceId;

    public Type mType;

    public Watermark() {
    }

    public Watermark(String sourceId, Type type) {
        mSourceId = sourceId;
        mType = type;
    }
}
