/*
 * Extends the file transfer message with a comment and mentions. Parsing reads the shared post and
 * chat fields, lets readFileBody fill the file fields, and then adds the comment and mention data.
 * getChatBody starts from the parent's body and puts the three extra keys into that same map.
 * AnnoFileBuilder builds through assembleFile and sets only the comment, so atAll and the mention
 * list keep their defaults on built messages.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.anno;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.model.AtUser;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.AtContactMessageHandler;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.IAtContactMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.serialization.MessageCommonSerialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A file sent with a comment. Body: the file keys plus "comment", "at_contacts", "at_all".
 */
public class AnnoFileTransferChatMessage extends FileTransferChatMessage implements IAtContactMessage {

    public static final String COMMENT = "comment";
    public static final String AT_CONTACTS = "at_contacts";
    public static final String AT_ALL = "at_all";

    @Expose
    public String comment;

    @Expose
    public boolean atAll;

    /**
     * Null when the body yields no mentions.
     */
    @Expose
    public ArrayList<AtUser> mAtUserList;

    public AnnoFileTransferChatMessage() {
        mBodyType = BodyType.AnnoFile;
    }

    public static AnnoFileTransferChatMessage getAnnoFileTransferChatMessageFromJson(Map<String, Object> json) {
        AnnoFileTransferChatMessage message = new AnnoFileTransferChatMessage();
        message.initPostTypeMessageValue(json);
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        message.initChatTypeMessageValue(body);
        // readFileBody fills the inherited file fields from the same body map before the comment
        // keys are read.
        message.readFileBody(body);
        message.comment = getString(body, COMMENT);
        message.atAll = getBoolean(body, AT_ALL);
        // A null result leaves mAtUserList null; otherwise the list is copied into the ArrayList
        // the field requires.
        List<AtUser> atUsers = MessageCommonSerialization.deserializeAtUsers((List<Map<String, Object>>) body.get(AT_CONTACTS));
        if (null != atUsers) {
            message.mAtUserList = new ArrayList<>(atUsers);
        }
        return message;
    }

    @Override
    public Map<String, Object> getChatBody() {
        // Reusing the parent's map keeps its file keys. The keys below are put afterwards, so they
        // replace any parent entry with the same name.
        Map<String, Object> body = super.getChatBody();
        body.put(COMMENT, comment);
        // at_contacts is always written, even when mAtUserList is null.
        body.put(AT_CONTACTS, MessageCommonSerialization.serializeAtUsers(mAtUserList));
        body.put(AT_ALL, atAll);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.ANNO_FILE;
    }

    @Override
    public String getSessionShowTitle() {
        // A null comment leaves only the file label.
        return "[文件]" + (null == comment ? "" : comment);
    }

    @Override
    public String getSearchAbleString() {
        // Example: comment "draft" and file name "plan.pdf" give "draft plan.pdf". With both null
        // the result is a single space.
        return (null == comment ? "" : comment) + " " + (null == name ? "" : name);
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

    public static AnnoFileBuilder newAnnoFileBuilder() {
        return new AnnoFileBuilder();
    }

    public static final class AnnoFileBuilder extends FileTransferChatMessage.BaseBuilder<AnnoFileBuilder> {
        private String mComment;

        public AnnoFileBuilder setComment(String comment) {
            mComment = comment;
            return this;
        }

        @Override
        protected BodyType getBodyType() {
            return BodyType.AnnoFile;
        }

        public AnnoFileTransferChatMessage build() {
            AnnoFileTransferChatMessage message = new AnnoFileTransferChatMessage();
            // assembleFile fills the shared and file fields; the comment is set after it.
            assembleFile(message);
            message.comment = mComment;
            return message;
        }
    }
}
