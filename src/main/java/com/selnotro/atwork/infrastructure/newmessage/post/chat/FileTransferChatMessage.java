/*
 * Carries a file sent in a chat and tracks its transfer state. Incoming messages are parsed from
 * JSON through readFileBody, which decodes the optional base64 thumbnail, derives the file type
 * from the name and starts at NOT_DOWNLOAD. Outgoing messages start from a local path or a
 * FileData at NOT_SENT. newFileTransferChatMessage then switches them to SENDING when no media id
 * exists yet and fills in the send fields. The builders set the same fields and choose SENDING or
 * NOT_DOWNLOAD from the send direction. getChatBody writes back the keys that readFileBody reads.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A file sent in a chat. Body: "media_id", "name", "size", "expired_time" (-1 for files that never
 * expire), optional "content" (base64 thumbnail) and "org_id".
 */
public class FileTransferChatMessage extends HasMediaChatPostMessage implements HasFileStatus {

    public static final String MEDIA_ID = "media_id";
    public static final String NAME = "name";
    public static final String SIZE = "size";
    public static final String EXPIRED_TIME = "expired_time";
    public static final String CONTENT = "content";

    @Expose
    public String mediaId;

    @Expose
    public String name;

    @Expose
    public long size;

    /**
     * -1 means the file never expires; it stays -1 unless the body or the caller supplies
     * "expired_time".
     */
    @Expose
    public long expiredTime = -1;

    /**
     * Local path of the file, once sent from or downloaded to this device.
     */
    @Expose
    public String filePath;

    @Expose
    public FileStatus fileStatus = FileStatus.NOT_DOWNLOAD;

    @Expose
    public FileData.FileType fileType = FileData.FileType.File_Unknown;

    /**
     * Upload or download progress in percent.
     */
    public int progress;

    /**
     * Raw thumbnail bytes, read from and written back to "content" as NO_WRAP base64.
     */
    public byte[] thumbnail;

    public FileTransferChatMessage() {
        mBodyType = BodyType.File;
    }

    public static FileTransferChatMessage getFileTransferChatMessageFromJson(Map<String, Object> json) {
        FileTransferChatMessage message = new FileTransferChatMessage();
        message.initPostTypeMessageValue(json);
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        message.initChatTypeMessageValue(body);
        message.readFileBody(body);
        return message;
    }

    /**
     * Fills the file fields from a body map; absent "expired_time" and "org_id" keys leave the
     * current values untouched rather than overwriting them.
     */
    protected void readFileBody(Map<String, Object> body) {
        mediaId = getString(body, MEDIA_ID);
        name = getString(body, NAME);
        size = getLong(body, SIZE);
        // The containsKey check keeps the -1 default when the key is missing, instead of storing
        // whatever getLong returns for an absent key.
        if (body.containsKey(EXPIRED_TIME)) {
            expiredTime = getLong(body, EXPIRED_TIME);
        }
        if (body.containsKey("org_id")) {
            mOrgId = getString(body, "org_id");
        }
        // The thumbnail is optional; an empty or missing "content" leaves thumbnail as it was.
        String content = getString(body, CONTENT);
        if (!TextUtils.isEmpty(content)) {
            try {
                thumbnail = android.util.Base64.decode(content, android.util.Base64.NO_WRAP);
            } catch (IllegalArgumentException e) {
                // Malformed base64 leaves no thumbnail instead of failing the whole parse.
                thumbnail = null;
            }
        }
        // The file type is not sent; it is derived from the file name. The status is always reset
        // to NOT_DOWNLOAD for a parsed message, whoever sent it.
        fileType = FileData.getFileType(name);
        fileStatus = FileStatus.NOT_DOWNLOAD;
    }

