/*
 * Typing notice frame (type 9) carrying three participant triples, for sender, receiver and
 * conversation, each an id, a domain and a ParticipantType. It is not a post, so it has no
 * delivery id, body or convention map. Its Builder writes straight into one message that it
 * creates up front.
 */
package com.selnotro.atwork.infrastructure.newmessage;

import com.selnotro.atwork.infrastructure.newmessage.message.Message;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;

/**
 * "Someone is typing" notice: sender, receiver and the conversation it happens in.
 */
public class UserTypingMessage extends Message {

    public String from;
    public String fromDomainId;
    public ParticipantType fromType;

    public String to;
    public String toDomainId;
    public ParticipantType toType;

    public String conversationId;
    public String conversationDomainId;
    public ParticipantType conversationType;

    @Override
    public int getMsgType() {
        return USER_TYPING;
    }

    /**
     * Each call starts a fresh builder holding a fresh message.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The builder owns one message from the start and build returns that same instance.
         * Setters called after build, or a second build, therefore change or return the object
         * already handed out.
         */
        private final UserTypingMessage mMessage = new UserTypingMessage();

        public Builder setFrom(String from) {
            mMessage.from = from;
            return this;
        }

        public Builder setFromDomainId(String fromDomainId) {
            mMessage.fromDomainId = fromDomainId;
            return this;
        }

        public Builder setFromType(ParticipantType fromType) {
            mMessage.fromType = fromType;
            return this;
        }

        public Builder setTo(String to) {
            mMessage.to = to;
            return this;
        }

        public Builder setToDomainId(String toDomainId) {
            mMessage.toDomainId = toDomainId;
            return this;
        }

        public Builder setToType(ParticipantType toType) {
            mMessage.toType = toType;
            return this;
        }

        public Builder setConversationId(String conversationId) {
            mMessage.conversationId = conversationId;
            return this;
        }

        public Builder setConversationDomainId(String conversationDomainId) {
            mMessage.conversationDomainId = conversationDomainId;
            return this;
        }

        public Builder sethConversationType(ParticipantType conversationType) {
            mMessage.conversationType = conversationType;
            return this;
        }

        public UserTypingMessage build() {
            return mMessage;
        }
    }
}
