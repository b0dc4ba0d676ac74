/*
 * Carries an image sent in a chat, with up to two reported media ids (the shown image and the
 * original), an optional thumbnail media id, size info, inline base64 thumbnail bytes and optional
 * burn-after-reading settings. Incoming messages are parsed from JSON. Local images start at
 * NOT_SENT from a path, and newSendImageMessage creates a SENDING message from thumbnail bytes and
 * the send fields. The Builder sets the same fields and picks SENDING or NOT_DOWNLOAD from the
 * send direction that assemble sets. getChatBody writes back what the parser reads, adding the
 * optional keys only when they have values.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An image sent in a chat. Body: "media_id" (the shown image), optional "thumbnail_media_id" and
 * "full_media_id" (original image), "is_gif", "image_info" {width, height, size}, and the base64
 * thumbnail bytes under "content".
 */
public class ImageChatMessage extends HasMediaChatPostMessage implements HasFileStatus {

    public static final String MEDIA_ID = "media_id";
    public static final String THUMBNAIL_MEDIA_ID = "thumbnail_media_id";
    public static final String FULL_MEDIA_ID = "full_media_id";
    public static final String IS_GIF = "is_gif";
    public static final String IMAGE_INFO = "image_info";
    public static final String CONTENT = "content";

    /**
     * Width, height (px) and size (bytes) of the image.
     */
    public static class ImageInfo implements Serializable {
        @Expose
        @SerializedName("width")
        public int width;

        @Expose
        @SerializedName("height")
        public int height;

        @Expose
        @SerializedName("size")
        public long size;

        /**
         * Only Gson serialisation carries type; toMap and fromMap use width, height and size
         * alone, so the body map never holds it.
         */
        @Expose
        @SerializedName("type")
        public String type;

        public static Builder newBuilder() {
            return new Builder();
        }

        public Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("width", width);
            map.put("height", height);
            map.put("size", size);
            return map;
        }

        /**
         * A null map gives a zeroed ImageInfo rather than null, so info stays non-null after
         * parsing.
         */
        public static ImageInfo fromMap(Map<String, Object> map) {
            ImageInfo info = new ImageInfo();
            if (null != map) {
                info.width = getInt(map, "width");
                info.height = getInt(map, "height");
                info.size = getLong(map, "size");
            }
            return info;
        }

        public static final class Builder {
            /**
             * build returns this same instance each time, so a later setter call also changes any
             * ImageInfo that was already built.
             */
            private final ImageInfo mInfo = new ImageInfo();

            public Builder setWidth(int width) {
                mInfo.width = width;
                return this;
            }

            public Builder setHeight(int height) {
                mInfo.height = height;
                return this;
            }

            public Builder setSize(long size) {
                mInfo.size = size;
                return this;
            }

