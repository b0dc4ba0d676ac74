/*
 * Represents a short-video chat message and moves it between a received JSON map, the in-memory
 * fields and the outgoing body map. getMicroVideoChatMessageFromJson fills the common post and
 * chat parts first and then the video fields. getChatBody writes those fields back and
 * base64-encodes the cover bytes. An outgoing video is made either by newSendMicroVideoMessage
 * from a local file or by Builder, and both start in a sending file state, while a parsed video
 * keeps the not-downloaded default. getFileStatus and setFileStatus let file-transfer code move
 * that state along.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A short video. Body: "media_id", optional "thumbnail_media_id", "size" and the base64 cover
 * image under "content".
 */
public class MicroVideoChatMessage extends HasMediaChatPostMessage implements HasFileStatus {

    public static final String MEDIA_ID = "media_id";
    public static final String THUMBNAIL_MEDIA_ID = "thumbnail_media_id";
    public static final String SIZE = "size";
    public static final String CONTENT = "content";

    @Expose
    public String mediaId;

    @Expose
    public String thumbnailMediaId;

    @Expose
    public long size;

    /**
     * Local path of the video file. getChatBody does not write it to the body.
     */
    @Expose
    public String filePath;

    @Expose
    public FileStatus fileStatus = FileStatus.NOT_DOWNLOAD;

    /**
     * Transfer progress. It is neither marked for Gson nor written to the body.
     */
    public int progress;

    /**
     * The cover image bytes.
     */
    public byte[] thumbnails;

    public MicroVideoChatMessage() {
        mBodyType = BodyType.Video;
    }

    /**
     * A recorded video to send (the file at filePath, its cover); the media id comes with its upload.
     */
    public static MicroVideoChatMessage newSendMicroVideoMessage(Context context, String filePath, byte[] thumbnails, User loginUser, String to,
                                                                 ParticipantType toType, String toDomainId, String orgId) {
        MicroVideoChatMessage message = new MicroVideoChatMessage();
        message.filePath = filePath;
        // File.length() returns 0 when the file does not exist, so a bad path gives a size of 0
        // rather than an error.
        message.size = new java.io.File(filePath).length();
        message.thumbnails = thumbnails;
        // Outgoing videos start as SENDING, while parsed ones keep the NOT_DOWNLOAD default.
        message.fileStatus = FileStatus.SENDING;
        message.assembleSend(context, loginUser, to, toDomainId, toType, BodyType.Video, orgId, null, false, -1L, -1L, null);
        return message;
    }

    public static MicroVideoChatMessage getMicroVideoChatMessageFromJson(Map<String, Object> json) {
        MicroVideoChatMessage message = new MicroVideoChatMessage();
        message.initPostTypeMessageValue(json);
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        message.initChatTypeMessageValue(body);
        message.mediaId = getString(body, MEDIA_ID);
        message.thumbnailMediaId = getString(body, THUMBNAIL_MEDIA_ID);
        message.size = getLong(body, SIZE);
        String content = getString(body, CONTENT);
        // A missing or empty content leaves thumbnails null. Base64 that cannot be decoded is
        // caught and also leaves null, so a bad cover does not stop the message from being parsed.
        if (!TextUtils.isEmpty(content)) {
            try {
                message.thumbnails = android.util.Base64.decode(content, android.util.Base64.NO_WRAP);
            } catch (IllegalArgumentException e) {
                message.thumbnails = null;
            }
        }
        // mOrgId is overwritten only when the body has the key; otherwise it keeps whatever value
        // it already held.
        if (body.containsKey("org_id")) {
            message.mOrgId = getString(body, "org_id");
        }
        return message;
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
        // A video with no media id yet, for example one still uploading, gives an empty array
        // rather than an array holding null.
        if (TextUtils.isEmpty(mediaId)) {
            return new String[0];
        }
        return new String[]{mediaId};
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        // media_id and size are always written, even when they are null or 0. The thumbnail id,
        // the cover and the org id are written only when present.
        body.put(MEDIA_ID, mediaId);
        if (!TextUtils.isEmpty(thumbnailMediaId)) {
            body.put(THUMBNAIL_MEDIA_ID, thumbnailMediaId);
        }
        body.put(SIZE, size);
        if (null != thumbnails) {
            // NO_WRAP keeps the base64 on one line and matches the flag used when decoding in the
            // parser.
            body.put(CONTENT, android.util.Base64.encodeToString(thumbnails, android.util.Base64.NO_WRAP));
        }
        if (!TextUtils.isEmpty(mOrgId)) {
            body.put("org_id", mOrgId);
        }
        // The shared chat fields go into the same map last.
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.MicroVideo;
    }

    @Override
    public String getSessionShowTitle() {
        return "[视频]";
    }

    @Override
    public String getSearchAbleString() {
        return "";
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Adds the video fields on top of the common fields that ChatPostMessage.Builder fills in
     * through assemble.
     */
    public static final class Builder extends ChatPostMessage.Builder<Builder> {
        private String mMediaId;
        private long mSize;
        private byte[] mThumbnails;

        public Builder setMediaId(String mediaId) {
            mMediaId = mediaId;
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
            return BodyType.Video;
        }

        public MicroVideoChatMessage build() {
            MicroVideoChatMessage message = new MicroVideoChatMessage();
            assemble(message);
            message.mediaId = mMediaId;
            message.size = mSize;
            message.thumbnails = mThumbnails;
            // Relies on assemble having set chatSendType beforehand: the sender's own message
            // starts as SENDING, and any other starts as NOT_DOWNLOAD.
            message.fileStatus = ChatSendType.SENDER == message.chatSendType ? FileStatus.SENDING : FileStatus.NOT_DOWNLOAD;
            return message;
        }
    }
}
