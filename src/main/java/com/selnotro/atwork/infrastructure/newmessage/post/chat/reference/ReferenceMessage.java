/*
 * Builds and reads a quoted reply: a reply text paired with the earlier chat message it quotes,
 * which travels as that message's full post map under the body's "reference" key. Parsing reads
 * the envelope, then the chat fields of the body, then the reply and the reference. The nested map
 * is turned back into a message through the shared converter. Writing goes the other way and nests
 * the quoted message's convention map into the body. The builder sets the same two fields after
 * the inherited assembly.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.reference;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A reply that quotes an earlier message. Body: "reply" (the text) and "reference" (the quoted
 * message in its full post form).
 */
public class ReferenceMessage extends ChatPostMessage {

    public static final String REPLY = "reply";
    public static final String REFERENCE = "reference";

    /**
     * The reply text; a null reply shows as an empty session title and an empty search string.
     */
    @Expose
    public String reply;

    /**
     * Stays null when the body has no reference, or when the reference does not convert to a chat
     * post.
     */
    @Expose
    public ChatPostMessage referencingChatMessage;

    public ReferenceMessage() {
        // Matches the body type that the Builder reports, so parsed and built quotes carry the
        // same type.
        mBodyType = BodyType.Quoted;
    }

    public static ReferenceMessage getReferenceMessageFromJson(Map<String, Object> json) {
        ReferenceMessage message = new ReferenceMessage();
        message.initPostTypeMessageValue(json);
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        message.initChatTypeMessageValue(body);
        message.reply = getString(body, REPLY);
        Object reference = body.get(REFERENCE);
        // Only a nested map is converted; anything else, or a converted message that is not a chat
        // post, leaves referencingChatMessage null instead of failing.
        if (reference instanceof Map) {
            PostTypeMessage referenced = MessageCovertUtil.covertJsonMapToMessage((Map<String, Object>) reference);
            if (referenced instanceof ChatPostMessage) {
                message.referencingChatMessage = (ChatPostMessage) referenced;
            }
        }
        return message;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(REPLY, reply);
        if (null != referencingChatMessage) {
            // The full convention form is nested so that the parser can convert it back into a
            // message on the receiving side.
            body.put(REFERENCE, referencingChatMessage.toConvention());
        }
        // The shared chat fields are added after the reply keys.
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.QUOTED;
    }

    @Override
    public String getSessionShowTitle() {
        return null == reply ? "" : reply;
    }

    @Override
    public String getSearchAbleString() {
        return null == reply ? "" : reply;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends ChatPostMessage.Builder<Builder> {
        private String mReply;
        private ChatPostMessage mReferencingMessage;

        public Builder setReply(String reply) {
            mReply = reply;
            return this;
        }

        public Builder setReferencingMessage(ChatPostMessage referencingMessage) {
            mReferencingMessage = referencingMessage;
            return this;
        }

        @Override
        protected BodyType getBodyType() {
            return BodyType.Quoted;
        }

        public ReferenceMessage build() {
            ReferenceMessage message = new ReferenceMessage();
            // Inherited fields are assembled first, then the reply and the quoted message are set
            // on top.
            assemble(message);
            message.reply = mReply;
            message.referencingChatMessage = mReferencingMessage;
            return message;
        }
    }
}
