package com.selnotro.atwork.modules.voip.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager;
import com.selnotro.atwork.infrastructure.model.user.UserHandleBasic;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Checks and bookkeeping for the voip events the IM pushes: whether an event is about the call in
 * progress, whether it is a one-to-one or a discussion call of this user, when a meeting started.
 */
public class VoipEventServiceHelper {

    /** When each meeting was first seen on this device (ms), by meeting id. */
    private static final Map<String, Long> sMeetingStartTimes = new ConcurrentHashMap<>();

    /** The event is about the meeting this device is handling now. */
    public static boolean isCurrentMeetingHandling(VoipPostMessage voipPostMessage) {
        String current = CurrentVoipMeetingManager.INSTANCE.getWorkplusVoipMeetingId();
        return null != voipPostMessage && !current.isEmpty() && current.equals(voipPostMessage.mMeetingId);
    }

    /** A one-to-one call that this user takes part in. */
    public static boolean isVoipUserPeersLegal(Context context, VoipPostMessage voipPostMessage) {
        return isType(voipPostMessage, MeetingInfo.Type.USER) && voipPostMessage.membersContainsMe(context);
    }

    /** A discussion's call that this user takes part in. */
    public static boolean isVoipDiscussionPeersLegal(Context context, VoipPostMessage voipPostMessage) {
        return isType(voipPostMessage, MeetingInfo.Type.DISCUSSION) && voipPostMessage.membersContainsMe(context);
    }

    private static boolean isType(VoipPostMessage voipPostMessage, MeetingInfo.Type type) {
        return null != voipPostMessage && null != voipPostMessage.mMeetingInfo && type == voipPostMessage.mMeetingInfo.mType;
    }

    /** Records the meeting of the event; a created meeting starts now, others keep their first time. */
    public static void insertVoipMeeting(VoipPostMessage voipPostMessage, boolean isCreated) {
        if (null == voipPostMessage || null == voipPostMessage.mMeetingId) {
            return;
        }
        if (isCreated) {
            sMeetingStartTimes.put(voipPostMessage.mMeetingId, System.currentTimeMillis());
        } else {
            sMeetingStartTimes.putIfAbsent(voipPostMessage.mMeetingId, System.currentTimeMillis());
        }
    }

    public static void insertVoipMeetingGroupSync(VoipMeetingGroup voipMeetingGroup) {
        if (null != voipMeetingGroup && null != voipMeetingGroup.mMeetingId) {
            sMeetingStartTimes.putIfAbsent(voipMeetingGroup.mMeetingId, System.currentTimeMillis());
        }
    }

    /** When the meeting was first seen here, 0 when never. */
    public static long findMeetingCallTime(String meetingId) {
        Long time = null == meetingId ? null : sMeetingStartTimes.get(meetingId);
        return null == time ? 0 : time;
    }

    /** Events of older clients carry no kind of call: they are voice calls. */
    public static void assembleVoipType(VoipPostMessage voipPostMessage) {
        if (null != voipPostMessage && null != voipPostMessage.mGateWay && null == voipPostMessage.mGateWay.mVoipType) {
            voipPostMessage.mGateWay.mVoipType = VoipType.VOICE;
        }
    }

    /** Gives fromUserInfo the domain of that member of the event (or this user's domain). */
    public static void assembleDomainId(Context context, VoipPostMessage voipPostMessage, UserHandleInfo fromUserInfo) {
        if (null != voipPostMessage.mMemberList) {
            for (UserHandleBasic member : voipPostMessage.mMemberList) {
                if (null != member && member.userId.equals(fromUserInfo.userId)) {
                    fromUserInfo.domainId = member.domainId;
                    return;
                }
            }
        }
        fromUserInfo.domainId = LoginUserInfo.getInstance().getLoginUserDomainId(context);
    }
}
