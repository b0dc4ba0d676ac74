/*
 * The non-empty handlers all run under sHandleLock and read or change the single current meeting
 * held by CurrentVoipMeetingManager. An event handler either rings through startIncomingCall,
 * answers busy, or clears the current meeting. The matching chat-message handler only writes the
 * call record through VoipEventServiceUtils, picking the one-to-one or the discussion record by
 * the event's meeting type. Whether a call is already in progress comes from VoipHelper. Created
 * events use the narrower check (calls past setup) and invitations the broader one (setup
 * included). OfflineEventController replays missed creations and invitations through the same
 * startIncomingCall, without the lock and without busy replies.
 */
package com.selnotro.atwork.modules.voip.service;

import android.content.Context;
import android.content.Intent;

import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.voip.CallParams;
import com.selnotro.atwork.infrastructure.model.voip.CallState;
import com.selnotro.atwork.infrastructure.model.voip.CurrentVoipMeeting;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.modules.voip.activity.agora.AgoraCallActivity;
import com.selnotro.atwork.modules.voip.utils.VoipEventServiceHelper;
import com.selnotro.atwork.modules.voip.utils.VoipHelper;
import com.selnotro.atwork.utils.AtworkUtil;

/**
 * Voip events of calls that run on a client sdk (agora): an incoming call becomes the current
 * meeting and opens the sdk's call screen; the peer's reject, busy or end, or this user's answer
 * on another device, drops the current meeting. The call records are written as for the other
 * strategies.
 */
public class SdkBasedVoipEventService implements VoipEventStrategyHolder.IVoipEventStrategy {

    /**
     * Each non-empty handler of this class holds this lock. Events and chat messages are therefore
     * judged one at a time against the same current meeting state.
     */
    public static final Object sHandleLock = new Object();

