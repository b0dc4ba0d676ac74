package com.selnotro.atwork.infrastructure.newmessage.post;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.BurnInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.newmessage.spi.IMessageServiceProvider;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.newmessage.model.BotActionBearer;
import com.selnotro.atwork.infrastructure.newmessage.model.CarbonClient;
import com.selnotro.atwork.infrastructure.newmessage.post.serialization.MessageActionSerialization;
import com.selnotro.atwork.infrastructure.newmessage.post.serialization.MessageCarbonClientsSerialization;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A chat message: a post with a typed body that shows in a chat session. Subclasses give the body
 * (getChatBody), the kind of item (getChatType), the session list title and the searchable text.
 *
 * The body carries, besides the content, the sender's display info under "my_name",
 * "my_avatar", "display_name", "display_avatar" (and the discussion and federation variants); see
 * initChatTypeMessageValue and setBasicChatBody, which read and write the same keys.
 */
public abstract class ChatPostMessage extends PostTypeMessage implements Comparable<ChatPostMessage> {

    public static final String DELETION_POLICY = "deletion_policy";
    public static final String DELETION_ON = "deletion_on";
    public static final String EMERGENCY = "emergency";
    public static final String TAGS = "tags";
    public static final String ACTION_DELIVERY_ID = "action_delivery_id";

    public enum ChatType {
        Text,
        RICH_TEXT,
        Image,
        Voice,
        File,
        MicroVideo,
        Share,
        STICKER,
        Article,
        MULTIPART,
        QUOTED,
        ANNO_FILE,
        ANNO_IMAGE,
        Doc,
        System,
        Voip,
        MeetingNotice,
        BingConfirm,
        TEMPLATE,
        TEMPLATE_MEETING,
        TEMPLATE_WORKPLUS_MEET,
        TASK,
        STREAMING,
        REJECT,
        EMBLEM_NOTICE,
        SCHEDULE_TEXT_NOTICE,
        SCHEDULE_INVITE_NOTICE,
        CALENDAR_TEXT_NOTICE,
        BING_TEXT,
        BING_VOICE,
        RED_PACKET_RANDOM_IDENTICAL,
        RED_PACKET_REFUND,
        RED_PACKET_COLLECTION,
        DISCUSSION_NOTICE,
        DISCUSSION_NOTE,
        DISCUSSION_TODO,
        Unknown
    }

    @Expose
    public BodyType mBodyType;

    @Expose
    public ReadStatus read = ReadStatus.Unread;

    @Expose
    public String mOrgId;

    /**
     * Burn-after-reading settings; null for ordinary messages.
     */
    @Expose
    public BurnInfo mBurnInfo;

    @Expose
    public String mDeletionPolicy;

    @Expose
    public long mDeletionOn = -1;

    @Expose
    public String mBingCreatorId;

    @Expose
    public boolean emergency;

    /**
     * Comma separated tag ids the server put on the message.
     */
    @Expose
    public String messageTags;

    @Expose
    public String actionDeliveryId;

    /**
     * Delivery ids of the messages this one was passed on from (forwarded); null or empty when it
     * was sent first-hand.
     */
    public ArrayList<String> deliveryChain;

    /**
     * Where the message was sent from (body "source"), when the sender names it.
     */
    protected String source;

    /**
     * The buttons a bot or app attached to its message (body "actions", with the "acl" that
     * decides who sees and may use them); null when there are none.
     */
    public BotActionBearer actionBearer;

    /**
     * The clients the message is passed on to (body "carbon_clients"), such as the bot whose
     * command it sends; null when there are none.
     */
    public List<CarbonClient> carbonClients;

    @Expose
    public int rejectCode = -1;

    /**
     * How often sending was retried.
     */
    public int mRetries;

    /**
     * Selected in a multi-select list.
     */
    public boolean select;

    public boolean hasUnselectByManual;

    /**
     * The chat record this message was opened from, when shown inside one.
     */
    public transient com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage parentMultipartChatMessage;

    public ChatPostMessage() {
        deliveryId = UUID.randomUUID().toString();
        deliveryTime = System.currentTimeMillis();
        chatSendType = ChatSendType.RECEIVER;
        chatStatus = ChatStatus.Sended;
    }

    public abstract ChatType getChatType();

    /**
     * Text shown for this message in the session list.
     */
    public abstract String getSessionShowTitle();

    /**
     * Text that message search matches against.
     */
    public abstract String getSearchAbleString();

    /**
     * Whether receiving the message raises a notification.
     */
    public boolean needNotify() {
        return true;
    }

    /**
     * Whether the message counts towards the session's unread number.
     */
    public boolean needCount() {
        return true;
    }

    /**
     * The post as the server expects it, with "body_type" from mBodyType.
     */
    @Override
    public Map<String, Object> toConvention() {
        Map<String, Object> convention = super.toConvention();
        if (null != mBodyType) {
            convention.put(BODY_TYPE, mBodyType.stringValue());
        }
        return convention;
    }

