/*
 * Makes and reads acknowledgement posts. Acks the client sends are made by
 * createReadAckPostMessage or the Builder, and acks the server sends are parsed by
 * getAckPostMessageFromJson. getChatBody writes the same body keys the parser reads, with the
 * conversation nested under "id", "domain_id" and "type". toConvention marks the post with the ack
 * body type, so the post and its body stay in step. A Builder-made ack gets its conversation only
 * from its own setters, while createReadAckPostMessage takes it from the target.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.ack;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;

import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Acknowledges messages: READ when the user read them (sent by the client), WRITE when the server
 * stored them (received), or refused them when its "status" is not 0 (e.g. a post to a discussion
 * the sender is not in). Body: "type", "ids", "ack_time", optional "status", "begin_time"/"end_time"
 * and the "conversation" the ids belong to.
 */
public class AckPostMessage extends PostTypeMessage {

    /**
     * Body keys: getChatBody writes them and getAckPostMessageFromJson reads them under these same
     * names.
     */
    public static final String TYPE = "type";
    public static final String IDS = "ids";
    public static final String ACK_TIME = "ack_time";
    public static final String BEGIN_TIME = "begin_time";
    public static final String END_TIME = "end_time";
    public static final String CONVERSATION = "conversation";
    public static final String BING_FROM = "bing_from";

    public enum AckType {
        READ,
        WRITE
    }

    @Expose
    public AckType type = AckType.READ;

    @Expose
    public List<String> ackIds = new ArrayList<>();

    /**
     * In createReadAckPostMessage an ackTime of 0 is replaced by the current time, so a built read
     * ack always carries a real time.
     */
    @Expose
    public long ackTime;

    /** Not 0 when the server refused the posts (a WRITE ack): the error status. */
    public int status;

    @Expose
    public Long beginTime;

    @Expose
    public Long endTime;

    @Expose
    public String conversationId;

    @Expose
    public String conversationDomain;

    @Expose
    public ParticipantType conversationType;

    /**
     * The bing room the acknowledged replies belong to, for acks within a bing.
     */
    @Expose
    public String bingFrom;

    /**
     * Each new ack gets a random delivery id and the creation time, so two acks made here never
     * compare as the same delivery.
     */
    public AckPostMessage() {
        deliveryId = UUID.randomUUID().toString();
        deliveryTime = System.currentTimeMillis();
    }

    /**
     * A READ ack of ackIds from the logged-in user; ackTime 0 means now, bingFrom is the bing room
     * for replies read in a bing ("" otherwise).
     */
    public static AckPostMessage createReadAckPostMessage(List<String> ackIds, String from, ParticipantType fromType, String fromDomain,
                                                          String to, ParticipantType toType, String toDomain, long ackTime, String bingFrom) {
        AckPostMessage message = new AckPostMessage();
        message.type = AckType.READ;
        // The list is copied, so later changes to the caller's list do not alter the ack. A null
        // list becomes an empty one, so getChatBody still writes a list under "ids".
        message.ackIds = null == ackIds ? new ArrayList<>() : new ArrayList<>(ackIds);
        message.from = from;
        message.mFromType = fromType;
        message.mFromDomain = fromDomain;
        message.to = to;
        message.mToType = toType;
        message.mToDomain = toDomain;
        message.conversationId = to;
        message.conversationDomain = toDomain;
        message.conversationType = toType;
        // A value of 0 stands for now. For example, 0 becomes System.currentTimeMillis(), while
        // 1500 stays 1500.
        message.ackTime = 0 == ackTime ? System.currentTimeMillis() : ackTime;
        message.bingFrom = bingFrom;
        message.chatSendType = ChatSendType.SENDER;
        message.chatStatus = ChatStatus.Sending;
        return message;
    }

