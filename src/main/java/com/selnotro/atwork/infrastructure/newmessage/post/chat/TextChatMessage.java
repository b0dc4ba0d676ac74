/*
 * Converts plain text messages between their map body and their fields, and answers the mention
 * queries of IAtContactMessage. getTextChatMessageFromJson reads the shared post and chat fields,
 * then text, mentions, an optional org id and, when a deletion policy exists, burn info.
 * getChatBody writes these back, adding auto_reply, org_id and burn only when set. Messages come
 * from three places: the json parser, newSendTextMessage through assembleSend, and Builder through
 * assemble. Only Builder derives textType, setting it to 1 when mentions exist. Labels and search
 * text swap the content for fixed strings, or for nothing, on unknown or burn messages.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.model.AtUser;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.serialization.MessageCommonSerialization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain text message. Body: "content", "text_type", "at_contacts", "at_all", optional "org_id",
 * "burn" and "auto_reply".
 */
public class TextChatMessage extends ChatPostMessage implements IAtContactMessage {

    public static final String CONTENT = "content";
    public static final String TEXT_TYPE = "text_type";
    public static final String AT_CONTACTS = "at_contacts";
    public static final String AT_ALL = "at_all";
    public static final String AUTO_REPLY = "auto_reply";

    @Expose
    public String text;

    /**
     * 0 plain text, 1 text with mentions.
     */
    @Expose
    public int textType;

    @Expose
    public boolean atAll;

    /**
     * Stays null when the body yields no mentions and no setter ran; atUserList returns it as it
     * is.
     */
    @Expose
    public ArrayList<AtUser> mAtUserList;

    /**
     * Sent automatically by the other side's auto reply.
     */
    @Expose
    public boolean isUserAutoReply;

    /**
     * When set, the session label becomes the unknown-message placeholder and search text is
     * empty, even for a burn message.
     */
    @Expose
    public boolean isUnknown;

    public TextChatMessage() {
        mBodyType = BodyType.Text;
    }

    public static TextChatMessage getTextChatMessageFromJson(Map<String, Object> json) {
        TextChatMessage message = new TextChatMessage();
        message.initPostTypeMessageValue(json);
        // Unchecked cast: a "body" that is not a map fails here, and a missing one fails at the
        // next use.
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        message.initChatTypeMessageValue(body);
        message.text = getString(body, CONTENT);
        message.textType = getInt(body, TEXT_TYPE);
        message.atAll = getBoolean(body, AT_ALL);
        message.isUserAutoReply = getBoolean(body, AUTO_REPLY);
        // A null result leaves mAtUserList null; otherwise the list is copied into an ArrayList,
        // because the field's type requires one.
        List<AtUser> atUsers = MessageCommonSerialization.deserializeAtUsers((List<Map<String, Object>>) body.get(AT_CONTACTS));
        if (null != atUsers) {
            message.mAtUserList = new ArrayList<>(atUsers);
        }
        // org_id is optional, so an absent key keeps whatever mOrgId the initialisers set.
        if (body.containsKey("org_id")) {
            message.mOrgId = getString(body, "org_id");
        }
        // Burn info is restored only when both a deletion policy and a "burn" entry exist.
        if (!TextUtils.isEmpty(message.mDeletionPolicy) && body.containsKey("burn")) {
            message.mBurnInfo = BurnInfo.parseFromMap((Map<String, Object>) body.get("burn"));
        }
        return message;
    }

    /**
     * A new outgoing text message; burn sets the burn-after-reading time and deletion.
     */
    public static TextChatMessage newSendTextMessage(Context context, String content, String to, String domainId, ParticipantType toType,
                                                     String orgId, ShowListItem sessionShowItem, boolean burn, long readTime, long deletionOn,
                                                     String bingCreatorId) {
        TextChatMessage message = new TextChatMessage();
        message.text = content;
        // The two nulls are the login user and body type arguments of assembleSend. textType is
        // left at 0 here, so a message made this way carries no mention flag.
        message.assembleSend(context, null, to, domainId, toType, null, orgId, sessionShowItem, burn, readTime, deletionOn, bingCreatorId);
        return message;
    }

    /**
     * Rebuilds the list from each user's id, domain and shown name, replacing the old list rather
     * than merging with it. A null argument throws when it is iterated.
     */
    public void setAtUsers(List<UserHandleInfo> atUserList) {
        mAtUserList = new ArrayList<>();
        for (UserHandleInfo user : atUserList) {
            mAtUserList.add(new AtUser(user.userId, user.domainId, user.mShowName));
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up in this
     * message.
     */
    public void setAtUsers(ArrayList<AtUser> atUserList) {
        mAtUserList = atUserList;
    }

    public void setAtAll(boolean atAll) {
        this.atAll = atAll;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(CONTENT, text);
        body.put(TEXT_TYPE, textType);
        // at_contacts is always written, even when mAtUserList is null; what it holds in that case
        // depends on serializeAtUsers.
        body.put(AT_CONTACTS, MessageCommonSerialization.serializeAtUsers(mAtUserList));
        body.put(AT_ALL, atAll);
        // auto_reply is only ever written as true; a false flag simply leaves the key out.
        if (isUserAutoReply) {
            body.put(AUTO_REPLY, true);
        }
        if (!TextUtils.isEmpty(mOrgId)) {
            body.put("org_id", mOrgId);
        }
        if (isBurn()) {
            body.put("burn", mBurnInfo.getChatMapBody());
        }
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.Text;
    }

    @Override
    public String getSessionShowTitle() {
        // The order matters: an unknown message shows its placeholder even when burn is on, and a
        // burn message hides its text behind a fixed label.
        if (isUnknown) {
            return "[未知消息]";
        }
        if (isBurn()) {
            return "[阅后即焚]";
        }
        return null == text ? "" : text;
    }

    @Override
    public String getSearchAbleString() {
        // Burn and unknown messages give empty search text, so their content does not reach
        // search.
        if (isBurn() || isUnknown) {
            return "";
        }
        return null == text ? "" : text;
    }

    @Override
    public String getContent() {
        return text;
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
        // Both mention checks delegate to AtContactMessageHandler; the context argument is not
        // used here.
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
        private String mText;
        private boolean mAtAll;
        private ArrayList<AtUser> mAtUsers;

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder setAtAll(boolean atAll) {
            mAtAll = atAll;
            return this;
        }

        public Builder setAtUsers(ArrayList<AtUser> atUsers) {
            mAtUsers = atUsers;
            return this;
        }

        @Override
        protected BodyType getBodyType() {
            return BodyType.Text;
        }

        public TextChatMessage build() {
            TextChatMessage message = new TextChatMessage();
            // assemble sets the fields shared by all builders before the text-specific ones below.
            assemble(message);
            message.text = mText;
            message.atAll = mAtAll;
            message.mAtUserList = mAtUsers;
            // For example, two mentioned users give textType 1, while a null or empty list leaves
            // 0, the plain-text value.
            if (null != mAtUsers && !mAtUsers.isEmpty()) {
                message.textType = 1;
            }
            return message;
        }
    }
}
