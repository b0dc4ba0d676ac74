/*
 * Turns incoming VoIP post messages into call actions on the device. Each non-empty online handler
 * locks sHandleLock, then checks whether the local user is the operator, creator or a member and
 * whether a call is already running. Based on that it either builds a CurrentVoipMeeting, stores
 * it with its SDK type in CurrentVoipMeetingManager and opens the call screen, or stops the
 * running call, shows a toast, replies busy, or hands off to VoipEventServiceUtils to post chat
 * records. Created events build the meeting straight from the message, while invitations first
 * query the meeting from the server. The nested offline controller repeats that server lookup
 * without taking the lock.
 */
package com.selnotro.atwork.modules.voip.service;

import android.content.Context;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.api.sdk.voip.responseJson.CreateOrQueryMeetingResponseJson;
import com.selnotro.atwork.api.sdk.voip.responseJson.JoinConfResponseJson;
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.voip.CallParams;
import com.selnotro.atwork.infrastructure.model.voip.CallState;
import com.selnotro.atwork.infrastructure.model.voip.CurrentVoipMeeting;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.infrastructure.model.voip.VoipRequestParams;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.voip.GateWay;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.modules.voip.manager.VoipManager;
import com.selnotro.atwork.modules.voip.support.zoom.ZoomVoipMeetingController;
import com.selnotro.atwork.modules.voip.utils.VoipEventServiceHelper;
import com.selnotro.atwork.modules.voip.utils.VoipHelper;
import com.selnotro.atwork.utils.AtworkUtil;
import com.selnotro.atwork.utils.ErrorHandleUtil;

public class ZoomVoipEventService implements VoipEventStrategyHolder.IVoipEventStrategy {

    /**
     * Shared by every instance because it is static, and public so other code can lock on it too.
     * Each event's check of the call state and its later update of the current meeting or call
     * happen under this one lock, so two events cannot interleave those steps.
     */
    public static final Object sHandleLock = new Object();

