package com.selnotro.atwork.infrastructure.model.chat;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A notice of the meeting helper in its chat (a meeting was booked, starts soon, was cancelled),
 * opening the meeting when tapped. Body: "meeting_id", "content".
 */
public class MeetingNoticeChatMessage extends ChatPostMessage {

    @Expose
    public String meetingId;

    @Expose
    public String content;

    public MeetingNoticeChatMessage() {
        mBodyType = BodyType.MeetingNotice;
    }

    public static MeetingNoticeChatMessage getMeetingNoticeChatMessageFromJson(Map<String, Object> json) {
        MeetingNoticeChatMessage message = new MeetingNoticeChatMessage();
        message.initPostTypeMessageValue(json);
        Object body = json.get(BODY);
        if (body instanceof Map) {
            Map<String, Object> bodyMap = (Map<String, Object>) body;
            message.initChatTypeMessageValue(bodyMap);
            message.meetingId = getString(bodyMap, "meeting_id");
            message.content = getString(bodyMap, "content");
        }
        return message;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("meeting_id", meetingId);
        body.put("content", content);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.MeetingNotice;
    }

    @Override
    public String getSessionShowTitle() {
        return null == content ? "" : content;
    }

    @Override
    public String getSearchAbleString() {
        return null == content ? "" : content;
    }
}
