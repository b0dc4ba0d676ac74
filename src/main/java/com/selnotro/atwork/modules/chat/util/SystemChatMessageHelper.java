package com.selnotro.atwork.modules.chat.util;

import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;

/**
 * Makes the grey notice lines (system chat messages) that events other than chat messages leave in
 * a chat.
 */
public class SystemChatMessageHelper {

    /** SystemChatMessage.type of a voip notice line ("某某发起了语音聊天", "视频聊天已结束"...). */
    public static final int TYPE_VOIP = 13;

    /**
     * The notice line of a discussion's voip meeting event, shown in that discussion's chat (the
     * meeting info's id) at the event's time, as the login user's own line.
     */
    public static SystemChatMessage createMessageByVoipNoticeMessage(String content, String loginUserId, VoipPostMessage voipPostMessage) {
        String discussionId = null == voipPostMessage.mMeetingInfo ? null : voipPostMessage.mMeetingInfo.mId;
        SystemChatMessage message = new SystemChatMessage(TYPE_VOIP, content, loginUserId, discussionId,
                voipPostMessage.mToDomain, voipPostMessage.mToDomain);
        message.mFromType = ParticipantType.User;
        message.mToType = ParticipantType.Discussion;
        if (0 < voipPostMessage.deliveryTime) {
            message.deliveryTime = voipPostMessage.deliveryTime;
        }
        message.originalMessage = voipPostMessage;
        return message;
    }
}
