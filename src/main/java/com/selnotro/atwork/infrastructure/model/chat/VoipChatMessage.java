package com.selnotro.atwork.infrastructure.model.chat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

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

    /**
     * The call record of a voip event in the one-to-one chat with [from] (the meeting's peer), to
     * the login user, at the event's time.
     */
    public static VoipChatMessage newVoipChatMessage(Context context, String hint, UserHandleInfo from, VoipMeetingStatus meetingStatus, VoipPostMessage voipPostMessage) {
        VoipChatMessage message = new VoipChatMessage();
        message.content = hint;
        message.meetingStatus = meetingStatus;
        message.mBodyType = BodyType.Voip;
        message.from = from.userId;
        message.mFromDomain = from.domainId;
        message.mFromType = ParticipantType.User;
        message.to = LoginUserInfo.getInstance().getLoginUserId(context);
        message.mToDomain = LoginUserInfo.getInstance().getLoginUserDomainId(context);
        message.mToType = ParticipantType.User;
        if (0 < voipPostMessage.deliveryTime) {
            message.deliveryTime = voipPostMessage.deliveryTime;
        }
        return message;
    }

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
