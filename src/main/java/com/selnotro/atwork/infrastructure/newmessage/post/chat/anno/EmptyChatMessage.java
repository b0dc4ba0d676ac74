/*
 * Defines a chat post message with no body, chat type, title or search text, which reports that it
 * needs neither notification nor counting. Instances are made through its Builder.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.anno;

import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.Map;

public class EmptyChatMessage extends ChatPostMessage {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends ChatPostMessage.Builder<Builder> {

        @Override
        protected BodyType getBodyType() {
            // Null body type, matching getChatBody below, which also returns null.
            return null;
        }

        public EmptyChatMessage build() {
            EmptyChatMessage chatMessage = new EmptyChatMessage();
            // Passes the new instance to the parent builder's assemble step before returning it.
            super.assemble(chatMessage);
            return chatMessage;
        }
    }


    @Override
    public ChatType getChatType() {
        return null;
    }

    @Override
    public boolean needNotify() {
        return false;
    }

    @Override
    public boolean needCount() {
        return false;
    }

    @Override
    public String getSearchAbleString() {
        return null;
    }

    @Override
    public String getSessionShowTitle() {
        return null;
    }

    @Override
    public Map<String, Object> getChatBody() {
        return null;
    }
}
