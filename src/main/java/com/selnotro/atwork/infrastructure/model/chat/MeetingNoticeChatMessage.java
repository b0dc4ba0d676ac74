/*
 * Models a meeting notice chat message whose body map carries the notice text and the meeting id
 * under the CONTENT and MEETING_ID keys. The same text serves as both the session title and the
 * searchable string.
 */
package com.selnotro.atwork.infrastructure.model.chat;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A meeting notice in a chat (a meeting was started, invited to or ended). Body: "content" (the
 * notice text), "meeting_id".
 */
public class MeetingNoticeChatMessage extends ChatPostMessage {

    /**
     * Key names for the body map, used by getChatBody.
     */
    public static final String CONTENT = "content";
    public static final String MEETING_ID = "meeting_id";

    @Expose
    public String content;

    @Expose
    public String meetingId;

    public MeetingNoticeChatMessage() {
        mBodyType = BodyType.MeetingNotice;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(CONTENT, content);
        body.put(MEETING_ID, meetingId);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.MeetingNotice;
    }

    @Override
    public String getSessionShowTitle() {
        // A null content gives an empty string, so callers never get null here;
        // getSearchAbleString follows the same rule.
        return null == content ? "" : content;
    }

    @Override
    public String getSearchAbleString() {
        return null == content ? "" : content;
    }
}