    /**
     * A message for a local file that is not sent yet.
     */
    public static FileTransferChatMessage getFileTransferChatMessageFromPath(String path) {
        FileTransferChatMessage message = new FileTransferChatMessage();
        message.filePath = path;
        // For an empty path, name and size stay null and 0, but filePath is still stored and
        // fileType is still derived from it.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            message.name = file.getName();
            // File.length() returns 0 for a file that does not exist, so a bad path gives size 0
            // rather than an error.
            message.size = file.length();
        }
        message.fileType = FileData.getFileType(path);
        message.fileStatus = FileStatus.NOT_SENT;
        return message;
    }

    public static FileTransferChatMessage getFileTransferChatMessageFromFileData(FileData fileData) {
        // The path-derived values are replaced only by a non-empty title and a positive size. For
        // example, title "report.pdf" with size 0 keeps the name "report.pdf" and the length on
        // disk.
        FileTransferChatMessage message = getFileTransferChatMessageFromPath(fileData.filePath);
        if (!TextUtils.isEmpty(fileData.title)) {
            message.name = fileData.title;
        }
        if (fileData.size > 0) {
            message.size = fileData.size;
        }
        message.mediaId = fileData.mediaId;
        // An explicit fileType wins; otherwise the type is derived from the final name, which may
        // be the title rather than the file name.
        message.fileType = null != fileData.fileType ? fileData.fileType : FileData.getFileType(message.name);
        return message;
    }

    /**
     * A new outgoing file message, sent by loginUser from fileData; the file still has to be
     * uploaded (SENDING) unless it already carries a media id.
     */
    public static FileTransferChatMessage newFileTransferChatMessage(Context context, FileData fileData, User loginUser, String to,
                                                                     ParticipantType fromType, ParticipantType toType, String toDomainId,
                                                                     BodyType bodyType, String orgId, ShowListItem sessionShowItem,
                                                                     long expiredTime, String bingCreatorId) {
        FileTransferChatMessage message = getFileTransferChatMessageFromFileData(fileData);
        message.expiredTime = expiredTime;
        // A file that already has a media id needs no upload, so it keeps NOT_SENT from
        // getFileTransferChatMessageFromPath.
        if (TextUtils.isEmpty(message.mediaId)) {
            message.fileStatus = FileStatus.SENDING;
        }
        // The fixed false, -1L and -1L arguments are the burn, read-time and deletion slots, so a
        // file is sent without burn-after-reading or deletion settings.
        message.assembleSend(context, loginUser, to, toDomainId, toType, bodyType, orgId, sessionShowItem, false, -1L, -1L, bingCreatorId);
        // Runs after assembleSend, so a non-null fromType overrides the sender type assembleSend
        // set; null keeps that value.
        if (null != fromType) {
            message.mFromType = fromType;
        }
        return message;
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean isGifType() {
        return FileData.FileType.File_Gif == fileType;
    }

    public boolean isStaticImgType() {
        return FileData.FileType.File_Image == fileType;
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
        // Returns an empty array rather than null when no media id is known; the array never holds
        // more than one entry.
        if (TextUtils.isEmpty(mediaId)) {
            return new String[0];
        }
        return new String[]{mediaId};
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(MEDIA_ID, mediaId);
        body.put(NAME, name);
        body.put(SIZE, size);
        // expired_time is always written, -1 included, so the value survives a round-trip through
        // readFileBody.
        body.put(EXPIRED_TIME, expiredTime);
        // "content" and "org_id" are written only when they have values, so an absent key on read
        // leaves the defaults in place.
        if (null != thumbnail) {
            body.put(CONTENT, android.util.Base64.encodeToString(thumbnail, android.util.Base64.NO_WRAP));
        }
        if (!TextUtils.isEmpty(mOrgId)) {
            body.put("org_id", mOrgId);
        }
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.File;
    }

    @Override
    public String getSessionShowTitle() {
        return "[文件]" + (null == name ? "" : name);
    }

    @Override
    public String getSearchAbleString() {
        return null == name ? "" : name;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Setters of the file keys, shared by the file and the annotated file builders.
     */
    @SuppressWarnings("unchecked")
    public static abstract class BaseBuilder<T extends BaseBuilder<T>> extends ChatPostMessage.Builder<T> {
        /**
         * Builder fields are copied onto the message by assembleFile; they are not applied until
         * build is called.
         */
        protected String mMediaId;
        protected String mName;
        protected long mSize;
        /**
         * The -1 default matches the message field, so a build without setExpiredTime gives a file
         * that never expires.
         */
        protected long mExpiredTime = -1;
        protected byte[] mThumbnail;

        public T setMediaId(String mediaId) {
            mMediaId = mediaId;
            // Returning this cast to T keeps a chain of calls typed as the concrete builder
            // subclass, which is why unchecked casts are suppressed.
            return (T) this;
        }

        public T setName(String name) {
            mName = name;
            return (T) this;
        }

        public T setSize(long size) {
            mSize = size;
            return (T) this;
        }

        public T setExpiredTime(long expiredTime) {
            mExpiredTime = expiredTime;
            return (T) this;
        }

        public T setThumbnail(byte[] thumbnail) {
            mThumbnail = thumbnail;
            return (T) this;
        }

        @Override
        protected BodyType getBodyType() {
            return BodyType.File;
        }

        protected void assembleFile(FileTransferChatMessage message) {
            // assemble must run first: it sets chatSendType, which the status choice at the end
            // reads.
            assemble(message);
            message.mediaId = mMediaId;
            message.name = mName;
            message.size = mSize;
            message.expiredTime = mExpiredTime;
            message.thumbnail = mThumbnail;
            message.fileType = FileData.getFileType(mName);
            // A message the local user sends starts as SENDING (still to upload); any other
            // message starts as NOT_DOWNLOAD.
            message.fileStatus = ChatSendType.SENDER == message.chatSendType ? FileStatus.SENDING : FileStatus.NOT_DOWNLOAD;
        }
    }

    public static final class Builder extends BaseBuilder<Builder> {

        /**
         * Each call builds a new message from the builder's current field values.
         */
        public FileTransferChatMessage build() {
            FileTransferChatMessage message = new FileTransferChatMessage();
            assembleFile(message);
            return message;
        }
    }
}
