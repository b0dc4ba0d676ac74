package com.selnotro.atwork.infrastructure.utils.chat;

import com.selnotro.atwork.infrastructure.model.user.UserHandleBasic;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;

/**
 * Which chat a message belongs to and who sent it.
 */
public class BasicMsgHelper {

    /**
     * The chat of a message without federation rules: the group for group messages (discussion,
     * bing, meeting, room), otherwise the other party of the one-to-one chat.
     */
    public static UserHandleBasic getW6sDefaultChatTarget(PostTypeMessage message) {
        UserHandleBasic target = new UserHandleBasic();
        ParticipantType toType = message.mToType;
        boolean groupChat = ParticipantType.Discussion == toType || ParticipantType.FederationDiscussion == toType
                || ParticipantType.Bing == toType || ParticipantType.Meeting == toType || ParticipantType.Room == toType;
        if (groupChat || message.isFromSelf()) {
            target.userId = null == message.to ? "" : message.to;
            target.domainId = null == message.mToDomain ? "" : message.mToDomain;
        } else {
            target.userId = null == message.from ? "" : message.from;
            target.domainId = null == message.mFromDomain ? "" : message.mFromDomain;
        }
        return target;
    }

    /**
     * The chat of a message, with the rules of the registered message service provider.
     */
    public static UserHandleBasic getChatTarget(PostTypeMessage message) {
        return message.getChatTarget();
    }

    /**
     * The session id of the chat a message belongs to.
     */
    public static String getChatUserSessionId(PostTypeMessage message) {
        return getChatTarget(message).userId;
    }

    /**
     * Whether the logged-in user sent the message.
     */
    public static boolean isSender(PostTypeMessage message) {
        return message.isFromSelf();
    }
}