    public static AckPostMessage getAckPostMessageFromJson(Map<String, Object> json) {
        AckPostMessage message = new AckPostMessage();
        message.initPostTypeMessageValue(json);
        // A parsed ack came from the server, so it is marked as received whatever the envelope
        // said.
        message.chatSendType = ChatSendType.RECEIVER;
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        String type = getString(body, TYPE);
        // Any type other than "WRITE" (case-insensitive), including a missing one, is read as
        // READ.
        message.type = "WRITE".equalsIgnoreCase(type) ? AckType.WRITE : AckType.READ;
        message.ackIds = new ArrayList<>(getStringList(body, IDS));
        message.ackTime = getLong(body, ACK_TIME);
        message.status = getInt(body, "status");
        // beginTime and endTime stay null unless the body has the key, so getChatBody writes them
        // back only when they were present.
        if (null != body && body.containsKey(BEGIN_TIME)) {
            message.beginTime = getLong(body, BEGIN_TIME);
        }
        if (null != body && body.containsKey(END_TIME)) {
            message.endTime = getLong(body, END_TIME);
        }
        message.bingFrom = getString(body, BING_FROM);
        Object conversation = null == body ? null : body.get(CONVERSATION);
        // The conversation is read only when it is a map; otherwise conversationId,
        // conversationDomain and conversationType stay null.
        if (conversation instanceof Map) {
            Map<String, Object> conv = (Map<String, Object>) conversation;
            message.conversationId = getString(conv, "id");
            message.conversationDomain = getString(conv, "domain_id");
            message.conversationType = ParticipantType.toParticipantType(getString(conv, "type"));
        }
        return message;
    }

    @Override
    public Map<String, Object> toConvention() {
        Map<String, Object> convention = super.toConvention();
        // The body type comes from the conversion utility and not from a BodyType, since acks are
        // not chat messages.
        convention.put(BODY_TYPE, MessageCovertUtil.BODY_TYPE_ACK);
        return convention;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        // A null type is written as READ, the same default the parser uses.
        body.put(TYPE, null == type ? AckType.READ.name() : type.name());
        body.put(IDS, ackIds);
        body.put(ACK_TIME, ackTime);
        if (null != beginTime) {
            body.put(BEGIN_TIME, beginTime);
        }
        if (null != endTime) {
            body.put(END_TIME, endTime);
        }
        // A null or empty bingFrom is left out, so a read ack made with "" carries no "bing_from"
        // key.
        if (null != bingFrom && !bingFrom.isEmpty()) {
            body.put(BING_FROM, bingFrom);
        }
        // The conversation map is always written, even when id and domain are null; its "type" is
        // added only when conversationType is set.
        Map<String, Object> conversation = new HashMap<>();
        conversation.put("id", conversationId);
        conversation.put("domain_id", conversationDomain);
        if (null != conversationType) {
            conversation.put("type", conversationType.stringValue());
        }
        body.put(CONVERSATION, conversation);
        return body;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends PostTypeMessage.Builder<Builder> {
        private List<String> mAckIds;
        private long mAckTime;
        /**
         * The type defaults to READ. mBeginTime and mEndTime stay null unless their setters run,
         * and only then do they reach the body.
         */
        private AckType mType = AckType.READ;
        private Long mBeginTime;
        private Long mEndTime;
        private String mConversationId;
        private String mConversationDomain;
        private ParticipantType mConversationType;

        public Builder setAckIds(List<String> ackIds) {
            mAckIds = ackIds;
            return this;
        }

        public Builder setAckTime(long ackTime) {
            mAckTime = ackTime;
            return this;
        }

        public Builder setType(AckType type) {
            mType = type;
            return this;
        }

        public Builder setBeginTime(long beginTime) {
            mBeginTime = beginTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            mEndTime = endTime;
            return this;
        }

        public Builder setConversationId(String conversationId) {
            mConversationId = conversationId;
            return this;
        }

        public Builder setConversationDomain(String conversationDomain) {
            mConversationDomain = conversationDomain;
            return this;
        }

        public Builder setConversationType(ParticipantType conversationType) {
            mConversationType = conversationType;
            return this;
        }

        public AckPostMessage build() {
            AckPostMessage message = new AckPostMessage();
            // The parent builder fills the shared envelope first; the ack fields below are set
            // after it.
            assemble(message);
            // This follows the same copy-or-empty rule as createReadAckPostMessage, so callers may
            // reuse their list.
            message.ackIds = null == mAckIds ? new ArrayList<>() : new ArrayList<>(mAckIds);
            message.ackTime = mAckTime;
            message.type = mType;
            message.beginTime = mBeginTime;
            message.endTime = mEndTime;
            // Unlike createReadAckPostMessage, the builder does not copy the conversation from the
            // target; it stays null unless its setters were called.
            message.conversationId = mConversationId;
            message.conversationDomain = mConversationDomain;
            message.conversationType = mConversationType;
            return message;
        }
    }
}