    /**
     * Skips creations the local user made. When no call is being handled, it builds the meeting
     * from the message's own gateway, meeting info and member list and opens the call screen. When
     * a call is already being handled, it answers with doBusy instead, so a second caller never
     * replaces the meeting in use.
     */
    @Override
    public void handleCreatedEvent(final Context context, final VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            if (!User.isYou(context, voipPostMessage.mOperator.userId)) {
                if (!VoipHelper.isHandlingCall()) {
                    boolean isCurrentMeetingGroup = VoipHelper.isGroupType(voipPostMessage.mMeetingInfo);
                    GateWay gateWay = voipPostMessage.mGateWay;
                    VoipType voipType = gateWay.mVoipType;
                    String conferenceId = gateWay.mId;
                    // The group flag comes from the message's meeting info, and the second flag is
                    // passed as false. Participants are the members carried in the post message,
                    // not a server list.
                    CallParams callParams = CallParams.getCallParams(context, isCurrentMeetingGroup, false, voipPostMessage.mMemberList);

                    CurrentVoipMeeting currentVoipMeeting = new CurrentVoipMeeting();
                    currentVoipMeeting.fillCallParams(callParams);
                    currentVoipMeeting.setWorkplusVoipMeetingId(voipPostMessage.mMeetingId);
                    currentVoipMeeting.setMeetingInfo(voipPostMessage.mMeetingInfo);
                    // Video starts closed for any type other than VIDEO, so a VOICE call gets
                    // closeVideo true and a VIDEO call gets false.
                    currentVoipMeeting.setCloseVideo(voipType != VoipType.VIDEO);
                    currentVoipMeeting.setConferenceId(conferenceId);
                    currentVoipMeeting.setCallInviter(voipPostMessage.mOperator);
                    // The meeting and the SDK type are both stored before goToCallActivity runs,
                    // so they are already set when the call screen is started.
                    CurrentVoipMeetingManager.INSTANCE.setCurrentVoipMeeting(currentVoipMeeting);
                    CurrentVoipMeetingManager.INSTANCE.setCurVoipSdkType(voipPostMessage.mGateWay.mType);
                    ZoomVoipMeetingController.INSTANCE.goToCallActivity(context, false);
                } else {
                    doBusy(context, voipPostMessage);

                }
            }
        }
    }

    /**
     * A creation the local user made is always recorded in chat. A creation by someone else is
     * recorded only while no call is being handled; while busy it is dropped here.
     */
    @Override
    public void handleCreatedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            if (!User.isYou(context, voipPostMessage.mOperator.userId)) {
                if (!VoipHelper.isHandlingCall()) {
                    VoipEventServiceUtils.sendVoipCreateMessageWhenDiscussionType(context, voipPostMessage, isImmediately);
                }
            } else {
                VoipEventServiceUtils.sendVoipCreateMessageWhenDiscussionType(context, voipPostMessage, isImmediately);
            }
        }
    }

    /**
     * Acts only when the member list contains the local user. If no VoIP call and no system phone
     * call is active, the meeting is queried from the server and the call screen opened. A system
     * call leads to a busy reply. An active VoIP call leads to a busy reply only when the invite
     * is for a different meeting, so a repeated invite for the current meeting is ignored.
     */
    @Override
    public void handleInvitedEvent(final Context context, final VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            if (voipPostMessage.membersContainsMe(context)) {
                if (!VoipHelper.isHandlingVoipCall()) {
                    if (!AtworkUtil.isSystemCalling()) {
                        // The listener may run after this synchronized block has returned, in
                        // which case its writes to CurrentVoipMeetingManager happen outside
                        // sHandleLock.
                        VoipManager.queryMeetingRemote(context, voipPostMessage.mMeetingId, new VoipManager.OnCreateAndQueryVoipMeetingListener() {
                            @Override
                            public void onSuccess(CreateOrQueryMeetingResponseJson createOrQueryMeetingResponseJson) {
                                VoipMeetingGroup voipMeetingGroup = createOrQueryMeetingResponseJson.toVoipMeetingGroup(voipPostMessage.mGateWay.mVoipType);
                                // The server's meeting type and avatar are replaced by the
                                // message's values when the message carries meeting info; when
                                // mMeetingInfo is null the server values stay.
                                if(null != voipPostMessage.mMeetingInfo){
                                    voipMeetingGroup.mMeetingInfo.mType = voipPostMessage.mMeetingInfo.mType;
                                    voipMeetingGroup.mAvatar = voipPostMessage.mMeetingInfo.mAvatar;
                                }
                                VoipType voipType = voipMeetingGroup.mVoipType;
                                String id = voipPostMessage.mGateWay.mId;

                                // Invitations always pass true for the group flag, unlike created
                                // events, which derive it from the meeting info. Participants come
                                // from the server response.
                                CallParams callParams = CallParams.getCallParams(context, true, false, voipMeetingGroup.mParticipantList);
                                CurrentVoipMeeting currentVoipMeeting = new CurrentVoipMeeting();
                                currentVoipMeeting.fillCallParams(callParams);
                                currentVoipMeeting.setWorkplusVoipMeetingId(voipMeetingGroup.mMeetingId);
                                currentVoipMeeting.setMeetingInfo(voipMeetingGroup.mMeetingInfo);
                                currentVoipMeeting.setCloseVideo(voipType != VoipType.VIDEO);
                                currentVoipMeeting.setConferenceId(id);
                                currentVoipMeeting.setCallInviter(voipPostMessage.mOperator);
                                CurrentVoipMeetingManager.INSTANCE.setCurrentVoipMeeting(currentVoipMeeting);
                                CurrentVoipMeetingManager.INSTANCE.setCurVoipSdkType(voipPostMessage.mGateWay.mType);
                                ZoomVoipMeetingController.INSTANCE.goToCallActivity(context, false);
                            }

                            @Override
                            public void networkFail(int errorCode, String errorMsg) {
                                // A failed lookup only reports the error: no meeting is stored, no
                                // call screen opens and no busy reply is sent.
                                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Voip, errorCode, errorMsg);
                            }
                        });
                    } else {
                        doBusy(context, voipPostMessage);
                    }
                } else {
                    // isCurrentMeetingHandling decides whether the invite is for the meeting
                    // already in progress; only a different meeting gets a busy reply.
                    if (!VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage)) {
                        doBusy(context, voipPostMessage);
                    }
                }
            }
        }
    }

    /**
     * Posts the chat record only when the local user is invited and no call is being handled,
     * matching the silent case of handleCreatedChatMessage.
     */
    @Override
    public void handleInvitedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            if (voipPostMessage.membersContainsMe(context) && !VoipHelper.isHandlingCall()) {
                VoipEventServiceUtils.sendVoipCreateMessageWhenDiscussionType(context, voipPostMessage, isImmediately);
            }
        }
    }

    /**
     * Acts only on joins for the meeting being handled, and only while a VoIP call is active.
     * Otherwise it logs and does nothing.
     */
    @Override
    public void handleJoinedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            if (VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage)) {
                if (VoipHelper.isHandlingVoipCall()) {
                    LogUtil.e("bizconf", "join bug in");
                    ZoomVoipMeetingController voipMeetingController = ZoomVoipMeetingController.INSTANCE;

                    // In a one-to-one USER meeting there are two cases. When the local user is the
                    // creator and the operator is the peer named in mMeetingInfo.mId, a join token
                    // is fetched and the call started. When the local user is not the creator but
                    // is the operator and the call is still at CallState_Init, the local call is
                    // stopped.
                    if (!voipMeetingController.isGroupChat()) {
                        // This dereferences voipPostMessage.mMeetingInfo with no null check, so
                        // join messages for a one-to-one call must carry meeting info.
                        if (MeetingInfo.Type.USER.equals(voipPostMessage.mMeetingInfo.mType)) {
                            if (User.isYou(context, voipPostMessage.mCreator.userId)
                                    && voipPostMessage.mOperator.userId.equals(voipPostMessage.mMeetingInfo.mId)) {
                                final String voipMeetingId = voipPostMessage.mMeetingId;
                                final MeetingInfo meetingInfo = voipPostMessage.mMeetingInfo;
                                VoipRequestParams params = new VoipRequestParams();
                                params.setMeetingInfo(meetingInfo);
                                params.setVoipType(voipPostMessage.mGateWay.mVoipType);

                                VoipManager.getInstance().joinMeeting(context, voipMeetingId, params, new VoipManager.OnGetJoinTokenListener() {
                                    @Override
                                    public void onSuccess(JoinConfResponseJson.Result joinConfResponse) {
                                        // The server's voip type string is upper-cased before
                                        // parsing, so "video" becomes "VIDEO". The stored type is
                                        // updated before the call starts, so the call uses the
                                        // server's type even if it differs from the one requested.
                                        VoipType voipType = VoipType.parse(joinConfResponse.voipType.toUpperCase());
                                        CurrentVoipMeetingManager.INSTANCE.updateCurrentVoipType(voipType);

                                        // The call is started with the post message's meeting id
                                        // captured before the request and the token from the join
                                        // response.
                                        ZoomVoipMeetingController.INSTANCE.startCallByJoinKey(voipMeetingId, joinConfResponse.mToken);
                                    }

                                    @Override
                                    public void networkFail(int errorCode, String errorMsg) {
                                        // Token failures go to the token error handler rather than
                                        // the general VoIP module handler, and the call is left as
                                        // it was.
                                        ErrorHandleUtil.handleTokenError(errorCode, errorMsg);
                                    }
                                });
                            } else if (!User.isYou(context, voipPostMessage.mCreator.userId)
                                    && User.isYou(context, voipPostMessage.mOperator.userId)
                                    && CallState.CallState_Init == CurrentVoipMeetingManager.INSTANCE.getCallState()) {
                                voipMeetingController.stopCall();
                            }
                        }
                    } else {
                        // In a group call the local user's join stops the call only when the
                        // creator is someone else and the call is still at CallState_Init.
                        if (!User.isYou(context, voipPostMessage.mCreator.userId)
                                && User.isYou(context, voipPostMessage.mOperator.userId)
                                && CallState.CallState_Init == CurrentVoipMeetingManager.INSTANCE.getCallState()) {
                            voipMeetingController.stopCall();
                        }
                    }
                } else {
                    // Reached when the join matches the current meeting but isHandlingVoipCall
                    // reports no active call; only a log line is written.
                    LogUtil.e("join_bug", "join bug else wrong");
                }
            }
        }
    }

    /**
     * Leave events trigger no action here and take no lock.
     */
    @Override
    public void handleLeavedEvent(Context context, VoipPostMessage voipPostMessage) {

    }

    /**
     * For the current meeting only. In a one-to-one call any rejection ends the call, with a toast
     * only when someone else rejected. In a group call only the local user's own rejection ends
     * it, and only while still at CallState_Init, so one member declining leaves the others
     * connected.
     */
    @Override
    public void handleRejectedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            if (VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage)) {
                ZoomVoipMeetingController voipMeetingController = ZoomVoipMeetingController.INSTANCE;

                if (!voipMeetingController.isGroupChat()) {
                    if (!User.isYou(context, voipPostMessage.mOperator.userId)) {
                        toastZoomPeerRejectedTip(context, voipPostMessage);
                    }
                    voipMeetingController.stopCall();
                } else {
                    if (User.isYou(context, voipPostMessage.mOperator.userId)
                            && CallState.CallState_Init == CurrentVoipMeetingManager.INSTANCE.getCallState()) {
                        voipMeetingController.stopCall();
                    }
                }
            }
        }
    }

    /**
     * When isVoipUserPeersLegal holds, the user-type reject handler runs; otherwise an end record
     * is posted with the last flag fixed to true.
     */
    @Override
    public void handleRejectedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            if (VoipEventServiceHelper.isVoipUserPeersLegal(context, voipPostMessage)) {
                VoipEventServiceUtils.handleRejectedChatMessageForUserType(context, voipPostMessage, isImmediately);
            } else {
                VoipEventServiceUtils.sendVoipEndMessageWhenDiscussionType(context, voipPostMessage, isImmediately, true);
            }
        }
    }

    /**
     * Picks the toast text by role. If the local user created the call, the peer rejected it;
     * otherwise the creator cancelled it.
     */
    public void toastZoomPeerRejectedTip(Context context, VoipPostMessage voipPostMessage) {
        if (User.isYou(context, voipPostMessage.mCreator.userId)) {
            ZoomVoipMeetingController.INSTANCE.tipToast(context.getString(R.string.voip_meeting_has_rejected_peer));
        } else {
            ZoomVoipMeetingController.INSTANCE.tipToast(context.getString(R.string.voip_meeting_has_canceled_peer));
        }
    }

    /**
     * Same split as rejections, except the discussion branch also needs
     * isVoipDiscussionPeersLegal. If neither check passes, no chat record is posted.
     */
    @Override
    public void handleLeaveChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            if (VoipEventServiceHelper.isVoipUserPeersLegal(context, voipPostMessage)) {
                VoipEventServiceUtils.handleLeaveOrEndedJudgeDurationChatMessageForUserType(context, voipPostMessage, isImmediately);
            } else if (VoipEventServiceHelper.isVoipDiscussionPeersLegal(context, voipPostMessage)) {
                VoipEventServiceUtils.sendVoipEndMessageWhenDiscussionType(context, voipPostMessage, isImmediately, true);
            }
        }
    }

    /**
     * Only an end by someone else for the current meeting shows the cancelled toast and stops the
     * call; an end the local user made is ignored here.
     */
    @Override
    public void handleEndedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            if (!User.isYou(context, voipPostMessage.mOperator.userId) && VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage)) {
                ZoomVoipMeetingController voipMeetingController = ZoomVoipMeetingController.INSTANCE;
                voipMeetingController.tipToast(context.getString(R.string.voip_meeting_has_canceled_peer));
                voipMeetingController.stopCall();
            }
        }
    }

    /**
     * Unlike the reject and leave handlers, the last flag here is whether the local user is the
     * operator, rather than always true.
     */
    @Override
    public void handleEndedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            if (VoipEventServiceHelper.isVoipUserPeersLegal(context, voipPostMessage)) {
                VoipEventServiceUtils.handleLeaveOrEndedJudgeDurationChatMessageForUserType(context, voipPostMessage, isImmediately);
            } else if (VoipEventServiceHelper.isVoipDiscussionPeersLegal(context, voipPostMessage)) {
                VoipEventServiceUtils.sendVoipEndMessageWhenDiscussionType(context, voipPostMessage, isImmediately, User.isYou(context, voipPostMessage.mOperator.userId));
            }
        }
    }

    /**
     * Ignores busy replies the local user sent and replies for other meetings.
     */
    @Override
    public void handleBusyEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            if (!User.isYou(context, voipPostMessage.mOperator.userId)) {
                if (VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage)) {
                    ZoomVoipMeetingController voipMeetingController = ZoomVoipMeetingController.INSTANCE;

                    // In a group call a busy member only triggers a toast with their display name,
                    // and only once the call is past its initial state; the call itself keeps
                    // running.
                    if (voipMeetingController.isGroupChat()) {
                            if (CurrentVoipMeetingManager.INSTANCE.isHandlingVoipCallExcludeInit()) {
                                voipMeetingController.tipToast(context.getString(R.string.being_busy, voipPostMessage.mOperator.mShowName));
                            }
                    } else {
                        // In a one-to-one call a busy peer ends the call: a toast is shown, the
                        // call stops, then doReject runs, and the reject comes after the local
                        // call has been stopped.
                        if (VoipHelper.isHandlingVoipCall()) {

                            voipMeetingController.tipToast(context.getString(R.string.peer_is_busy));
                            voipMeetingController.stopCall();

                            doReject(context, voipPostMessage);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles created and invited events received while offline. Neither method takes sHandleLock.
     * Both act only when no call is being handled, and both rebuild the meeting from a server
     * query rather than from the message's member list.
     */
    public static class OfflineEventController implements VoipEventStrategyHolder.IOfflineEventStrategy {

        @Override
        public void handleCreatedEventOffline(final Context context, final VoipPostMessage voipPostMessage) {
            if (!VoipHelper.isHandlingCall()) {

                VoipManager.queryMeetingRemote(context, voipPostMessage.mMeetingId, new VoipManager.OnCreateAndQueryVoipMeetingListener() {
                    @Override
                    public void onSuccess(CreateOrQueryMeetingResponseJson createOrQueryMeetingResponseJson) {
                        VoipMeetingGroup voipMeetingGroup = createOrQueryMeetingResponseJson.toVoipMeetingGroup(voipPostMessage.mGateWay.mVoipType);
                        if(null != voipPostMessage.mMeetingInfo){
                            voipMeetingGroup.mMeetingInfo.mType = voipPostMessage.mMeetingInfo.mType;
                            voipMeetingGroup.mAvatar = voipPostMessage.mMeetingInfo.mAvatar;
                        }
                        VoipType voipType = voipMeetingGroup.mVoipType;
                        String id = voipPostMessage.mGateWay.mId;
                        // The group flag is derived from meetingInfo after the message's type has
                        // overridden the server's, so the message decides group versus one-to-one
                        // whenever it carries meeting info.
                        boolean isCurrentMeetingGroup = VoipHelper.isGroupType(voipMeetingGroup.mMeetingInfo);

                        CallParams callParams = CallParams.getCallParams(context, isCurrentMeetingGroup, false, voipMeetingGroup.mParticipantList);
                        CurrentVoipMeeting currentVoipMeeting = new CurrentVoipMeeting();
                        currentVoipMeeting.fillCallParams(callParams);
                        currentVoipMeeting.setWorkplusVoipMeetingId(voipMeetingGroup.mMeetingId);
                        currentVoipMeeting.setMeetingInfo(voipMeetingGroup.mMeetingInfo);
                        currentVoipMeeting.setCloseVideo(voipType != VoipType.VIDEO);
                        currentVoipMeeting.setConferenceId(id);
                        currentVoipMeeting.setCallInviter(voipPostMessage.mOperator);
                        CurrentVoipMeetingManager.INSTANCE.setCurrentVoipMeeting(currentVoipMeeting);
                        CurrentVoipMeetingManager.INSTANCE.setCurVoipSdkType(voipPostMessage.mGateWay.mType);
                        ZoomVoipMeetingController.INSTANCE.goToCallActivity(context, false);
                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Voip, errorCode, errorMsg);
                    }
                });
            }
        }


        @Override
        public void handleInvitedEventOffline(final Context context, final VoipPostMessage voipPostMessage) {
            // Same as the offline created path except the group flag is always true, mirroring
            // handleInvitedEvent. It sends no busy reply when a call is in progress.
            if (!VoipHelper.isHandlingCall()) {
                VoipManager.queryMeetingRemote(context, voipPostMessage.mMeetingId, new VoipManager.OnCreateAndQueryVoipMeetingListener() {
                    @Override
                    public void onSuccess(CreateOrQueryMeetingResponseJson createOrQueryMeetingResponseJson) {
                        VoipMeetingGroup voipMeetingGroup = createOrQueryMeetingResponseJson.toVoipMeetingGroup(voipPostMessage.mGateWay.mVoipType);
                        if(null != voipPostMessage.mMeetingInfo){
                            voipMeetingGroup.mMeetingInfo.mType = voipPostMessage.mMeetingInfo.mType;
                            voipMeetingGroup.mAvatar = voipPostMessage.mMeetingInfo.mAvatar;
                        }
                        VoipType voipType = voipMeetingGroup.mVoipType;
                        String id = voipPostMessage.mGateWay.mId;

                        // Passing true here, while handleCreatedEventOffline derives the flag from
                        // the meeting info, means an offline invitation is always set up as a
                        // group call.
                        CallParams callParams = CallParams.getCallParams(context, true, false, voipMeetingGroup.mParticipantList);
                        CurrentVoipMeeting currentVoipMeeting = new CurrentVoipMeeting();
                        currentVoipMeeting.fillCallParams(callParams);
                        currentVoipMeeting.setWorkplusVoipMeetingId(voipMeetingGroup.mMeetingId);
                        currentVoipMeeting.setMeetingInfo(voipMeetingGroup.mMeetingInfo);
                        currentVoipMeeting.setCloseVideo(voipType != VoipType.VIDEO);
                        currentVoipMeeting.setConferenceId(id);
                        currentVoipMeeting.setCallInviter(voipPostMessage.mOperator);
                        CurrentVoipMeetingManager.INSTANCE.setCurrentVoipMeeting(currentVoipMeeting);
                        CurrentVoipMeetingManager.INSTANCE.setCurVoipSdkType(voipPostMessage.mGateWay.mType);
                        ZoomVoipMeetingController.INSTANCE.goToCallActivity(context, false);
                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        // As in the online paths, a failed lookup only reports the error and
                        // leaves the current meeting unchanged.
                        ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Voip, errorCode, errorMsg);
                    }
                });
            }
        }

    }
}
