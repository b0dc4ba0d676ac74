/*
 * Base of every post frame: it holds the envelope and the sender's display data, reads them from a
 * Gson-decoded JSON map and writes them back as a convention map. initPostTypeMessageValue fills
 * the envelope from the top level, and initChatTypeMessageValue fills the display fields from the
 * body. toConvention writes the envelope keys plus whatever getChatBody returns from the subclass.
 * Questions about self and chat target go to the static IMessageServiceProvider once it is set,
 * and otherwise fall back to LoginUserInfo and BasicMsgHelper. The static getters coerce loosely
 * typed JSON values, and Builder copies envelope values into a message through assemble.
 */
package com.selnotro.atwork.infrastructure.newmessage;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.user.UserHandleBasic;
import com.selnotro.atwork.infrastructure.newmessage.message.HasBodyMessage;
import com.selnotro.atwork.infrastructure.newmessage.message.Message;
import com.selnotro.atwork.infrastructure.newmessage.message.MessageWithConvention;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.Participant;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.spi.IMessageServiceProvider;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.chat.BasicMsgHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A message posted from one participant to another (type 6 on the socket). Holds the envelope the
 * server sends at the top level of a post: delivery id and time, sender and receiver with their
 * domains and types, plus the sender/display metadata.
 */
public abstract class PostTypeMessage extends Message implements MessageWithConvention, HasBodyMessage, Cloneable {

    /**
     * Keys of the top-level envelope; initPostTypeMessageValue reads and toConvention writes these
     * same names, so renaming one changes both directions.
     */
    public static final String DELIVERY_ID = "delivery_id";
    public static final String DELIVERY_TIME = "delivery_time";
    public static final String FROM = "from";
    public static final String FROM_TYPE = "from_type";
    public static final String FROM_DOMAIN = "from_domain";
    public static final String TO = "to";
    public static final String TO_TYPE = "to_type";
    public static final String TO_DOMAIN = "to_domain";
    public static final String BODY_TYPE = "body_type";
    public static final String BODY = "body";

    /**
     * Keys read from inside the body by initChatTypeMessageValue, plus ACTION_ID and ACTION_TIME,
     * which are read and written at the top level next to the envelope.
     */
    public static final String DISPLAY_NAME = "display_name";
    public static final String DISPLAY_AVATAR = "display_avatar";
    public static final String MY_NAME = "my_name";
    public static final String MY_AVATAR = "my_avatar";
    public static final String MY_NAME_IN_DISCUSSION = "my_name_in_discussion";
    public static final String MY_AVATAR_IN_DISCUSSION = "my_avatar_in_discussion";
    public static final String MY_SOURCE_ID = "my_source_id";
    public static final String MY_SOURCE_DOMAIN = "my_source_domain";
    public static final String ACTION_ID = "action_id";
    public static final String ACTION_TIME = "action_time";

    /**
     * Shared by every message in the process; while it is null, isFromSelf, isSelf and
     * getChatTarget use their built-in fallbacks.
     */
    private static IMessageServiceProvider sIMessageServiceProvider;

    @Expose
    @SerializedName("delivery_id")
    public String deliveryId;

    /**
     * Stays 0 when delivery_time is missing or unreadable, because getLong returns 0 in those
     * cases.
     */
    @Expose
    @SerializedName("delivery_time")
    public long deliveryTime;

    @Expose
    @SerializedName("from")
    public String from;

    /**
     * When this is null, toConvention leaves from_type out instead of writing null; the same holds
     * for mToType and to_type.
     */
    @Expose
    @SerializedName("from_type")
    public ParticipantType mFromType;

    @Expose
    @SerializedName("from_domain")
    public String mFromDomain;

    @Expose
    @SerializedName("to")
    public String to;

    @Expose
    @SerializedName("to_type")
    public ParticipantType mToType;

    @Expose
    @SerializedName("to_domain")
    public String mToDomain;

    /**
     * Display and badge fields. The names, avatars and source identity come from the body through
     * initChatTypeMessageValue, and the badge fields are set here only by Builder.assemble.
     * toConvention does not write any of them itself, so they go out only if a subclass's
     * getChatBody adds them.
     */
    @Expose
    public String mMyName;

    @Expose
    public String mMyAvatar;

