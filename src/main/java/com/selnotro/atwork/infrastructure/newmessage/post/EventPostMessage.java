package com.selnotro.atwork.infrastructure.newmessage.post;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;

/**
 * An event about earlier messages (for example recalling them) within one conversation.
 */
public abstract class EventPostMessage extends PostTypeMessage {

    @Expose
    public String conversationId;

    @Expose
    public String conversationDomain;

    @Expose
    public ParticipantType conversationType;
}
