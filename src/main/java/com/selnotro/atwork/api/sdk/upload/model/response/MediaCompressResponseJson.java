package com.selnotro.atwork.api.sdk.upload.model.response;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;

/**
 * Reply to an image upload that keeps the original and a compressed copy: both media ids.
 */
public class MediaCompressResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public MediaCompressInfo mMediaCompressInfo;

    public static class MediaCompressInfo {

        @SerializedName("original_img")
        public ImageMedia mOriginalImg;

        @SerializedName("compress_img")
        public ImageMedia mCompressImg;
    }

    public static class ImageMedia {

        @SerializedName("media_id")
        public String mMediaId;

        @SerializedName("width")
        public int mWidth;

        @SerializedName("height")
        public int mHeight;
    }
}