    @Expose
    public String mDisplayName;

    @Expose
    public String mDisplayAvatar;

    @Expose
    public String mMyNameInDiscussion;

    @Expose
    public String mMyAvatarInDiscussion;

    @Expose
    public String mySourceId;

    @Expose
    public String mySourceDomain;

    @Expose
    public String mMyBadgeId;

    @Expose
    public String mMyBadgeIcon;

    @Expose
    public String mMyBadgeAvatar;

    /**
     * initChatTypeMessageValue sets RECEIVER, and assemble replaces the value only when its
     * builder value is non-null.
     */
    @Expose
    public ChatSendType chatSendType;

    /**
     * assemble overwrites this only when the builder was given a status, so an earlier status
     * survives a builder that left it null.
     */
    @Expose
    public ChatStatus chatStatus;

    /**
     * Id of the bot action this message answers (action messages replace the message they act on).
     */
    @Expose
    public String actionId;

    /**
     * Time of the action this message carries (with actionId): the acted-on message takes it as its
     * delivery time when the action overrides it.
     */
    @Expose
    public long actionTime;

    /**
     * When this message was last refreshed on the device; actions older than this are stale.
     */
    public long refreshTime;

    /**
     * The raw JSON map the message was parsed from, kept for types that re-read it.
     */
    public transient Map<String, Object> originalRawMessageData;

    /**
     * Replaces the provider for all messages at once; passing null restores the built-in
     * fallbacks.
     */
    public static void setIMessageDataProvider(IMessageServiceProvider iMessageServiceProvider) {
        sIMessageServiceProvider = iMessageServiceProvider;
    }

    /**
     * Null until setIMessageDataProvider has been given a provider.
     */
    @Nullable
    public static IMessageServiceProvider getIMessageDataProvider() {
        return sIMessageServiceProvider;
    }

    /**
     * Frame type 6 for this class and for any subclass that does not override it.
     */
    @Override
    public int getMsgType() {
        return POST;
    }

    /**
     * The body sent under "body"; chat messages fill it with their content.
     */
    public abstract Map<String, Object> getChatBody();

    /**
     * Reads the envelope keys of a post from the server JSON (as Gson decodes it into a Map).
     */
    public void initPostTypeMessageValue(Map<String, Object> json) {
        // Every envelope field is assigned, so a key missing from json resets that field to null
        // or 0, whatever it held before.
        deliveryId = getString(json, DELIVERY_ID);
        deliveryTime = getLong(json, DELIVERY_TIME);
        from = getString(json, FROM);
        // The type strings go through ParticipantType.toParticipantType; toConvention turns them
        // back with stringValue.
        mFromType = ParticipantType.toParticipantType(getString(json, FROM_TYPE));
        mFromDomain = getString(json, FROM_DOMAIN);
        to = getString(json, TO);
        mToType = ParticipantType.toParticipantType(getString(json, TO_TYPE));
        mToDomain = getString(json, TO_DOMAIN);
        // The action fields change only when action_id is present as a key, so without it any
        // actionId already set is kept. If the key is present but null, actionId becomes null and
        // actionTime is still read.
        if (json.containsKey(ACTION_ID)) {
            actionId = getString(json, ACTION_ID);
            actionTime = getLong(json, ACTION_TIME);
        }
    }

    /**
     * Reads the sender's display info that a body carries (names and avatars shown for the sender,
     * its source identity); the message counts as received.
     */
    public void initChatTypeMessageValue(Map<String, Object> body) {
        // A null body leaves chatSendType and every display field as they were.
        if (null == body) {
            return;
        }
        // Reading from a body always marks the message as received, even when the sender is this
        // user; isFromSelf answers that separately.
        chatSendType = ChatSendType.RECEIVER;
        mMyName = getString(body, MY_NAME);
        mMyAvatar = getString(body, MY_AVATAR);
        mDisplayName = getString(body, DISPLAY_NAME);
        mDisplayAvatar = getString(body, DISPLAY_AVATAR);
        mMyNameInDiscussion = getString(body, MY_NAME_IN_DISCUSSION);
        mMyAvatarInDiscussion = getString(body, MY_AVATAR_IN_DISCUSSION);
        mySourceId = getString(body, MY_SOURCE_ID);
        mySourceDomain = getString(body, MY_SOURCE_DOMAIN);
    }