            public ImageInfo build() {
                return mInfo;
            }
        }
    }

    @Expose
    public String mediaId;

    @Expose
    public String thumbnailMediaId;

    @Expose
    public String fullMediaId;

    @Expose
    public boolean isGif;

    /**
     * Starts non-null so that getImageChatMessageFromPath can set info.size directly.
     */
    @Expose
    public ImageInfo info = new ImageInfo();

    /**
     * Local path of the original (full size) image when it was sent or downloaded here.
     */
    @Expose
    public String fullImgPath;

    @Expose
    public String filePath;

    @Expose
    public FileStatus fileStatus = FileStatus.NOT_DOWNLOAD;

    public int progress;

    /**
     * Inline thumbnail bytes, read from and written back to "content" as NO_WRAP base64.
     */
    private byte[] thumbnails;

    public ImageChatMessage() {
        mBodyType = BodyType.Image;
    }

    public static ImageChatMessage getImageChatMessageFromJson(Map<String, Object> json) {
        ImageChatMessage message = new ImageChatMessage();
        message.initPostTypeMessageValue(json);
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        message.initChatTypeMessageValue(body);
        message.mediaId = getString(body, MEDIA_ID);
        message.thumbnailMediaId = getString(body, THUMBNAIL_MEDIA_ID);
        message.fullMediaId = getString(body, FULL_MEDIA_ID);
        message.isGif = getBoolean(body, IS_GIF);
        // A missing "image_info" goes through fromMap(null) and yields an empty info, not null.
        message.info = ImageInfo.fromMap((Map<String, Object>) body.get(IMAGE_INFO));
        String content = getString(body, CONTENT);
        if (!TextUtils.isEmpty(content)) {
            try {
                message.thumbnails = android.util.Base64.decode(content, android.util.Base64.NO_WRAP);
            } catch (IllegalArgumentException e) {
                // Malformed base64 leaves no thumbnail instead of failing the whole parse.
                message.thumbnails = null;
            }
        }
        if (body.containsKey("org_id")) {
            message.mOrgId = getString(body, "org_id");
        }
        // Burn settings are parsed only when mDeletionPolicy is non-empty and the body has a
        // "burn" entry; otherwise mBurnInfo is left as it was.
        if (!TextUtils.isEmpty(message.mDeletionPolicy) && body.containsKey("burn")) {
            message.mBurnInfo = BurnInfo.parseFromMap((Map<String, Object>) body.get("burn"));
        }
        return message;
    }

    /**
     * A local image not sent yet.
     */
    public static ImageChatMessage getImageChatMessageFromPath(String path) {
        ImageChatMessage message = new ImageChatMessage();
        message.filePath = path;
        // Both paths are set to the same value, so isFullMode is true for any message built from a
        // non-empty path.
        message.fullImgPath = path;
        if (!TextUtils.isEmpty(path)) {
            message.info.size = new File(path).length();
            // Detection is by extension only and ignores case: "a.GIF" counts as a gif.
            message.isGif = path.toLowerCase().endsWith(".gif");
        }
        message.fileStatus = FileStatus.NOT_SENT;
        return message;
    }

    /**
     * A new outgoing image with the given thumbnail bytes; the image is uploaded afterwards.
     */
    public static ImageChatMessage newSendImageMessage(Context context, byte[] thumbnails, User loginUser, String to, ParticipantType toType,
                                                       String toDomainId, boolean gif, BodyType bodyType, String orgId, ShowListItem sessionShowItem,
                                                       boolean burn, long readTime, long deletionOn, String bingCreatorId) {
        ImageChatMessage message = new ImageChatMessage();
        message.thumbnails = thumbnails;
        message.isGif = gif;
        // No media id exists yet, so the image still has to be uploaded.
        message.fileStatus = FileStatus.SENDING;
        message.assembleSend(context, loginUser, to, toDomainId, toType, bodyType, orgId, sessionShowItem, burn, readTime, deletionOn, bingCreatorId);
        return message;
    }

    public byte[] getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(byte[] thumbnails) {
        this.thumbnails = thumbnails;
    }

    /**
     * The original image is sent along (full mode).
     */
    public boolean isFullMode() {
        // Either a local original or a remote full media id counts. A received image with only
        // mediaId is not in full mode.
        return !TextUtils.isEmpty(fullImgPath) || !TextUtils.isEmpty(fullMediaId);
    }

    public boolean hasFullImg() {
        return !TextUtils.isEmpty(fullMediaId);
    }

    public boolean isFullImgExist() {
        // Checks the disk on every call, so the result changes if the file is deleted.
        return !TextUtils.isEmpty(fullImgPath) && new File(fullImgPath).exists();
    }

    public boolean isGifType() {
        return isGif;
    }

    public boolean isStaticImgType() {
        return !isGif;
    }

    @Override
    public FileStatus getFileStatus() {
        return fileStatus;
    }

    @Override
    public void setFileStatus(FileStatus fileStatus) {
        this.fileStatus = fileStatus;
    }

    @Override
    public String[] getMedias() {
        // The shown image id comes first, then the full id; thumbnailMediaId is never listed. The
        // array holds 0 to 2 entries.
        List<String> medias = new ArrayList<>();
        if (!TextUtils.isEmpty(mediaId)) {
            medias.add(mediaId);
        }
        if (!TextUtils.isEmpty(fullMediaId)) {
            medias.add(fullMediaId);
        }
        return medias.toArray(new String[0]);
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        // media_id is always written, even when it is null; the other media ids are written only
        // when non-empty.
        body.put(MEDIA_ID, mediaId);
        if (!TextUtils.isEmpty(thumbnailMediaId)) {
            body.put(THUMBNAIL_MEDIA_ID, thumbnailMediaId);
        }
        if (!TextUtils.isEmpty(fullMediaId)) {
            body.put(FULL_MEDIA_ID, fullMediaId);
        }
        body.put(IS_GIF, isGif);
        if (null != info) {
            // Written through toMap, so the ImageInfo type field is not part of the body.
            body.put(IMAGE_INFO, info.toMap());
        }
        if (null != thumbnails) {
            body.put(CONTENT, android.util.Base64.encodeToString(thumbnails, android.util.Base64.NO_WRAP));
        }
        if (!TextUtils.isEmpty(mOrgId)) {
            body.put("org_id", mOrgId);
        }
        // The "burn" entry is written only when isBurn() holds, which pairs with the conditional
        // burn read in the parser.
        if (isBurn()) {
            body.put("burn", mBurnInfo.getChatMapBody());
        }
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.Image;
    }

    @Override
    public String getSessionShowTitle() {
        // A burn message shows a fixed label, which hides whether the image is a gif.
        if (isBurn()) {
            return "[阅后即焚]";
        }
        return isGif ? "[动图]" : "[图片]";
    }

    @Override
    public String getSearchAbleString() {
        // Images add no text to search.
        return "";
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends ChatPostMessage.Builder<Builder> {
        private String mMediaId;
        private String mThumbnailMediaId;
        private String mFullMediaId;
        private boolean mGif;
        private int mWidth;
        private int mHeight;
        private long mSize;
        private byte[] mThumbnails;

        public Builder setMediaId(String mediaId) {
            mMediaId = mediaId;
            return this;
        }

        public Builder setThumbnailMediaId(String thumbnailMediaId) {
            mThumbnailMediaId = thumbnailMediaId;
            return this;
        }

        public Builder setFullMediaId(String fullMediaId) {
            mFullMediaId = fullMediaId;
            return this;
        }

        public Builder setGif(boolean gif) {
            mGif = gif;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setSize(long size) {
            mSize = size;
            return this;
        }

        public Builder setThumbnails(byte[] thumbnails) {
            mThumbnails = thumbnails;
            return this;
        }

        @Override
        protected BodyType getBodyType() {
            return BodyType.Image;
        }

        public ImageChatMessage build() {
            ImageChatMessage message = new ImageChatMessage();
            // assemble must run first: it sets chatSendType, which the status choice below reads.
            assemble(message);
            message.mediaId = mMediaId;
            message.thumbnailMediaId = mThumbnailMediaId;
            message.fullMediaId = mFullMediaId;
            message.isGif = mGif;
            // A fresh ImageInfo is made on each build from the width, height and size setters; a
            // type value cannot be set through this builder.
            message.info = ImageInfo.newBuilder().setWidth(mWidth).setHeight(mHeight).setSize(mSize).build();
            message.thumbnails = mThumbnails;
            message.fileStatus = ChatSendType.SENDER == message.chatSendType ? FileStatus.SENDING : FileStatus.NOT_DOWNLOAD;
            return message;
        }
    }
}
