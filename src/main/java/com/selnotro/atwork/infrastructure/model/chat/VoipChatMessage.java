package com.selnotro.atwork.infrastructure.model.chat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingStatus;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The record of a call shown in its chat ("call duration 01:20", "cancelled"...), made on the
 * device from a voip event.
 */
public class VoipChatMessage extends ChatPostMessage {

    public static final String CONTENT = "content";
    public static final String STATUS = "status";
    public static final String VOIP_TYPE = "voip_type";
    public static final String MEETING_ID = "meeting_id";

    @Expose
    public String content;

    @Expose
    public VoipMeetingStatus status = VoipMeetingStatus.FAILED;

    @Expose
    public VoipType voipType = VoipType.VOICE;

    @Expose
    public String meetingId;

    public VoipChatMessage() {
        mBodyType = BodyType.Voip;
    }

    /**
     * A record from fromUserInfo (the other party of a one-to-one call, or the discussion of a
     * group call) to this user, at the time of the event.
     */
    public static VoipChatMessage newVoipChatMessage(Context context, String hint, UserHandleInfo fromUserInfo, VoipMeetingStatus meetingStatus, VoipPostMessage voipPostMessage) {
        VoipChatMessage message = new VoipChatMessage();
        message.deliveryId = UUID.randomUUID().toString();
        message.deliveryTime = 0 < voipPostMessage.deliveryTime ? voipPostMessage.deliveryTime : System.currentTimeMillis();
        message.content = hint;
        message.status = meetingStatus;
        message.meetingId = voipPostMessage.mMeetingId;
        if (null != voipPostMessage.mGateWay && null != voipPostMessage.mGateWay.mVoipType) {
            message.voipType = voipPostMessage.mGateWay.mVoipType;
        }

        message.from = fromUserInfo.userId;
        message.mFromDomain = fromUserInfo.domainId;
        message.mMyName = fromUserInfo.mShowName;
        message.mMyAvatar = fromUserInfo.mAvatar;
        boolean discussion = null != voipPostMessage.mMeetingInfo && MeetingInfo.Type.DISCUSSION == voipPostMessage.mMeetingInfo.mType;
        if (discussion) {
            message.mFromType = ParticipantType.Discussion;
            message.to = voipPostMessage.mMeetingInfo.mId;
            message.mToDomain = fromUserInfo.domainId;
            message.mToType = ParticipantType.Discussion;
        } else {
            message.mFromType = ParticipantType.User;
            message.to = LoginUserInfo.getInstance().getLoginUserId(context);
            message.mToDomain = LoginUserInfo.getInstance().getLoginUserDomainId(context);
            message.mToType = ParticipantType.User;
        }
        message.chatSendType = ChatSendType.RECEIVER;
        message.chatStatus = ChatStatus.Sended;
        return message;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(CONTENT, content);
        body.put(STATUS, null == status ? null : status.name());
        body.put(VOIP_TYPE, null == voipType ? null : voipType.name());
        body.put(MEETING_ID, meetingId);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.Voip;
    }

    @Override
    public String getSessionShowTitle() {
        return (VoipType.VIDEO == voipType ? "[视频通话] " : "[语音通话] ") + (null == content ? "" : content);
    }

    @Override
    public String getSearchAbleString() {
        return "";
    }
}
