/*
 * Represents an event that recalls earlier messages by their delivery ids, and converts it to and
 * from a post map. readUndo reads received events, marks them as received and takes the
 * conversation from the body's nested map. Outgoing events come from newUndoEventMessage through
 * fill, which makes the receiver and the conversation the same chat and marks the event as
 * sending, or from the Builder. getChatBody writes the ids, time and conversation back, and
 * toConvention tags the map with the undo body type.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.event;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.EventPostMessage;

import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Recalls (undoes) earlier messages. Body: "ids" (the recalled delivery ids), "undo_time" and the
 * "conversation" they were in.
 */
public class UndoEventMessage extends EventPostMessage {

    public static final String IDS = "ids";
    public static final String UNDO_TIME = "undo_time";
    public static final String CONVERSATION = "conversation";

    /**
     * The delivery ids of the recalled messages; the constructor, readUndo and fill each leave a
     * non-null list.
     */
    @Expose
    public List<String> mEnvIds = new ArrayList<>();

    /**
     * fill sets it to the current time in milliseconds; parsing takes it from the body, and the
     * builder leaves 0 unless it is set.
     */
    @Expose
    public long undoTime;

    public UndoEventMessage() {
        // Each new event gets its own random delivery id and the current time; these identify the
        // undo event itself, not the messages listed in mEnvIds.
        deliveryId = UUID.randomUUID().toString();
        deliveryTime = System.currentTimeMillis();
    }

    /**
     * Whether this event recalls the message with the given delivery id.
     */
    public boolean isMsgUndo(String deliveryId) {
        // The null check means a null id never counts as recalled, even if the list holds a null.
        return null != deliveryId && mEnvIds.contains(deliveryId);
    }

    public static UndoEventMessage getUndoEventMessageFromJson(Map<String, Object> json) {
        UndoEventMessage message = new UndoEventMessage();
        message.readUndo(json);
        return message;
    }

    protected void readUndo(Map<String, Object> json) {
        initPostTypeMessageValue(json);
        // Any parsed undo counts as received, whoever sent it.
        chatSendType = ChatSendType.RECEIVER;
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        // Copied into a new ArrayList so the event owns a list it can change.
        mEnvIds = new ArrayList<>(getStringList(body, IDS));
        undoTime = getLong(body, UNDO_TIME);
        // A missing body or a non-map conversation leaves the conversation fields as they were
        // after the envelope was read.
        Object conversation = null == body ? null : body.get(CONVERSATION);
        if (conversation instanceof Map) {
            Map<String, Object> conv = (Map<String, Object>) conversation;
            conversationId = getString(conv, "id");
            conversationDomain = getString(conv, "domain_id");
            conversationType = ParticipantType.toParticipantType(getString(conv, "type"));
        }
    }

    @Override
    public Map<String, Object> toConvention() {
        Map<String, Object> convention = super.toConvention();
        // The body type is set after the inherited conversion, so this map carries the undo tag.
        convention.put(BODY_TYPE, MessageCovertUtil.BODY_TYPE_UNDO);
        return convention;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(IDS, mEnvIds);
        body.put(UNDO_TIME, undoTime);
        Map<String, Object> conversation = new HashMap<>();
        conversation.put("id", conversationId);
        conversation.put("domain_id", conversationDomain);
        // The type key is left out when no conversation type is known.
        if (null != conversationType) {
            conversation.put("type", conversationType.stringValue());
        }
        body.put(CONVERSATION, conversation);
        return body;
    }

    /**
     * An event recalling deliveryId, sent by the logged-in user to the given chat.
     */
    public static UndoEventMessage newUndoEventMessage(Context context, String from, String fromDomain, String to, String toDomain,
                                                       ParticipantType toType, String deliveryId) {
        UndoEventMessage message = new UndoEventMessage();
        message.fill(from, fromDomain, to, toDomain, toType, deliveryId);
        return message;
    }

    protected void fill(String from, String fromDomain, String to, String toDomain, ParticipantType toType, String undoDeliveryId) {
        this.from = from;
        this.mFromDomain = fromDomain;
        this.mFromType = ParticipantType.User;
        this.to = to;
        this.mToDomain = toDomain;
        this.mToType = toType;
        // The receiver also becomes the conversation, because the recall is sent into the chat the
        // message was in.
        this.conversationId = to;
        this.conversationDomain = toDomain;
        this.conversationType = toType;
        this.chatSendType = ChatSendType.SENDER;
        this.chatStatus = ChatStatus.Sending;
        this.undoTime = System.currentTimeMillis();
        this.mEnvIds = new ArrayList<>();
        // An event built here always recalls exactly one delivery id.
        this.mEnvIds.add(undoDeliveryId);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends PostTypeMessage.Builder<Builder> {
        private String mUndoId;
        private long mUndoTime;
        private String mConversationId;
        private String mConversationDomain;
        private ParticipantType mConversationType;

        public Builder setUndoId(String undoId) {
            mUndoId = undoId;
            return this;
        }

        public Builder setUndoTime(long undoTime) {
            mUndoTime = undoTime;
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

        public UndoEventMessage build() {
            UndoEventMessage message = new UndoEventMessage();
            assemble(message);
            // The list made at construction starts empty, so a built event recalls zero or one id.
            if (null != mUndoId) {
                message.mEnvIds.add(mUndoId);
            }
            message.undoTime = mUndoTime;
            message.conversationId = mConversationId;
            message.conversationDomain = mConversationDomain;
            message.conversationType = mConversationType;
            return message;
        }
    }
}
