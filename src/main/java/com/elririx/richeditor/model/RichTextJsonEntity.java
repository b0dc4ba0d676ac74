/*
 * A mutable holder with a getter and a setter per field and no logic; every string starts empty
 * and the style list starts empty, so a fresh entity holds no null until a setter passes one.
 */
package com.elririx.richeditor.model;

import java.util.ArrayList;

/**
 * One piece of a line of the rich-text JSON sent to the server: "text" with its styles, "at" (a
 * mentioned user) or "img" (an uploaded image).
 */
public class RichTextJsonEntity {

    /**
     * Starts empty, so an entity whose tag is never set matches none of "text", "at" or "img".
     */
    private String tag = "";
    private String text = "";
    /**
     * getStyle returns this very list and setStyle keeps the caller's list without copying it, so
     * an edit made on either side shows in the entity.
     */
    private ArrayList<String> style = new ArrayList<>();
    private String userId = "";
    /**
     * Width and height both start at 0 until set.
     */
    private int width;
    private int height;
    /**
     * Its accessors are named isGif and setGif.
     */
    private boolean isGif;
    /**
     * The media, original media and thumbnail ids start as empty strings rather than null.
     */
    private String mediaId = "";
    private String originalMediaId = "";
    private String thumbnailId = "";
    /**
     * A long, unlike width and height, and 0 until set.
     */
    private long size;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArrayList<String> getStyle() {
        return style;
    }

    public void setStyle(ArrayList<String> style) {
        this.style = style;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getOriginalMediaId() {
        return originalMediaId;
    }

    public void setOriginalMediaId(String originalMediaId) {
        this.originalMediaId = originalMediaId;
    }

    public String getThumbnailId() {
        return thumbnailId;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
