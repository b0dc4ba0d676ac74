/*
 * Models a rich-text chat message: the text field holds the rich JSON content, and summary holds
 * its plain form. Messages are built three ways: from a received map by
 * getRichTextChatMessageFromJson, as a placeholder by generaUnknownMessage, or for sending by
 * newSendRichTextMessage. getChatBody turns the fields back into a body map. The isUnknown flag
 * and the burn state change what the preview title and search text show. Translation state lives
 * in mTextTranslate, and the getters give safe defaults while it is null.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.translate.TextTranslateStatus;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.model.AtUser;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.serialization.MessageCommonSerialization;
import com.selnotro.atwork.infrastructure.utils.RichJsonUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

/**
 * 文本消息
 */

public class RichTextChatMessage extends ChatPostMessage implements IAtContactMessage {

    //普通文本
    public static final int COMMON = 0;
    public static final int AT = 1;

    //指示文本消息中对特定人进行了强提醒(@人)
    public static final String AT_CONTACTS = "at_contacts";
    /**
     * Body key for the mention-everyone flag; getChatBody writes it as a boolean and parsing
     * accepts several spellings through parseBoolean.
     */
    public static final String AT_ALL = "at_all";

    private static final String ROUTE_LABELS = "route_labels";

    private static final String ROUTE_LINKS = "route_links";

    private static final String TEXT_TYPE = "text_type";

    /**
     * json内容
     */
    @Expose
    public String text;

    /**
     * 富文本后的普通文字
     */
    @Expose
    public String summary = "";

    /**
     * 被艾特的人
     */
    public ArrayList<AtUser> mAtUserList;

    /**
     * True when the message mentions every member; isAll reports it.
     */
    @Expose
    public boolean atAll;

    @Expose
    public List<String> routeLabels;

    @Expose
    public List<String> routeLinks;

    /**
     * Read from and written to the body under text_type; it stays 0 unless the incoming body
     * carried a value.
     */
    @Expose
    @Deprecated
    public int textType;

    /**
     * Null until a translation is attached; each translation accessor below checks for null first.
     */
    @Expose
    public TextTranslateStatus mTextTranslate;


    /**
     * Marks a placeholder that stands in for a message this client cannot show; preview and search
     * text are blanked for it.
     */
    @Expose
    public boolean isUnknown = false;

    /** The chat shows this rich text expanded (state of the screen, not sent). */
    public transient boolean richExpand = false;

    public static final String UNKNOWN_MESSAGE_CONTENT = "==known message==";



    /**
     * Each new instance starts with the current time as deliveryTime and a random UUID as
     * deliveryId, so every outgoing message gets its own id.
     */
    public RichTextChatMessage() {
        this.deliveryTime = TimeUtil.getCurrentTimeInMillis();
        this.deliveryId = UUID.randomUUID().toString();
    }


    /**
     * Lenient boolean parse that ignores case: "true", "TRUE", "1" and "1.0" give true; "0", "yes"
     * or the "null" that String.valueOf makes from a null value give false.
     */
    public static boolean parseBoolean(String string) {
        return "true".equalsIgnoreCase(string) || "1".equalsIgnoreCase(string)
                || "1.0".equalsIgnoreCase(string);
    }

