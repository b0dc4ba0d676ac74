package com.selnotro.atwork.infrastructure.model.chat;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The record of a voice call in a chat, made on the device when the call ends: the hint ("通话时长
 * 01:02", "已取消"...) and whether the call was talked (SUCCESS) or not connected (FAILED).
 */
public class VoipChatMessage extends ChatPostMessage {

    public static final String CONTENT = "content";
    public static final String STATUS = "status";

    @Expose
    public String content;

    @Expose
    public VoipMeetingStatus meetingStatus = VoipMeetingStatus.FAILED;

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(CONTENT, content);
        body.put(STATUS, null == meetingStatus ? VoipMeetingStatus.FAILED.name() : meetingStatus.name());
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.Voip;
    }

    @Override
    public String getSessionShowTitle() {
        return null == content ? "" : content;
    }

    @Override
    public String getSearchAbleString() {
        return "";
    }
}
