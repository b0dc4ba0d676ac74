/*
 * Represents a forwarded chat record. The full records live in an uploaded file named by file_id,
 * while the message itself carries what a chat list needs in order to show it. Parsing reads the
 * title, the preview, the participant names, the media ids and the watermark flag from the body,
 * and getChatBody writes the same keys back. Builder.build can derive the participants, media ids,
 * preview text and title from the list of forwarded messages, but keeps any title or preview that
 * was set explicitly. getMedias exposes the collected media ids through HasMediaChatPostMessage.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Several messages forwarded as one chat record. The records themselves are uploaded as a file
 * ("file_id"); the message carries a title, a short preview ("content"), the names of the
 * participants and the media ids the records refer to.
 */
public class MultipartChatMessage extends HasMediaChatPostMessage {

    public static final String FILE_ID = "file_id";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String PARTICIPATORS = "participators";
    public static final String MEDIAS = "medias";
    public static final String WATERMARK_ENABLE = "watermark_enable";

    /**
     * The number of forwarded messages that get a line in the generated preview.
     */
    private static final int CONTENT_PREVIEW_COUNT = 4;

    @Expose
    public String mFileId;

    @Expose
    public String mTitle;

    @Expose
    public String mContent;

    @Expose
    public ArrayList<String> mParticipators = new ArrayList<>();

    @Expose
    public ArrayList<String> medias = new ArrayList<>();

    @Expose
    public boolean mWatermarkEnable;

    /**
     * Neither read from nor written to the body in this class, so it stays CHAT unless it is set
     * directly.
     */
    @Expose
    public MultipartType multipartType = MultipartType.CHAT;

    /**
     * The messages of the record while it is being built and uploaded.
     */
    public transient List<ChatPostMessage> mMsgList;

    public MultipartChatMessage() {
        mBodyType = BodyType.Multipart;
    }

    public static MultipartChatMessage getMultipartChatMessageFromJson(Map<String, Object> json) {
        MultipartChatMessage message = new MultipartChatMessage();
        message.initPostTypeMessageValue(json);
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        message.initChatTypeMessageValue(body);
        message.mFileId = getString(body, FILE_ID);
        message.mTitle = getString(body, TITLE);
        message.mContent = getString(body, CONTENT);
        // Copied into new ArrayLists, so the message owns mutable lists of the declared field
        // type.
        message.mParticipators = new ArrayList<>(getStringList(body, PARTICIPATORS));
        message.medias = new ArrayList<>(getStringList(body, MEDIAS));
        message.mWatermarkEnable = getBoolean(body, WATERMARK_ENABLE);
        return message;
    }

    @Override
    public String[] getMedias() {
        // medias starts as an empty list, so a record with no media ids gives an empty array.
        return medias.toArray(new String[0]);
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(FILE_ID, mFileId);
        body.put(TITLE, mTitle);
        body.put(CONTENT, mContent);
        // The lists are put in as they are rather than copied, so later edits to the message's
        // lists also change this map.
        body.put(PARTICIPATORS, mParticipators);
        body.put(MEDIAS, medias);
        // The watermark flag goes out as 1 or 0 rather than as a JSON boolean.
        body.put(WATERMARK_ENABLE, mWatermarkEnable ? 1 : 0);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.MULTIPART;
    }

    @Override
    public String getSessionShowTitle() {
        return "[聊天记录]";
    }

    @Override
    public String getSearchAbleString() {
        // Search matches on the title only, and a null title gives an empty string.
        return null == mTitle ? "" : mTitle;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends ChatPostMessage.Builder<Builder> {
        private Context mContext;
        private List<ChatPostMessage> mMsgList;
        private String mFileId;
        private String mTitle;
        private String mContent;
        private List<String> mParticipators;
        private List<String> mMedias;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setMsgList(List<? extends ChatPostMessage> msgList) {
            // Copied, so later changes to the caller's list do not reach the builder. Passing null
            // clears the list.
            mMsgList = null == msgList ? null : new ArrayList<>(msgList);
            return this;
        }

        public Builder setFileId(String fileId) {
            mFileId = fileId;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setParticipators(List<String> participators) {
            mParticipators = participators;
            return this;
        }

        public Builder setMedias(List<String> medias) {
            mMedias = medias;
            return this;
        }

        @Override
        protected BodyType getBodyType() {
            return BodyType.Multipart;
        }

        public MultipartChatMessage build() {
            MultipartChatMessage message = new MultipartChatMessage();
            assemble(message);
            message.mFileId = mFileId;
            message.mTitle = mTitle;
            message.mContent = mContent;
            // Explicit participants and media ids are copied in first. When a message list is
            // present, the participants are then replaced by the derived names, while the media
            // ids are extended.
            if (null != mParticipators) {
                message.mParticipators = new ArrayList<>(mParticipators);
            }
            if (null != mMedias) {
                message.medias = new ArrayList<>(mMedias);
            }
            if (null != mMsgList) {
                message.mMsgList = mMsgList;
                // LinkedHashSets drop duplicates and keep first-seen order. The media set starts
                // from any explicit ids.
                LinkedHashSet<String> names = new LinkedHashSet<>();
                LinkedHashSet<String> mediaIds = new LinkedHashSet<>(message.medias);
                StringBuilder content = new StringBuilder();
                int count = 0;
                for (ChatPostMessage chatPostMessage : mMsgList) {
                    // The name falls back to the sender id when mMyName is empty. A name that is
                    // still empty is left out of the participants.
                    String name = TextUtils.isEmpty(chatPostMessage.mMyName) ? chatPostMessage.from : chatPostMessage.mMyName;
                    if (!TextUtils.isEmpty(name)) {
                        names.add(name);
                    }
                    // Media ids are gathered from every message that has media, whether or not
                    // that message falls within the preview.
                    if (chatPostMessage instanceof HasMediaChatPostMessage) {
                        String[] ids = ((HasMediaChatPostMessage) chatPostMessage).getMedias();
                        if (null != ids) {
                            for (String id : ids) {
                                mediaIds.add(id);
                            }
                        }
                    }
                    // Only the first four messages become preview lines. The lines are joined by
                    // newlines, and each one is the name, a colon and the message's session title.
                    // For example, six messages from A, B, A, C, D, B give the participants A, B,
                    // C, D and preview lines for A, B, A and C.
                    if (count < CONTENT_PREVIEW_COUNT) {
                        if (content.length() > 0) {
                            content.append('\n');
                        }
                        // An empty or null name still gets a line, which then starts with ": ".
                        content.append(null == name ? "" : name).append(": ").append(chatPostMessage.getSessionShowTitle());
                        count++;
                    }
                }
                message.mParticipators = new ArrayList<>(names);
                message.medias = new ArrayList<>(mediaIds);
                // The derived preview and title are used only when none was set, so an explicitly
                // set empty string is kept.
                if (null == mContent) {
                    message.mContent = content.toString();
                }
                if (null == mTitle) {
                    // The title joins the participant names in order with a fixed separator and
                    // appends a fixed suffix. With no names, the title is just the suffix.
                    message.mTitle = TextUtils.join("、", names) + "的聊天记录";
                }
            }
            return message;
        }
    }
}
