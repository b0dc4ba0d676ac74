/*
 * Carries several images, a comment and mentions in one message. The parser turns the "contents"
 * list into ImageContentInfo objects by a Gson round trip, and getChatBody puts those objects back
 * as they are. getImageContentInfoMessages splits the message into one image message per entry,
 * and getMedias gathers the media ids of all entries. Builder copies the image list it is given,
 * so later changes to the caller's list don't reach the message.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.anno;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.selnotro.atwork.infrastructure.newmessage.model.AtUser;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.AtContactMessageHandler;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.IAtContactMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageContentInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.serialization.MessageCommonSerialization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Several images sent with a comment. Body: "comment", "contents" (the images), "at_contacts",
 * "at_all".
 */
public class AnnoImageChatMessage extends HasMediaChatPostMessage implements IAtContactMessage {

    public static final String COMMENT = "comment";
    public static final String CONTENTS = "contents";
    public static final String AT_CONTACTS = "at_contacts";
    public static final String AT_ALL = "at_all";

    @Expose
    public String comment;

    /**
     * Parsing and Builder both leave this non-null, falling back to an empty list.
     */
    @Expose
    public List<ImageContentInfo> contentInfos = new ArrayList<>();

    @Expose
    public boolean atAll;

    /**
     * Null when the body yields no mentions; Builder never sets it.
     */
    @Expose
    public ArrayList<AtUser> mAtUserList;

    public AnnoImageChatMessage() {
        mBodyType = BodyType.AnnoImage;
    }

    public static AnnoImageChatMessage getAnnoImageChatMessageFromJson(Map<String, Object> json) {
        AnnoImageChatMessage message = new AnnoImageChatMessage();
        message.initPostTypeMessageValue(json);
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        message.initChatTypeMessageValue(body);
        message.comment = getString(body, COMMENT);
        Gson gson = new Gson();
        // body.get(CONTENTS) holds generic maps, so Gson turns it into JSON text and back into
        // typed ImageContentInfo objects. A missing entry serialises to "null" and comes back as a
        // null list, which the next line replaces with an empty one.
        List<ImageContentInfo> infos = gson.fromJson(gson.toJson(body.get(CONTENTS)), new TypeToken<List<ImageContentInfo>>() {
        }.getType());
        message.contentInfos = null == infos ? new ArrayList<>() : infos;
        message.atAll = getBoolean(body, AT_ALL);
        List<AtUser> atUsers = MessageCommonSerialization.deserializeAtUsers((List<Map<String, Object>>) body.get(AT_CONTACTS));
        if (null != atUsers) {
            // A null result leaves mAtUserList null; otherwise the list is copied into the
            // ArrayList the field requires.
            message.mAtUserList = new ArrayList<>(atUsers);
        }
        return message;
    }

    /**
     * Each image as an image message, in order.
     */
    public List<ChatPostMessage> getImageContentInfoMessages() {
        List<ChatPostMessage> messages = new ArrayList<>();
        for (ImageContentInfo info : contentInfos) {
            // Each entry is converted with this message passed in, so the result follows the order
            // and size of contentInfos.
            messages.add(info.transformImageChatMessage(this));
        }
        return messages;
    }

    @Override
    public String[] getMedias() {
        // Each image adds up to two ids, mediaId then fullMediaId, and empty ids are skipped.
        // Example: two images with both ids give four entries, in image order.
        List<String> medias = new ArrayList<>();
        for (ImageContentInfo info : contentInfos) {
            if (!TextUtils.isEmpty(info.mediaId)) {
                medias.add(info.mediaId);
            }
            if (!TextUtils.isEmpty(info.fullMediaId)) {
                medias.add(info.fullMediaId);
            }
        }
        return medias.toArray(new String[0]);
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(COMMENT, comment);
        // The list goes in as ImageContentInfo objects, not maps. The parser's Gson round trip
        // accepts either form.
        body.put(CONTENTS, contentInfos);
        body.put(AT_CONTACTS, MessageCommonSerialization.serializeAtUsers(mAtUserList));
        body.put(AT_ALL, atAll);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.ANNO_IMAGE;
    }

    @Override
    public String getSessionShowTitle() {
        // A null comment leaves only the image label.
        return "[图片]" + (null == comment ? "" : comment);
    }

    @Override
    public String getSearchAbleString() {
        // Only the comment is searchable; the image entries add nothing.
        return null == comment ? "" : comment;
    }

    @Override
    public String getContent() {
        return comment;
    }

    @Override
    public boolean isAll() {
        return atAll;
    }

    @Override
    public List<AtUser> atUserList() {
        return mAtUserList;
    }

    @Override
    public boolean containAtMe(Context context) {
        return AtContactMessageHandler.containAtUser(this, mAtUserList);
    }

    @Override
    public boolean isAtMe(Context context) {
        return AtContactMessageHandler.isAtMe(this);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends ChatPostMessage.Builder<Builder> {
        private String mComment;
        private List<ImageContentInfo> mContentInfos;

        public Builder setComment(String comment) {
            mComment = comment;
            return this;
        }

        public Builder setContentInfos(List<ImageContentInfo> contentInfos) {
            mContentInfos = contentInfos;
            return this;
        }

        @Override
        protected BodyType getBodyType() {
            return BodyType.AnnoImage;
        }

        public AnnoImageChatMessage build() {
            AnnoImageChatMessage message = new AnnoImageChatMessage();
            assemble(message);
            message.comment = mComment;
            // A null list keeps the empty default; otherwise a copy of the caller's list is
            // stored.
            if (null != mContentInfos) {
                message.contentInfos = new ArrayList<>(mContentInfos);
            }
            return message;
        }
    }
}