    /**
     * The envelope written back in the same keys initPostTypeMessageValue reads, with the body
     * under "body".
     */
    @Override
    public Map<String, Object> toConvention() {
        // A new map on each call. A null id, sender, receiver or domain is stored as a null entry,
        // while unset types, an empty actionId and a null body are left out entirely.
        Map<String, Object> convention = new HashMap<>();
        convention.put(DELIVERY_ID, deliveryId);
        convention.put(DELIVERY_TIME, deliveryTime);
        convention.put(FROM, from);
        if (null != mFromType) {
            convention.put(FROM_TYPE, mFromType.stringValue());
        }
        convention.put(FROM_DOMAIN, mFromDomain);
        convention.put(TO, to);
        if (null != mToType) {
            convention.put(TO_TYPE, mToType.stringValue());
        }
        convention.put(TO_DOMAIN, mToDomain);
        // Written only for a non-empty actionId, so an empty string drops both action keys.
        if (!TextUtils.isEmpty(actionId)) {
            convention.put(ACTION_ID, actionId);
            convention.put(ACTION_TIME, actionTime);
        }
        // The subclass supplies the body; if it returns null, the body key is omitted.
        Map<String, Object> body = getChatBody();
        if (null != body) {
            convention.put(BODY, body);
        }
        return convention;
    }

    /**
     * 0 is neither 1 (AES) nor 6 (SM4), so posts go out as plain JSON unless a subclass overrides
     * this.
     */
    @Override
    public int encryptHandle() {
        return 0;
    }

    /**
     * The same non-empty test that toConvention uses to decide whether to write the action keys.
     */
    public boolean isActionMessage() {
        return !TextUtils.isEmpty(actionId);
    }

    /**
     * With a provider the answer is entirely the provider's. Otherwise the sender id and domain go
     * through isSelf and its LoginUserInfo fallback.
     */
    public boolean isFromSelf() {
        if (null != sIMessageServiceProvider) {
            return sIMessageServiceProvider.isFromSelf(this);
        }
        return isSelf(from, mFromDomain);
    }

    /**
     * Without a provider, only userId is compared with the logged-in user; domainId plays no part
     * in that fallback.
     */
    public boolean isSelf(String userId, String domainId) {
        if (null != sIMessageServiceProvider) {
            return sIMessageServiceProvider.isSelf(this, userId, domainId);
        }
        return LoginUserInfo.getInstance().isLoginUser(userId);
    }

    /**
     * A reply posted in a bing (urgent notice) room.
     */
    public boolean isBingReplyType() {
        return ParticipantType.Bing == mToType;
    }

    /**
     * Sender or receiver is a federation (cross-organisation) participant.
     */
    public boolean isContextFederation() {
        return isContextFederationUserChat() || isContextFederationDiscussionChat();
    }

    public boolean isContextFederationUserChat() {
        // && binds tighter than ||, so this is true when the receiver is a federation user, or
        // when the sender is one and the receiver is not a federation discussion. Example: a
        // message from a FederationUser to a FederationDiscussion gives false here, and
        // isContextFederationDiscussionChat gives true.
        return ParticipantType.FederationUser == mToType || ParticipantType.FederationUser == mFromType && ParticipantType.FederationDiscussion != mToType;
    }

    public boolean isContextFederationDiscussionChat() {
        return ParticipantType.FederationDiscussion == mToType;
    }

    /**
     * Matches only a plain Discussion receiver; a federation discussion is reported by
     * isContextFederationDiscussionChat instead.
     */
    public boolean isContextW6sDiscussionChat() {
        return ParticipantType.Discussion == mToType;
    }

    /** An app (service account) is the sender or the receiver: the message belongs to an app chat. */
    public boolean isContextW6sAppChat() {
        return ParticipantType.App == mFromType || ParticipantType.App == mToType;
    }

    /**
     * The chat (session) this message belongs to: the discussion for group messages, otherwise
     * the other party.
     */
    public UserHandleBasic getChatTarget() {
        // The provider decides when one is set; otherwise BasicMsgHelper computes the default
        // target from this message.
        if (null != sIMessageServiceProvider) {
            return sIMessageServiceProvider.getChatTarget(this);
        }
        return BasicMsgHelper.getW6sDefaultChatTarget(this);
    }