    @Override
    public void handleCreatedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            // A creation made by this user needs no ring on this device.
            if (User.isYou(context, voipPostMessage.mOperator.userId)) {
                return;
            }
            // isHandlingCall leaves out calls still in setup, so a call that is only ringing does
            // not make this caller busy. The new call goes on to startIncomingCall.
            if (VoipHelper.isHandlingCall()) {
                doBusy(context, voipPostMessage);
                return;
            }
            // Only a discussion meeting counts as a group call; a missing meeting info gives a
            // one-to-one call.
            startIncomingCall(context, voipPostMessage, VoipHelper.isGroupType(voipPostMessage.mMeetingInfo));
        }
    }

    @Override
    public void handleCreatedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            // No creation record is written for another user's call that arrives while a call is
            // running past setup.
            if (User.isYou(context, voipPostMessage.mOperator.userId) || !VoipHelper.isHandlingCall()) {
                VoipEventServiceUtils.sendVoipCreateMessageWhenDiscussionType(context, voipPostMessage, isImmediately);
            }
        }
    }

    @Override
    public void handleInvitedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            // Invitations sent by this user, or whose member list lacks this user, are ignored.
            if (User.isYou(context, voipPostMessage.mOperator.userId) || !voipPostMessage.membersContainsMe(context)) {
                return;
            }
            // Here a call still in setup also counts. A repeated invitation to the meeting already
            // being handled is dropped silently, and any other meeting gets a busy reply.
            if (VoipHelper.isHandlingVoipCall()) {
                if (!VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage)) {
                    doBusy(context, voipPostMessage);
                }
                return;
            }
            // A call on the phone's own dialler also makes this user busy.
            if (AtworkUtil.isSystemCalling()) {
                doBusy(context, voipPostMessage);
                return;
            }
            // An invitation is always opened as a group call, whatever its meeting info says.
            startIncomingCall(context, voipPostMessage, true);
        }
    }

    @Override
    public void handleInvitedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            if (voipPostMessage.membersContainsMe(context) && !VoipHelper.isHandlingCall()) {
                VoipEventServiceUtils.sendVoipCreateMessageWhenDiscussionType(context, voipPostMessage, isImmediately);
            }
        }
    }

    @Override
    public void handleLeavedEvent(Context context, VoipPostMessage voipPostMessage) {
    }

    @Override
    public void handleJoinedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            // answered on another device of this user while this one still rings
            if (VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage)
                    && !User.isYou(context, voipPostMessage.mCreator.userId)
                    && User.isYou(context, voipPostMessage.mOperator.userId)
                    && CallState.CallState_Init == CurrentVoipMeetingManager.INSTANCE.getCallState()) {
                // The creator not being this user means this device was the callee, and
                // CallState_Init means it was still ringing.
                CurrentVoipMeetingManager.INSTANCE.clearData();
            }
        }
    }

    @Override
    public void handleLeaveChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            // One-to-one calls go through the duration-judging record. Discussion calls get an end
            // record whose last flag is true.
            if (VoipEventServiceHelper.isVoipUserPeersLegal(context, voipPostMessage)) {
                VoipEventServiceUtils.handleLeaveOrEndedJudgeDurationChatMessageForUserType(context, voipPostMessage, isImmediately);
            } else if (VoipEventServiceHelper.isVoipDiscussionPeersLegal(context, voipPostMessage)) {
                VoipEventServiceUtils.sendVoipEndMessageWhenDiscussionType(context, voipPostMessage, isImmediately, true);
            }
        }
    }

    @Override
    public void handleRejectedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            // Rejects of any other meeting do not touch the current call.
            if (!VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage)) {
                return;
            }
            // a one-to-one call ends with any reject; a group call only with this user's own one
            if (!CurrentVoipMeetingManager.INSTANCE.isGroupChat() || User.isYou(context, voipPostMessage.mOperator.userId)) {
                CurrentVoipMeetingManager.INSTANCE.clearData();
            }
        }
    }

    @Override
    public void handleRejectedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            // Every rejected event that is not a one-to-one call of this user goes to the
            // discussion end record.
            if (VoipEventServiceHelper.isVoipUserPeersLegal(context, voipPostMessage)) {
                VoipEventServiceUtils.handleRejectedChatMessageForUserType(context, voipPostMessage, isImmediately);
            } else {
                VoipEventServiceUtils.sendVoipEndMessageWhenDiscussionType(context, voipPostMessage, isImmediately, true);
            }
        }
    }

    @Override
    public void handleEndedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            // Only a peer's end of the meeting being handled clears it here; an end by this user
            // leaves the current meeting as it is.
            if (!User.isYou(context, voipPostMessage.mOperator.userId) && VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage)) {
                CurrentVoipMeetingManager.INSTANCE.clearData();
            }
        }
    }

    @Override
    public void handleEndedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            if (VoipEventServiceHelper.isVoipUserPeersLegal(context, voipPostMessage)) {
                VoipEventServiceUtils.handleLeaveOrEndedJudgeDurationChatMessageForUserType(context, voipPostMessage, isImmediately);
            } else if (VoipEventServiceHelper.isVoipDiscussionPeersLegal(context, voipPostMessage)) {
                // The last flag tells whether this user ended the discussion call.
                VoipEventServiceUtils.sendVoipEndMessageWhenDiscussionType(context, voipPostMessage, isImmediately, User.isYou(context, voipPostMessage.mOperator.userId));
            }
        }
    }

    @Override
    public void handleBusyEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            // A peer's busy ends only a one-to-one current call; a group call goes on with the
            // other members. The meeting is cleared before the reject is sent.
            if (!User.isYou(context, voipPostMessage.mOperator.userId)
                    && VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage)
                    && !CurrentVoipMeetingManager.INSTANCE.isGroupChat()) {
                CurrentVoipMeetingManager.INSTANCE.clearData();
                doReject(context, voipPostMessage);
            }
        }
    }

    /** The call of the event becomes the current meeting, and the sdk's call screen opens. */
    static void startIncomingCall(Context context, VoipPostMessage voipPostMessage, boolean group) {
        // The call's members come from the event's member list.
        CallParams callParams = CallParams.getCallParams(context, group, false, voipPostMessage.mMemberList);
        CurrentVoipMeeting currentVoipMeeting = new CurrentVoipMeeting();
        currentVoipMeeting.fillCallParams(callParams);
        currentVoipMeeting.setWorkplusVoipMeetingId(voipPostMessage.mMeetingId);
        currentVoipMeeting.setMeetingInfo(voipPostMessage.mMeetingInfo);
        // Any kind other than VIDEO opens with the camera off. A missing kind also counts as not
        // video, and assembleVoipType fills it as VOICE.
        currentVoipMeeting.setCloseVideo(voipPostMessage.mGateWay.mVoipType != VoipType.VIDEO);
        currentVoipMeeting.setConferenceId(voipPostMessage.mGateWay.mId);
        currentVoipMeeting.setCallInviter(voipPostMessage.mOperator);
        CurrentVoipMeetingManager.INSTANCE.setCurrentVoipMeeting(currentVoipMeeting);
        CurrentVoipMeetingManager.INSTANCE.setCurVoipSdkType(voipPostMessage.mGateWay.mType);
        Intent intent = new Intent(context, AgoraCallActivity.class);
        // The context may be a service or the application rather than an activity, and starting an
        // activity from those needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Replayed calls ring only while no other call is handled. */
    public static class OfflineEventController implements VoipEventStrategyHolder.IOfflineEventStrategy {

        @Override
        public void handleCreatedEventOffline(Context context, VoipPostMessage voipPostMessage) {
            // Replayed events neither take sHandleLock nor reply busy; while a call is running
            // they are simply dropped.
            if (!VoipHelper.isHandlingCall()) {
                startIncomingCall(context, voipPostMessage, VoipHelper.isGroupType(voipPostMessage.mMeetingInfo));
            }
        }

        @Override
        public void handleInvitedEventOffline(Context context, VoipPostMessage voipPostMessage) {
            if (!VoipHelper.isHandlingCall()) {
                // As online, an invitation always opens as a group call.
                startIncomingCall(context, voipPostMessage, true);
            }
        }
    }
}
