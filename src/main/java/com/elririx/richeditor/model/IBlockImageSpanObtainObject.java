package com.elririx.richeditor.model;

/**
 * What a block image of the rich editor shows (an image, a video, ...); the type names it.
 */
public interface IBlockImageSpanObtainObject {

    String getType();
}