    public String getContextChatId() {
        return getChatTarget().userId;
    }

    /**
     * Returns an empty string rather than null when the receiver is not a plain Discussion, and
     * that includes a federation discussion.
     */
    public String getDiscussionId() { return ParticipantType.Discussion == mToType ? to : ""; }

    /**
     * The chat this message belongs to as a participant: getChatTarget() with its type (the
     * receiver's type when the target is the receiver, otherwise the sender's).
     */
    public Participant getContextParticipant() {
        UserHandleBasic target = getChatTarget();
        // The type depends on which side the target is. If its userId equals to, the receiver's
        // type is used; otherwise the sender's is. Example: for a message from A whose target is
        // A, the result is A with mFromType. A null target userId also falls to mFromType.
        ParticipantType type = null != target.userId && target.userId.equals(to) ? mToType : mFromType;
        return new Participant(target.userId, target.domainId, type);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Turns any non-null value into text. Gson gives JSON numbers as Double, so whole numbers lose
     * their fraction: 1.6e12 gives "1600000000000", 12.5 gives "12.5" and true gives "true". NaN
     * fails the floor test and prints "NaN".
     */
    public static String getString(Map json, String key) {
        if (null == json) {
            return null;
        }
        Object value = json.get(key);
        if (null == value) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        // Only whole, finite doubles go through longValue, so 3.0 gives "3" rather than "3.0".
        if (value instanceof Double && ((Double) value) == Math.floor((Double) value) && !Double.isInfinite((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    /**
     * Numbers come out of Gson as Double; strings are parsed. Missing or unreadable values give 0.
     */
    public static long getLong(Map json, String key) {
        if (null == json) {
            return 0;
        }
        Object value = json.get(key);
        // Fractions are cut toward zero: 12.9 gives 12 and -1.5 gives -1.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Strings go through parseDouble, so "1.6e12" gives 1600000000000 and "42.7" gives 42. An
        // empty or non-numeric string gives 0.
        if (value instanceof String) {
            try {
                return (long) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * The long is narrowed by an int cast, so a value outside the int range wraps: 4294967297
     * gives 1.
     */
    public static int getInt(Map json, String key) {
        return (int) getLong(json, key);
    }

    /**
     * Same coercion as getLong but without truncation; a missing, null, boolean or unparseable
     * value gives 0.
     */
    public static double getDouble(Map json, String key) {
        if (null == json) {
            return 0;
        }
        Object value = json.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * true for Boolean true, "true" (any case), "1" and the number 1.
     */
    public static boolean getBoolean(Map json, String key) {
        if (null == json) {
            return false;
        }
        Object value = json.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // A number counts only when its int part is 1, so 1.9 is true and 2 is false. Any other
        // string or type gives false.
        if (value instanceof Number) {
            return 1 == ((Number) value).intValue();
        }
        if (value instanceof String) {
            return "true".equalsIgnoreCase((String) value) || "1".equals(value);
        }
        return false;
    }

    /**
     * Always returns a new list, never null. Null items are skipped and the rest are turned into
     * text with String.valueOf, so a Gson number 3 becomes "3.0". A missing key or a non-list
     * value gives an empty list.
     */
    public static List<String> getStringList(Map json, String key) {
        List<String> result = new ArrayList<>();
        if (null == json) {
            return result;
        }
        Object value = json.get(key);
        if (value instanceof List) {
            for (Object item : (List) value) {
                if (null != item) {
                    result.add(String.valueOf(item));
                }
            }
        }
        return result;
    }

    /**
     * Fills the envelope of a message; subclasses' builders add their own fields.
     */
    @SuppressWarnings("unchecked")
    public static abstract class Builder<T extends Builder<T>> {

        protected String mDeliveryId;
        /**
         * -1 means no delivery time was given; assemble checks for it so the message's own time
         * can be kept.
         */
        protected long mDeliveryTime = -1;
        protected String mFrom;
        protected String mFromDomainId;
        protected ParticipantType mFromType;
        protected String mTo;
        protected String mToDomainId;
        protected ParticipantType mToType;
        protected String mDisplayName;
        protected String mDisplayAvatar;
        protected String mMyName;
        protected String mMyAvatar;
        protected String mMyBadgeId;
        protected String mMyBadgeIcon;
        protected String mMyBadgeAvatar;
        protected String mMySourceId;
        protected String mMySourceDomain;
        protected ChatSendType mChatSendType;
        protected ChatStatus mChatStatus;

        /**
         * Each setter stores its value unchecked and returns this as T, so chained calls keep the
         * subclass builder's type.
         */
        public T setDeliveryId(String deliveryId) {
            mDeliveryId = deliveryId;
            return (T) this;
        }

        public T setDeliveryTime(long deliveryTime) {
            mDeliveryTime = deliveryTime;
            return (T) this;
        }

        public T setFrom(String from) {
            mFrom = from;
            return (T) this;
        }

        public T setFromDomainId(String fromDomainId) {
            mFromDomainId = fromDomainId;
            return (T) this;
        }

        public T setFromType(ParticipantType fromType) {
            mFromType = fromType;
            return (T) this;
        }

        public T setTo(String to) {
            mTo = to;
            return (T) this;
        }

        public T setToDomainId(String toDomainId) {
            mToDomainId = toDomainId;
            return (T) this;
        }

        public T setToType(ParticipantType toType) {
            mToType = toType;
            return (T) this;
        }

        public T setDisplayName(String displayName) {
            mDisplayName = displayName;
            return (T) this;
        }

        public T setDisplayAvatar(String displayAvatar) {
            mDisplayAvatar = displayAvatar;
            return (T) this;
        }

        public T setMyName(String myName) {
            mMyName = myName;
            return (T) this;
        }

        public T setMyAvatar(String myAvatar) {
            mMyAvatar = myAvatar;
            return (T) this;
        }

        public T setMyBadgeId(String myBadgeId) {
            mMyBadgeId = myBadgeId;
            return (T) this;
        }

        public T setMyBadgeIcon(String myBadgeIcon) {
            mMyBadgeIcon = myBadgeIcon;
            return (T) this;
        }

        public T setMyBadgeAvatar(String myBadgeAvatar) {
            mMyBadgeAvatar = myBadgeAvatar;
            return (T) this;
        }

        public T setMySourceId(String mySourceId) {
            mMySourceId = mySourceId;
            return (T) this;
        }

        public T setMySourceDomain(String mySourceDomain) {
            mMySourceDomain = mySourceDomain;
            return (T) this;
        }

        public T setChatSendType(ChatSendType chatSendType) {
            mChatSendType = chatSendType;
            return (T) this;
        }

        public T setChatStatus(ChatStatus chatStatus) {
            mChatStatus = chatStatus;
            return (T) this;
        }

        /**
         * Copies the envelope into the message. A builder that was given no delivery id or time
         * keeps the message's own (constructors set a fresh id and the current time).
         */
        protected void assemble(PostTypeMessage message) {
            // A null builder id keeps whatever id the message already had.
            if (null != mDeliveryId) {
                message.deliveryId = mDeliveryId;
            }
            // A time set on the builder always wins. With none set (-1) the message keeps its own
            // time, unless that time is 0; then it becomes -1, not 0.
            if (-1 != mDeliveryTime || 0 == message.deliveryTime) {
                message.deliveryTime = mDeliveryTime;
            }
            // From here on every field is copied without a check, so a builder value left null
            // clears what the message held.
            message.from = mFrom;
            message.mFromDomain = mFromDomainId;
            message.mFromType = mFromType;
            message.to = mTo;
            message.mToDomain = mToDomainId;
            message.mToType = mToType;
            message.mDisplayName = mDisplayName;
            message.mDisplayAvatar = mDisplayAvatar;
            message.mMyName = mMyName;
            message.mMyAvatar = mMyAvatar;
            message.mMyBadgeId = mMyBadgeId;
            message.mMyBadgeIcon = mMyBadgeIcon;
            message.mMyBadgeAvatar = mMyBadgeAvatar;
            message.mySourceId = mMySourceId;
            message.mySourceDomain = mMySourceDomain;
            // Only these two are guarded, so an existing send type and status survive a builder
            // that did not set them.
            if (null != mChatSendType) {
                message.chatSendType = mChatSendType;
            }
            if (null != mChatStatus) {
                message.chatStatus = mChatStatus;
            }
        }
    }
}