    /**
     * Chat messages are the same message when their delivery ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatPostMessage)) {
            return false;
        }
        return null != deliveryId && deliveryId.equals(((ChatPostMessage) o).deliveryId);
    }

    @Override
    public int hashCode() {
        return null == deliveryId ? 0 : deliveryId.hashCode();
    }

    public boolean isBurn() {
        return null != mBurnInfo;
    }

    public boolean isUndo() {
        return ChatStatus.UnDo == chatStatus;
    }

    public boolean isEmergency() {
        return emergency;
    }

    /**
     * Selected and still a normal message (not recalled, not burn-after-reading).
     */
    public boolean isSelectLegal() {
        return select && !isUndo() && !isBurn();
    }

    public boolean isFromBot() { return ParticipantType.Bot == mFromType; }

    /** The natural order of messages: by delivery time, earliest first (the order a chat shows). */
    @Override
    public int compareTo(ChatPostMessage other) {
        return Long.compare(deliveryTime, other.deliveryTime);
    }

    public String getDiscussionId() {
        if (ParticipantType.Discussion == mToType) {
            return to;
        }
        return "";
    }

    /**
     * Reads the keys of a chat body shared by all chat messages (display info, burn deletion,
     * emergency, tags, carbon clients).
     */
    @Override
    public void initChatTypeMessageValue(Map<String, Object> body) {
        if (null == body) {
            return;
        }
        super.initChatTypeMessageValue(body);
        if (body.containsKey(DELETION_POLICY)) {
            mDeletionPolicy = getString(body, DELETION_POLICY);
        }
        if (body.containsKey(DELETION_ON)) {
            mDeletionOn = getLong(body, DELETION_ON);
        }
        if (body.containsKey(EMERGENCY)) {
            emergency = getBoolean(body, EMERGENCY);
        }
        if (body.containsKey(TAGS)) {
            Object tags = body.get(TAGS);
            if (tags instanceof java.util.List) {
                messageTags = TextUtils.join(",", getStringList(body, TAGS));
            } else {
                messageTags = getString(body, TAGS);
            }
        }
        if (body.containsKey(ACTION_DELIVERY_ID)) {
            actionDeliveryId = getString(body, ACTION_DELIVERY_ID);
        }
        Object actions = body.get("actions");
        // Bot buttons come in rows (a list of lists); other bodies (templates) use "actions" otherwise.
        if (actions instanceof List && !((List) actions).isEmpty() && ((List) actions).get(0) instanceof List) {
            actionBearer = MessageActionSerialization.deserializeActionBearer(body);
        }
        if (body.get("carbon_clients") instanceof List) {
            carbonClients = MessageCarbonClientsSerialization.deserializeCarbonClients((List<Map<String, Object>>) body.get("carbon_clients"));
        }
        if (body.get("source") instanceof String) {
            source = (String) body.get("source");
        }
        if (body.get("delivery_chain") instanceof java.util.List) {
            deliveryChain = new ArrayList<>(getStringList(body, "delivery_chain"));
        }
    }

    /**
     * Writes the shared keys that initChatTypeMessageValue reads; empty values are left out.
     */
    public void setBasicChatBody(Map<String, Object> body) {
        putIfNotEmpty(body, MY_NAME, mMyName);
        putIfNotEmpty(body, MY_AVATAR, mMyAvatar);
        putIfNotEmpty(body, DISPLAY_NAME, mDisplayName);
        putIfNotEmpty(body, DISPLAY_AVATAR, mDisplayAvatar);
        putIfNotEmpty(body, MY_NAME_IN_DISCUSSION, mMyNameInDiscussion);
        putIfNotEmpty(body, MY_AVATAR_IN_DISCUSSION, mMyAvatarInDiscussion);
        putIfNotEmpty(body, MY_SOURCE_ID, mySourceId);
        putIfNotEmpty(body, MY_SOURCE_DOMAIN, mySourceDomain);
        putIfNotEmpty(body, DELETION_POLICY, mDeletionPolicy);
        if (!TextUtils.isEmpty(mDeletionPolicy)) {
            body.put(DELETION_ON, mDeletionOn);
        }
        if (emergency) {
            body.put(EMERGENCY, true);
        }
        if (null != deliveryChain && !deliveryChain.isEmpty()) {
            body.put("delivery_chain", new ArrayList<>(deliveryChain));
        }
        if (null != carbonClients) {
            body.put("carbon_clients", new Gson().fromJson(new Gson().toJson(carbonClients), List.class));
        }
        if (null != actionBearer) {
            Gson gson = new Gson();
            body.put("actions", gson.fromJson(gson.toJson(actionBearer.getActions()), List.class));
            if (null != actionBearer.getPermission()) {
                body.put("acl", gson.fromJson(gson.toJson(actionBearer.getPermission()), Map.class));
            }
        }
    }

    /**
     * Adds a delivery id to the chain of messages this one passes on.
     */
    public void addMessageDeliveryChain(String deliveryId) {
        if (null == deliveryChain) {
            deliveryChain = new ArrayList<>();
        }
        deliveryChain.add(deliveryId);
    }