    /**
     * Builds a message from a received map. The post-level values are read from the top level, and
     * everything else comes from the nested "body" map. Optional keys are applied only when
     * present, so absent ones keep their field defaults.
     */
    public static RichTextChatMessage getRichTextChatMessageFromJson(Map<String, Object> json) throws JSONException {
        RichTextChatMessage richTextChatMessage = new RichTextChatMessage();

        // Runs before the body checks because the burn block further down depends on the
        // mDeletionPolicy these init calls leave behind.
        richTextChatMessage.initPostTypeMessageValue(json);

        // There is no null check here, so a map without a body fails with a NullPointerException
        // at the latest when content is read.
        Map body = (Map) json.get("body");
        richTextChatMessage.initChatTypeMessageValue(body);

        richTextChatMessage.text = (String) body.get("content");

        if (body.containsKey(TEXT_TYPE)) {
            // The cast assumes the number arrives as a Double, so 2.0 becomes 2; any other boxed
            // type throws ClassCastException.
            richTextChatMessage.textType = ((Double) body.get(TEXT_TYPE)).intValue();
        }

        if (body.containsKey(AT_ALL)) {
            // The value may be a boolean, a number or a string, so it is turned into text first;
            // for example true becomes "true" and 1.0 becomes "1.0", and both yield true.
            richTextChatMessage.atAll = parseBoolean(String.valueOf(body.get(AT_ALL)));
        }

        final List<AtUser> atUserList = MessageCommonSerialization.deserializeAtUsers((List<Map<String, Object>>) body.get(AT_CONTACTS));
        // When no mention list comes back, mAtUserList stays null rather than empty.
        if (null != atUserList) {
            richTextChatMessage.mAtUserList = new ArrayList<>(atUserList);
        }

        //组织ID
        if (body.containsKey("org_id")) {
            richTextChatMessage.mOrgId = (String) body.get("org_id");
        }

        // Burn details are read only when a deletion policy is already set, so a "burn" key on a
        // message without one is ignored.
        if (!StringUtils.isEmpty(richTextChatMessage.mDeletionPolicy)) {
            //阅后即焚
            if (body.containsKey("burn")) {
                richTextChatMessage.mBurnInfo = BurnInfo.parseFromMap((Map<String, Object>) body.get("burn"));
            }
        }

        if (body.containsKey(ROUTE_LABELS)) {
            // This is an unchecked cast that stores the parsed list itself, not a copy.
            richTextChatMessage.routeLabels = (ArrayList<String>) body.get(ROUTE_LABELS);
        }

        if (body.containsKey(ROUTE_LINKS)) {
            richTextChatMessage.routeLinks = (ArrayList<String>) body.get(ROUTE_LINKS);
        }

        if (body.containsKey("summary")) {
            richTextChatMessage.summary = (String) body.get("summary");
        }

        return richTextChatMessage;
    }

    /**
     * Builds a placeholder for an unsupported message: it keeps the post-level values but reads no
     * body, gets fixed Chinese notice text, and is flagged isUnknown.
     */
    public static RichTextChatMessage generaUnknownMessage(Map<String, Object> json) {
        RichTextChatMessage richTextChatMessage = new RichTextChatMessage();
        richTextChatMessage.initPostTypeMessageValue(json);
        richTextChatMessage.text = "无法显示此消息，您目前使用的版本暂时不支持此类型的信息";
        richTextChatMessage.mBodyType = BodyType.RichText;
        richTextChatMessage.isUnknown = true;
        return richTextChatMessage;
    }


    /**
     * Convenience overload that takes the avatar and title from the session item, or uses empty
     * strings when it is null, and always uses BodyType.RichText.
     */
    public static RichTextChatMessage newSendRichTextMessage(Context context, String content, String to, String domainId, ParticipantType toType,
                                                             String orgId, ShowListItem sessionShowItem, boolean burn, long readTime, long deletionOn,
                                                             String bingCreatorId) {
        String displayAvatar="";
        String displayName="";
        if (sessionShowItem!=null){
            displayAvatar=sessionShowItem.getAvatar();
            displayName=sessionShowItem.getTitle();
        }
        return newSendRichTextMessage(context,content,to,domainId,toType,displayAvatar,displayName,BodyType.RichText,orgId,burn,readTime,deletionOn,bingCreatorId);

    }

    public static RichTextChatMessage newSendRichTextMessage(Context context, String content, String to, String domainId, ParticipantType toType,
                                                             String displayAvatar, String displayName,BodyType bodyType,String orgId,
                                                             boolean burn,long readTime,long deletionOn,String binding
                                                                                                                         ) {

        if (content.contains("\u00A0")) {
            content = content.replaceAll("\u00A0", " ");
        }


        RichTextChatMessage richTextChatMessage = new RichTextChatMessage();
        richTextChatMessage.text = content;
        richTextChatMessage.to = to;
        richTextChatMessage.mToType = toType;
        richTextChatMessage.mToDomain = domainId;
        richTextChatMessage.chatSendType = ChatSendType.SENDER;
        richTextChatMessage.chatStatus = ChatStatus.Sending;
        richTextChatMessage.mBodyType = bodyType;
        richTextChatMessage.mOrgId = orgId;
        // The sender's own message counts as read from the start.
        richTextChatMessage.read = ReadStatus.AbsolutelyRead;
        richTextChatMessage.mDisplayAvatar = displayAvatar;
        richTextChatMessage.mDisplayName = displayName;
        richTextChatMessage.mBingCreatorId = binding;
        // The summary is derived from the cleaned content, so it matches the text field.
        richTextChatMessage.summary= RichJsonUtil.INSTANCE.showSimpleRichText(content);


        // For burn-after-reading, the read time and deletion time come from the caller and the
        // deletion policy is fixed to "LOGICAL".
        if (burn) {
            //阅后即焚
            richTextChatMessage.mBurnInfo = new BurnInfo();
            richTextChatMessage.mBurnInfo.mReadTime = readTime;
            richTextChatMessage.mDeletionPolicy = "LOGICAL";
            richTextChatMessage.mDeletionOn = deletionOn;
        }

        // Sender details are filled from the context after all message fields are set.
        richTextChatMessage.buildSenderInfo(context);


        return richTextChatMessage;
    }

