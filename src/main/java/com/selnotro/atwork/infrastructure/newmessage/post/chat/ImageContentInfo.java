/*
 * Describes one image of an annotated image message and can turn it into a standalone
 * ImageChatMessage. Instances come either from Gson reading the message body, which uses only the
 * @Expose fields under their snake_case names, or from Builder. transformImageChatMessage combines
 * the parent message's sender, receiver and status fields with this image's own ids and info, so
 * the image viewer can treat the image as a message of its own.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.io.Serializable;

/**
 * One image inside an annotated image message; it has its own delivery id so it can be opened
 * like a separate image message.
 */
public class ImageContentInfo implements Serializable {

    @Expose
    @SerializedName("delivery_id")
    public String deliveryId;

    @Expose
    @SerializedName("media_id")
    public String mediaId;

    @Expose
    @SerializedName("thumbnail_media_id")
    public String thumbnailMediaId;

    @Expose
    @SerializedName("full_media_id")
    public String fullMediaId;

    @Expose
    @SerializedName("is_gif")
    public boolean isGif;

    /**
     * Starts as an empty ImageInfo rather than null, although setInfo can still replace it with
     * null.
     */
    @Expose
    @SerializedName("image_info")
    public ImageChatMessage.ImageInfo info = new ImageChatMessage.ImageInfo();

    /** Inline thumbnail bytes received with the image (not stored as JSON). */
    public transient byte[] thumbnail;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * This image as an image message of the annotated message it belongs to (same sender and
     * chat), for the image viewer.
     */
    public ImageChatMessage transformImageChatMessage(ChatPostMessage parent) {
        ImageChatMessage message = new ImageChatMessage();
        // With a null parent, only this image's fields are filled in, and sender, receiver and
        // status keep the defaults of a new ImageChatMessage.
        if (null != parent) {
            message.from = parent.from;
            message.mFromDomain = parent.mFromDomain;
            message.mFromType = parent.mFromType;
            message.to = parent.to;
            message.mToDomain = parent.mToDomain;
            message.mToType = parent.mToType;
            message.deliveryTime = parent.deliveryTime;
            message.chatSendType = parent.chatSendType;
            message.chatStatus = parent.chatStatus;
            message.mMyName = parent.mMyName;
            message.mMyAvatar = parent.mMyAvatar;
            message.mOrgId = parent.mOrgId;
        }
        message.deliveryId = deliveryId;
        message.mediaId = mediaId;
        message.thumbnailMediaId = thumbnailMediaId;
        message.fullMediaId = fullMediaId;
        message.isGif = isGif;
        // The ImageInfo object is shared rather than copied, so a change made through the returned
        // message also shows up in this image.
        message.info = info;
        // Set last, so the result is always an image body whatever the constructor chose.
        message.mBodyType = BodyType.Image;
        return message;
    }

    public static final class Builder {
        /**
         * Each builder holds one instance. Every setter writes into it and build returns that same
         * object each time, so setters called after build change an object that has already been
         * handed out.
         */
        private final ImageContentInfo mInfo = new ImageContentInfo();

        public Builder setDeliveryId(String deliveryId) {
            mInfo.deliveryId = deliveryId;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            mInfo.mediaId = mediaId;
            return this;
        }

        public Builder setThumbnailMediaId(String thumbnailMediaId) {
            mInfo.thumbnailMediaId = thumbnailMediaId;
            return this;
        }

        public Builder setFullMediaId(String fullMediaId) {
            mInfo.fullMediaId = fullMediaId;
            return this;
        }

        public Builder setIsGif(boolean isGif) {
            mInfo.isGif = isGif;
            return this;
        }

        public Builder setThumbnail(byte[] thumbnail) {
            mInfo.thumbnail = thumbnail;
            return this;
        }

        public Builder setInfo(ImageChatMessage.ImageInfo info) {
            mInfo.info = info;
            return this;
        }

        public ImageContentInfo build() {
            return mInfo;
        }
    }
}