    private static void putIfNotEmpty(Map<String, Object> body, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            body.put(key, value);
        }
    }

    /**
     * Fills the sender side of an outgoing message from the logged-in user (or from the
     * registered message service provider, which knows federation identities).
     */
    public void buildSenderInfo(Context context) {
        IMessageServiceProvider provider = getIMessageDataProvider();
        if (null != provider) {
            UserHandleInfo sender = provider.getSender(this);
            if (null != sender) {
                from = sender.userId;
                mFromDomain = sender.domainId;
                mMyName = sender.mShowName;
                mMyAvatar = sender.mAvatar;
            }
        } else {
            LoginUserInfo loginUserInfo = LoginUserInfo.getInstance();
            from = loginUserInfo.getLoginUserId(context);
            mFromDomain = loginUserInfo.getLoginUserDomainId(context);
            mMyName = loginUserInfo.getLoginUserName(context);
            mMyAvatar = loginUserInfo.getLoginUserAvatar(context);
        }
        if (ParticipantType.FederationUser == mToType || ParticipantType.FederationDiscussion == mToType) {
            mFromType = ParticipantType.FederationUser;
        } else {
            mFromType = ParticipantType.User;
        }
    }

    /**
     * Makes this a new outgoing message to the target (a null bodyType keeps the message's own),
     * shown under the session's title and avatar; burn sets the burn-after-reading time and
     * deletion. The sender is the logged-in user, or loginUser when given.
     */
    protected void assembleSend(Context context, User loginUser, String to, String toDomain, ParticipantType toType, BodyType bodyType, String orgId,
                                ShowListItem sessionShowItem, boolean burn, long readTime, long deletionOn, String bingCreatorId) {
        this.to = to;
        mToDomain = toDomain;
        mToType = toType;
        if (null != bodyType) {
            mBodyType = bodyType;
        }
        mOrgId = orgId;
        mBingCreatorId = bingCreatorId;
        chatSendType = ChatSendType.SENDER;
        chatStatus = ChatStatus.Sending;
        read = ReadStatus.AbsolutelyRead;
        if (null != sessionShowItem) {
            mDisplayName = sessionShowItem.getTitle();
            mDisplayAvatar = sessionShowItem.getAvatar();
        }
        if (burn) {
            mBurnInfo = new BurnInfo();
            mBurnInfo.mReadTime = readTime;
            mDeletionPolicy = "LOGICAL";
            mDeletionOn = deletionOn;
        }
        buildSenderInfo(context);
        if (null != loginUser) {
            from = loginUser.mUserId;
            mFromDomain = loginUser.mDomainId;
            mMyName = loginUser.getShowName();
            mMyAvatar = loginUser.mAvatar;
        }
    }

    /**
     * Turns the message into a new outgoing copy for another chat (forwarding or re-sending): new
     * delivery id and time, new target, sending state, and the current sender.
     */
    public void reGenerate(Context context, String to, String toDomain, ParticipantType toType, BodyType bodyType, String orgId, ShowListItem sessionShowItem) {
        this.deliveryId = UUID.randomUUID().toString();
        this.deliveryTime = System.currentTimeMillis();
        this.to = to;
        this.mToDomain = toDomain;
        this.mToType = toType;
        if (null != bodyType) {
            this.mBodyType = bodyType;
        }
        this.mOrgId = orgId;
        this.chatSendType = ChatSendType.SENDER;
        this.chatStatus = ChatStatus.Sending;
        this.read = ReadStatus.AbsolutelyRead;
        this.select = false;
        this.mRetries = 0;
        this.mBurnInfo = null;
        this.mDeletionPolicy = null;
        this.mDeletionOn = -1;
        this.mMyNameInDiscussion = null;
        this.mMyAvatarInDiscussion = null;
        if (null != sessionShowItem) {
            this.mDisplayName = sessionShowItem.getTitle();
            this.mDisplayAvatar = sessionShowItem.getAvatar();
        } else {
            this.mDisplayName = "";
            this.mDisplayAvatar = "";
        }
        buildSenderInfo(context);
    }

    /**
     * Fills a message from a builder: the envelope plus body type, sender and send state.
     */
    @SuppressWarnings("unchecked")
    public static abstract class Builder<T extends Builder<T>> extends PostTypeMessage.Builder<T> {

        protected String mOrgId;
        protected BodyType mBodyType;

        protected abstract BodyType getBodyType();

        public T setOrgId(String orgId) {
            mOrgId = orgId;
            return (T) this;
        }

        public T setBodyType(BodyType bodyType) {
            mBodyType = bodyType;
            return (T) this;
        }

        protected void assemble(ChatPostMessage message) {
            super.assemble(message);
            message.mBodyType = null != mBodyType ? mBodyType : getBodyType();
            message.mOrgId = mOrgId;
            if (null == mChatSendType) {
                message.chatSendType = ChatSendType.SENDER;
                message.chatStatus = null != mChatStatus ? mChatStatus : ChatStatus.Sending;
                message.read = ReadStatus.AbsolutelyRead;
            } else if (ChatSendType.SENDER == mChatSendType) {
                message.read = ReadStatus.AbsolutelyRead;
                if (null == mChatStatus) {
                    message.chatStatus = ChatStatus.Sending;
                }
            }
        }
    }
}
