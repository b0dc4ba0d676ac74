/*
 * A variant of the meeting template message that reuses MeetingTemplateMessage's metadata parsing,
 * body output and builder. It changes only the body type to TemplateWorkplusMeet and the chat type
 * to TEMPLATE_WORKPLUS_MEET. Messages come either from a JSON map through
 * getTemplateMessageFromJson or from newBuilder().
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.template;

import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.Map;

public class MeetTemplateMessage extends MeetingTemplateMessage {

    
    
    /**
     * Creates the subclass first, so the inherited parseChatBody fills the meeting fields while
     * the object keeps this type and its chat type.
     */
    public static MeetTemplateMessage getTemplateMessageFromJson(Map<String, Object> meetTemplateMessage) {
        MeetTemplateMessage templateMessage = new MeetTemplateMessage();
        templateMessage.parseChatBody(meetTemplateMessage);

        return templateMessage;
    }

    @Override
    public void initPostTypeMessageValue(Map<String, Object> postMap) {
        super.initPostTypeMessageValue(postMap);

        // Runs after the parent has set TemplateMeeting, so this assignment must stay after the
        // super call to take effect.
        mBodyType = BodyType.TemplateWorkplusMeet;
    }

    @Override
    public ChatPostMessage.ChatType getChatType() {
        return ChatPostMessage.ChatType.TEMPLATE_WORKPLUS_MEET;
    }


    public static MeetTemplateMessage.Builder newBuilder() {
        return new MeetTemplateMessage.Builder();
    }

    public static class Builder extends MeetingTemplateMessage.Builder {

        @Override
        protected BodyType getBodyType() {
            return BodyType.TemplateWorkplusMeet;
        }


        @Override
        public MeetTemplateMessage build() {
            // Creates the subclass here so that the inherited assemble copies the builder's values
            // onto a MeetTemplateMessage.
            MeetTemplateMessage message = new MeetTemplateMessage();
            assemble(message);
            return message;
        }


    }


}