    /**
     * Replaces any earlier mentions with a new list holding one AtUser per handle, in input order;
     * a null list throws.
     */
    public void setAtUsers(List<UserHandleInfo> atUserList) {
        mAtUserList = new ArrayList<>();
        for (UserHandleInfo user : atUserList) {
            mAtUserList.add(new AtUser(user.userId, user.domainId, user.mShowName));
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes to it show up in this message.
     */
    public void setAtUsers(ArrayList<AtUser> atUserList) {
        mAtUserList = atUserList;
    }

    public void setAtAll(boolean atAll) {
        this.atAll = atAll;
    }


    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body =new HashMap<>();

        body.put("content", text);
        body.put(TEXT_TYPE, textType);
        body.put(AT_CONTACTS, MessageCommonSerialization.serializeAtUsers(mAtUserList));
        body.put(AT_ALL, atAll);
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
    public void reGenerate(Context context, String to, String toDomain, ParticipantType toType, BodyType bodyType, String orgId, ShowListItem sessionShowItem) {
        super.reGenerate(context, to, toDomain, toType, bodyType, orgId, sessionShowItem);

        mTextTranslate = null;
        this.isUnknown = false;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.RICH_TEXT;
    }

    @Override
    public String getSessionShowTitle() {
        if (isUnknown) {
            return "[未知消息]";
        }

        if (UNKNOWN_MESSAGE_CONTENT.equalsIgnoreCase(text)) {
            return "[未知消息]";
        }
        if (isBurn()) {
            return "[阅后即焚]";
        }

        if(StringUtils.isEmpty(text)){
            return "";
        }

        return RichJsonUtil.INSTANCE.showSimpleRichText(text);
    }

    @Override
    public String getSearchAbleString() {

        if(isBurn() || isUnknown) {
            return "";
        }

        return RichJsonUtil.INSTANCE.showSimpleRichText(text);

    }

    @Override
    public boolean needNotify() {
        return true;
    }

    @Override
    public boolean needCount() {
        return true;
    }

    @Override
    public String getContent() {
        return text;
    }

    @Override
    public boolean isAll() {
        return this.atAll;
    }

    @Override
    public List<AtUser> atUserList() {
        return this.mAtUserList;
    }

    @Override
    public boolean containAtMe(Context context) {
        return AtContactMessageHandler.containAtUser(this, mAtUserList);
    }

    @Override
    public boolean isAtMe(Context context) {
        return AtContactMessageHandler.isAtMe(this);
    }

    /**
     * Reports false when no translation is attached.
     */
    public boolean isTranslating() {
        if (null == mTextTranslate) {
            return false;
        }

        return mTextTranslate.mTranslating;
    }

    public boolean isTranslateStatusVisible() {
        if (null == mTextTranslate) {
            return false;
        }

        return mTextTranslate.mVisible;
    }

    /**
     * Gives the translated text, or empty when no translation is attached; a translation whose
     * result is null still returns null.
     */
    public String getTranslatedResult() {
        if (null != mTextTranslate) {
            return mTextTranslate.mResult;
        }

        return "";
    }

    public String getTranslatedLanguage() {
        if (null != mTextTranslate && null != mTextTranslate.mTranslationLanguage) {
            return mTextTranslate.mTranslationLanguage;
        }

        return "";
    }


    /**
     * Does nothing when there is no translation, so it cannot create translation state by itself.
     */
    public void showTranslateStatus(boolean isVisible) {
        if (null == mTextTranslate) {
            return;
        }

        mTextTranslate.mVisible = isVisible;
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder whose messages always carry BodyType.RichText; the shared assembly logic is in
     * ChatPostMessage.Builder.
     */
    public final static class Builder extends ChatPostMessage.Builder<Builder> {

        @Override
        protected BodyType getBodyType() {
            return BodyType.RichText;
        }



    }


}
