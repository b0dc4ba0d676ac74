/*
 * Dispatches pushed voip meeting events (created, invited, joined, rejected, left, ended, busy)
 * for this meeting path. From the message's operator, creator, member list and meeting type, each
 * handler decides whether this device replies busy, opens the call screen, joins, adds
 * participants or hangs up. An incoming call is set up by building a CurrentVoipMeeting from the
 * message or from a remote meeting query, storing it in CurrentVoipMeetingManager, then opening
 * the call activity. Later events are filtered through isCurrentMeetingHandling before they touch
 * MeetVoipMeetingController. The online handlers hold one static lock, while the nested offline
 * controller repeats the query-and-open path without it.
 */
package com.selnotro.atwork.modules.voip.service;

import android.content.Context;
import android.text.TextUtils;

import com.velbevan.db.service.repository.VoipMeetingRecordRepository;
import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.api.sdk.voip.responseJson.CreateOrQueryMeetingResponseJson;
import com.selnotro.atwork.api.sdk.voip.responseJson.JoinConfResponseJson;
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.voip.CallParams;
import com.selnotro.atwork.infrastructure.model.voip.CurrentVoipMeeting;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.UserType;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingStatus;
import com.selnotro.atwork.infrastructure.model.voip.VoipRequestParams;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.modules.voip.fragment.VoipHistoryFragment;
import com.selnotro.atwork.modules.voip.manager.VoipManager;
import com.selnotro.atwork.modules.voip.support.meet.MeetVoipMeetingController;
import com.selnotro.atwork.modules.voip.utils.VoipEventServiceHelper;
import com.selnotro.atwork.modules.voip.utils.VoipHelper;
import com.selnotro.atwork.utils.AtworkUtil;
import com.selnotro.atwork.utils.ErrorHandleUtil;

import java.util.ArrayList;

/**
 * 视频会议event事件分发类
 */
public class MeetVoipEventService implements VoipEventStrategyHolder.IVoipEventStrategy {
    /**
     * Log prefix, used only by the leave and ended handlers.
     */
    private static final String TAG = "[meet][MeetVoipEventService]";

    /**
     * Being static, this lock serializes the online event handlers and the rejected, leave and
     * ended chat handlers across all instances, so one event's state checks and the updates that
     * follow don't interleave with another's.
     */
    public static final Object sHandleLock = new Object();

    /**
     * If another user created the meeting while a call is in progress, this replies busy and
     * stops. Otherwise it inserts a local meeting record, including when this user is the creator.
     * Only when someone else created a USER-type (one-to-one) meeting does this device take the
     * callee role and open the call screen.
     */
    @Override
    public void handleCreatedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            // The creator is judged here by the operator of the event, not by mCreator.
            boolean meetingCreatedByMe = User.isYou(context, voipPostMessage.mOperator.userId);
            boolean handlingCall = VoipHelper.isHandlingCall();
            boolean userStatus = MeetingInfo.Type.USER.equals(voipPostMessage.mMeetingInfo.mType);
            // handling call, create busy
            if (!meetingCreatedByMe && handlingCall) {
                // Returning before the insert means no local record is written for a meeting that
                // was answered busy.
                doBusy(context, voipPostMessage);
                return;
            }

            //插入一条VoipMeeting记录，用于初始化展示群聊creating...
            VoipEventServiceHelper.insertVoipMeeting(voipPostMessage, true);
            // 如果是一对一会议，则主动加入会议
            if (!meetingCreatedByMe && userStatus) {
                VoipType curType = voipPostMessage.mGateWay.mVoipType;
                String conferenceId = voipPostMessage.mGateWay.mId;
                MeetingInfo meetingInfo = voipPostMessage.mMeetingInfo;
                // The group flag comes from the meeting info, and the participants come straight
                // from the message's member list.
                CallParams callParams = CallParams.getCallParams(context, VoipHelper.isGroupType(meetingInfo), false, voipPostMessage.mMemberList);
                CurrentVoipMeeting currentVoipMeeting = new CurrentVoipMeeting();
                currentVoipMeeting.fillCallParams(callParams);
                currentVoipMeeting.setWorkplusVoipMeetingId(voipPostMessage.mMeetingId);
                currentVoipMeeting.setMeetingInfo(meetingInfo);
                // Video starts open only for VIDEO; any other type, for example a voice call,
                // starts with video closed.
                currentVoipMeeting.setCloseVideo(curType == VoipType.VIDEO ? false : true);
                currentVoipMeeting.setConferenceId(conferenceId);
                currentVoipMeeting.setCallInviter(voipPostMessage.mOperator);

                // The meeting and the gateway's SDK type, which is separate from the voice/video
                // type above, are stored in the shared manager before the call screen is opened.
                CurrentVoipMeetingManager.INSTANCE.setCurrentVoipMeeting(currentVoipMeeting);
                CurrentVoipMeetingManager.INSTANCE.setCurVoipSdkType(voipPostMessage.mGateWay.mType);

                //打开通话界面
                MeetVoipMeetingController.INSTANCE.goToCallActivity(context, false);
            }
        }

    }

    /**
     * There are two branches. If someone else sent the invite and this user is among the
     * recipients, this replies busy or fetches the meeting and rings. Otherwise, if someone else
     * invited more people into the meeting already in progress here, the new members are added to
     * the running call.
     */
    @Override
    public void handleInvitedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            boolean recipientContainMe = voipPostMessage.membersContainsMe(context);
            boolean handlingVoipCall = VoipHelper.isHandlingVoipCall();
            boolean handingCurrentMeeting = VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage);
            boolean meetingInitByMe = User.isYou(context, voipPostMessage.mOperator.userId);
            boolean groupChat = MeetVoipMeetingController.INSTANCE.isGroupChat();

            // Both branches need the operator to be another user, so an invite this user sent
            // falls into the else branch and does nothing there.
            if (!meetingInitByMe && recipientContainMe) {
                //在通话中不再接受来电；并且不处理重复的通话
                if (handlingVoipCall) {
                    // A repeated invite for the meeting that is already in progress is dropped
                    // silently; an invite for any other meeting gets a busy reply.
                    if (!handingCurrentMeeting) {
                        doBusy(context, voipPostMessage);
                    }
                    return;
                }

                // An active system phone call also counts as busy, checked only after the voip
                // call check.
                if (AtworkUtil.isSystemCalling()) {
                    doBusy(context, voipPostMessage);
                    return;
                }

                // The full meeting, including its participant list, is fetched from the server,
                // and the call state is built from that response rather than from the push
                // message.
                VoipManager.queryMeetingRemote(context, voipPostMessage.mMeetingId, new VoipManager.OnCreateAndQueryVoipMeetingListener() {
                    @Override
                    public void onSuccess(CreateOrQueryMeetingResponseJson responseJSON) {
                        String conferenceId = voipPostMessage.mGateWay.mId;
                        VoipMeetingGroup voipMeetingGroup = responseJSON.toVoipMeetingGroup(voipPostMessage.mGateWay.mVoipType);

                        // When the push carries meeting info, its type and avatar override those
                        // in the server response.
                        if (null != voipPostMessage.mMeetingInfo) {
                            voipMeetingGroup.mMeetingInfo.mType = voipPostMessage.mMeetingInfo.mType;
                            voipMeetingGroup.mAvatar = voipPostMessage.mMeetingInfo.mAvatar;
                        }

                        //插入一条VoipMeetingGroup记录，用于初始化展示群聊invited...
                        VoipEventServiceHelper.insertVoipMeetingGroupSync(voipMeetingGroup);

                        VoipType curType = voipMeetingGroup.mVoipType;
                        // The group flag is passed as true here, unlike the created handler, which
                        // asks isGroupType.
                        CallParams callParams = CallParams.getCallParams(context, true, false, voipMeetingGroup.mParticipantList);
                        CurrentVoipMeeting currentVoipMeeting = new CurrentVoipMeeting();
                        currentVoipMeeting.fillCallParams(callParams);
                        currentVoipMeeting.setWorkplusVoipMeetingId(voipMeetingGroup.mMeetingId);
                        currentVoipMeeting.setMeetingInfo(voipMeetingGroup.mMeetingInfo);
                        // Same rule as for created meetings: only VIDEO starts with video open.
                        currentVoipMeeting.setCloseVideo(curType == VoipType.VIDEO ? false : true);
                        currentVoipMeeting.setConferenceId(conferenceId);
                        currentVoipMeeting.setCallInviter(voipPostMessage.mOperator);

                        CurrentVoipMeetingManager.INSTANCE.setCurrentVoipMeeting(currentVoipMeeting);
                        CurrentVoipMeetingManager.INSTANCE.setCurVoipSdkType(voipPostMessage.mGateWay.mType);
                        MeetVoipMeetingController.INSTANCE.goToCallActivity(context, false);
                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        // On failure the error goes to the voip error handler, and no call state
                        // is stored and no screen is opened.
                        ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Voip, errorCode, errorMsg);
                    }
                });

            } else {
                // This is reached when this user sent the invite or isn't a recipient. It acts
                // only when another user added members to the meeting currently being handled.
                if (!meetingInitByMe && handingCurrentMeeting) {
                    // A one-to-one call is converted to a group call, using transfer2Group's
                    // result, before any members are added.
                    if (!groupChat) {
                        MeetVoipMeetingController.INSTANCE.switchToGroup(MeetVoipMeetingController.INSTANCE.transfer2Group());
                    }

                    //新入会的人均作为被邀请人
                    for (VoipMeetingMember voipMeetingMember : voipPostMessage.mMemberList) {
                        // Every newly invited member is marked Recipient, which mutates the
                        // message's own member objects.
                        voipMeetingMember.setUserType(UserType.Recipient);
                    }

                    // The cast needs mMemberList to be an ArrayList at runtime; any other List
                    // type throws ClassCastException.
                    MeetVoipMeetingController.INSTANCE.addParticipants((ArrayList<VoipMeetingMember>) voipPostMessage.mMemberList);
                }
            }
        }
    }

    /**
     * There are three independent checks, and all need the current meeting and a USER-type
     * meeting. The first and third need this user not to be the creator, while the second needs
     * the opposite. The first needs the operator to be this user, and the third needs the operator
     * to be the creator, so at most one branch runs per event.
     */
    @Override
    public void handleJoinedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            boolean handingCurrentMeeting = VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage);
            boolean groupChat = MeetVoipMeetingController.INSTANCE.isGroupChat();
            boolean isUserType = MeetingInfo.Type.USER.equals(voipPostMessage.mMeetingInfo.mType);
            // The creator is judged by mCreator here, not by the operator as in
            // handleCreatedEvent.
            boolean meetingInitByMe = User.isYou(context, voipPostMessage.mCreator.userId);
            boolean operatorIsU = User.isYou(context, voipPostMessage.mOperator.userId);
            // This is true when the operator is the entity that the meeting info identifies,
            // compared by id.
            boolean operatorIsEntity = voipPostMessage.mOperator.userId.equals(voipPostMessage.mMeetingInfo.mId);

            // This is true when the user who joined is the one who created the meeting.
            boolean operatorIsCreator = voipPostMessage.mOperator.userId.equals(voipPostMessage.mCreator.userId);

            // This user is the callee and joined the meeting, either from this device or from
            // another of their logged-in devices.
            if (handingCurrentMeeting && isUserType && !meetingInitByMe && operatorIsU) {
                //邀请方，接受其他客户端的加入会议请求
                boolean isUseByOtherDevice = !TextUtils.equals(voipPostMessage.mDeviceId, AtworkConfig.getLocalLogicDeviceId());
                // The controller records whether another device joined; the third branch below
                // reads this through getOnOtherDeviceJoined.
                MeetVoipMeetingController.INSTANCE.ifOtherDeviceJoin(context, isUseByOtherDevice);
            }


            // This user created a one-to-one call that hasn't become a group, and the meeting's
            // entity has joined, so a join token is requested and the call is started with it.
            if (handingCurrentMeeting && isUserType && !groupChat && meetingInitByMe && operatorIsEntity) {
                //我邀请了参会人或者被邀请人接受了参会邀请，均加入会议
                String workplusVoipMeetingId = voipPostMessage.mMeetingId;
                MeetingInfo meetingInfo = voipPostMessage.mMeetingInfo;
                String conferenceId = voipPostMessage.mGateWay.mId;
                VoipRequestParams voipRequestParams = new VoipRequestParams();
                voipRequestParams.setMeetingInfo(meetingInfo);
                voipRequestParams.setVoipType(voipPostMessage.mGateWay.mVoipType);

                VoipManager.getInstance().joinMeeting(context, workplusVoipMeetingId, voipRequestParams, new VoipManager.OnGetJoinTokenListener() {
                    @Override
                    public void onSuccess(JoinConfResponseJson.Result result) {
                        // The server's type string is upper-cased before parsing, so "video"
                        // becomes "VIDEO", and it replaces the stored voip type.
                        VoipType type = VoipType.parse(result.voipType.toUpperCase());
                        CurrentVoipMeetingManager.INSTANCE.updateCurrentVoipType(type);
                        // conferenceId was read from the push message before the request, not from
                        // the join result.
                        MeetVoipMeetingController.INSTANCE.startCallByJoinKey(conferenceId, result.mToken);
                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        // Token errors use their own handler, and no call is started.
                        ErrorHandleUtil.handleTokenError(errorCode, errorMsg);
                    }
                });
            }

            // This user is the callee and the creator's join has arrived. The call starts here
            // unless another of this user's devices already took it.
            if (handingCurrentMeeting && isUserType && !groupChat && !meetingInitByMe && operatorIsCreator) {
                if (MeetVoipMeetingController.INSTANCE.getOnOtherDeviceJoined()) {
                    //已由其他设备加入，当前设备不再触发
                    return;
                }

                // 当前是被邀请方，发现了创建者和自己的登录设备，触发自己joinConf
                String conferenceId = voipPostMessage.mGateWay.mId;
                // The stored conference id is updated from this event before joining, and an empty
                // join key is passed, unlike the creator's path, which uses a server token.
                CurrentVoipMeetingManager.INSTANCE.updateCurrentConferenceId(conferenceId);
                MeetVoipMeetingController.INSTANCE.startCallByJoinKey(conferenceId, "");
            }
        }

    }

    /**
     * A reject ends the call only for the current one-to-one meeting. The peer's reject shows a
     * toast, this user's own reject closes it silently, and rejects inside group calls are ignored
     * here.
     */
    @Override
    public void handleRejectedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            boolean handingCurrentMeeting = VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage);
            boolean groupChat = MeetVoipMeetingController.INSTANCE.isGroupChat();
            boolean meetingOperatorIsMe = User.isYou(context, voipPostMessage.mOperator.userId);
            //非群聊可以直接结束
            if (handingCurrentMeeting && !groupChat) {
                if (!meetingOperatorIsMe) {
                    toastPeerRejectedTip(context, voipPostMessage);
                }

                //关闭页面
                MeetVoipMeetingController.INSTANCE.stopCall();
            }
        }
    }

    /**
     * No chat-side handling exists for created messages in this strategy.
     */
    @Override
    public void handleCreatedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
    }

    /**
     * No chat-side handling exists for invited messages in this strategy.
     */
    @Override
    public void handleInvitedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
    }

    /**
     * Only messages that pass the user-peer check are forwarded to the rejected-chat handler;
     * other messages do nothing.
     */
    @Override
    public void handleRejectedChatMessage(Context context, VoipPostMessage chatPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            if (VoipEventServiceHelper.isVoipUserPeersLegal(context, chatPostMessage)) {
                VoipEventServiceUtils.handleRejectedChatMessageForUserType(context, chatPostMessage, isImmediately);
            }
        }
    }


    /**
     * It is called when another user rejected. If this user created the meeting, the "rejected"
     * string is shown; otherwise the "canceled" string is shown.
     */
    public void toastPeerRejectedTip(Context context, VoipPostMessage voipPostMessage) {
        boolean isCreator = User.isYou(context, voipPostMessage.mCreator.userId);
        if (isCreator) {
            MeetVoipMeetingController.INSTANCE.tipToast(context.getString(R.string.voip_meeting_has_rejected_peer));
        } else {
            MeetVoipMeetingController.INSTANCE.tipToast(context.getString(R.string.voip_meeting_has_canceled_peer));
        }

    }

    /**
     * If this user left the current meeting, the local record is marked SUCCESS with the call
     * duration and the call is stopped. If another user left a one-to-one call, the controller is
     * told that the participant left and the conference expired. In a group call, another member
     * leaving changes nothing here.
     */
    @Override
    public void handleLeavedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            boolean handingCurrentMeeting = VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage);
            boolean operatorIsU = User.isYou(context, voipPostMessage.mOperator.userId);
            boolean groupChat = MeetVoipMeetingController.INSTANCE.isGroupChat();

            Logger.d(TAG, "handleLeavedEvent ~ operatorIsU: " + operatorIsU + " ,groupChat: " + groupChat);
            if (handingCurrentMeeting) {
                if (operatorIsU) {
                    // The duration is the operator's leave time minus join time, in whatever unit
                    // those fields use; for example, 1000 and 61000 give 60000.
                    long leaveInterval = voipPostMessage.mOperator.mLeaveTime - voipPostMessage.mOperator.mJoinTime;

                    //更改数据库通话状态
                    boolean isSuccess = VoipMeetingRecordRepository.getInstance().updateMeetingInfo(voipPostMessage.mMeetingId, VoipMeetingStatus.SUCCESS, leaveInterval);
                    // The history list is refreshed only when the database update reports success.
                    if (isSuccess) {
                        VoipHistoryFragment.refresh();
                    }

                    // The call is stopped after the record is updated.
                    MeetVoipMeetingController.INSTANCE.stopCall();
                } else {
                    // Unlike handleEndedEvent, stopCall isn't called on this path; only the two
                    // controller notifications run.
                    if (!groupChat) {
                        MeetVoipMeetingController.INSTANCE.conferenceParticipantLeft();
                        MeetVoipMeetingController.INSTANCE.conferenceExpired();
                    }
                }
            }
        }
    }

    /**
     * For user-peer messages, leave shares the duration-judging chat handler with ended; otherwise
     * only the discussion-peer check is called.
     */
    @Override
    public void handleLeaveChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            if (VoipEventServiceHelper.isVoipUserPeersLegal(context, voipPostMessage)) {
                VoipEventServiceUtils.handleLeaveOrEndedJudgeDurationChatMessageForUserType(context, voipPostMessage, isImmediately);
            } else {
                VoipEventServiceHelper.isVoipDiscussionPeersLegal(context, voipPostMessage);
            }
        }
    }

    /**
     * Handles an ended meeting much like a leave, except that the other-user case applies to group
     * calls too, and any ended event for the current meeting ends with stopCall.
     */
    @Override
    public void handleEndedEvent(Context context, VoipPostMessage voipPostMessage) {
        synchronized (sHandleLock) {
            boolean handingCurrentMeeting = VoipEventServiceHelper.isCurrentMeetingHandling(voipPostMessage);
            boolean meetingOperatorIsU = User.isYou(context, voipPostMessage.mOperator.userId);

            Logger.d(TAG, "handleEndedEvent ~ operatorIsU: " + meetingOperatorIsU);
            if (handingCurrentMeeting) {
                if (meetingOperatorIsU) {
                    // Same duration rule as the leave handler: leave time minus join time of the
                    // operator.
                    long leaveInterval = voipPostMessage.mOperator.mLeaveTime - voipPostMessage.mOperator.mJoinTime;

                    //更改数据库通话状态
                    boolean isSuccess = VoipMeetingRecordRepository.getInstance().updateMeetingInfo(voipPostMessage.mMeetingId, VoipMeetingStatus.SUCCESS, leaveInterval);
                    // Refreshes the history only when the record update succeeded.
                    if (isSuccess) {
                        VoipHistoryFragment.refresh();
                    }
                } else {
                    // Another user ended the meeting, so the controller is told the participant
                    // left and the conference expired before the call is stopped below.
                    MeetVoipMeetingController.INSTANCE.conferenceParticipantLeft();
                    MeetVoipMeetingController.INSTANCE.conferenceExpired();
                }

                //如果当前正在进行通话，挂断
                MeetVoipMeetingController.INSTANCE.stopCall();
            }
        }
    }

    /**
     * Same user-peer and discussion-peer split as the leave chat handler.
     */
    @Override
    public void handleEndedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        synchronized (sHandleLock) {
            if (VoipEventServiceHelper.isVoipUserPeersLegal(context, voipPostMessage)) {
                VoipEventServiceUtils.handleLeaveOrEndedJudgeDurationChatMessageForUserType(context, voipPostMessage, isImmediately);
            } else {
                VoipEventServiceHelper.isVoipDiscussionPeersLegal(context, voipPostMessage);
            }
        }
    }

    /**
     * Handles another user's busy reply for the current meeting. In a group call it only shows a
     * toast with that user's name, and only once the call is past its initial state. In a
     * one-to-one call where this device is in a voip call, it shows a toast, stops the call and
     * sends a reject.
     */
    @Override
    public void handleBusyEvent(Context context, VoipPostMessage baseMeetingMessage) {
        synchronized (sHandleLock) {
            // When the operator is this user, the event is this device's own busy reply and
            // nothing is done.
            boolean operatorIsU = User.isYou(context, baseMeetingMessage.mOperator.userId);
            boolean handingCurrentMeeting = VoipEventServiceHelper.isCurrentMeetingHandling(baseMeetingMessage);
            boolean groupChat = MeetVoipMeetingController.INSTANCE.isGroupChat();
            boolean handlingVoipCall = VoipHelper.isHandlingVoipCall();

            //群语音，被邀请人忙线
            if (!operatorIsU && handingCurrentMeeting) {
                if (groupChat) {
                    if (CurrentVoipMeetingManager.INSTANCE.isHandlingVoipCallExcludeInit()) {
                        MeetVoipMeetingController.INSTANCE.tipToast(context.getString(R.string.being_busy, baseMeetingMessage.mOperator.mShowName));
                    }
                } else {
                    //单人语音,若主动方处于忙线状态
                    if (handlingVoipCall) {
                        // The toast is shown before stopCall, and the reject is sent only after
                        // the call has been stopped.
                        MeetVoipMeetingController.INSTANCE.tipToast(context.getString(R.string.peer_is_busy));
                        //离开会议
                        MeetVoipMeetingController.INSTANCE.stopCall();
                        doReject(context, baseMeetingMessage);
                    }
                }
            }
        }
    }

    /**
     * Handles created and invited events that arrived while offline. Neither handler takes the
     * lock, and each acts only when no call is being handled; otherwise the event is dropped
     * without a busy reply.
     */
    public static class OfflineEventController implements VoipEventStrategyHolder.IOfflineEventStrategy {

        @Override
        public void handleCreatedEventOffline(Context context, VoipPostMessage voipPostMessage) {
            // Unlike the online created handler, this doesn't check who created the meeting or its
            // type; the meeting is always fetched and the call screen opened.
            if (!VoipHelper.isHandlingCall()) {
                //只有一个通话能进行
                VoipManager.queryMeetingRemote(context, voipPostMessage.mMeetingId, new VoipManager.OnCreateAndQueryVoipMeetingListener() {
                    @Override
                    public void onSuccess(CreateOrQueryMeetingResponseJson responseJSON) {
                        VoipMeetingGroup voipMeetingGroup = responseJSON.toVoipMeetingGroup(voipPostMessage.mGateWay.mVoipType);
                        // When the push carries meeting info, its type and avatar override those
                        // in the server response.
                        if (null != voipPostMessage.mMeetingInfo) {
                            voipMeetingGroup.mMeetingInfo.mType = voipPostMessage.mMeetingInfo.mType;
                            voipMeetingGroup.mAvatar = voipPostMessage.mMeetingInfo.mAvatar;
                        }
                        VoipType curType = voipMeetingGroup.mVoipType;
                        String conferenceId = voipPostMessage.mGateWay.mId;
                        // The group flag comes from the fetched meeting info, while the invited
                        // path below passes true.
                        boolean groupType = VoipHelper.isGroupType(voipMeetingGroup.mMeetingInfo);
                        CallParams callParams = CallParams.getCallParams(context, groupType, false, voipMeetingGroup.mParticipantList);
                        CurrentVoipMeeting currentVoipMeeting = new CurrentVoipMeeting();
                        currentVoipMeeting.fillCallParams(callParams);
                        currentVoipMeeting.setWorkplusVoipMeetingId(voipMeetingGroup.mMeetingId);
                        currentVoipMeeting.setMeetingInfo(voipMeetingGroup.mMeetingInfo);

                        // Only VIDEO starts with video open.
                        currentVoipMeeting.setCloseVideo(curType == VoipType.VIDEO ? false : true);
                        currentVoipMeeting.setConferenceId(conferenceId);
                        currentVoipMeeting.setCallInviter(voipPostMessage.mOperator);

                        // The meeting and the gateway SDK type are stored before the call screen
                        // opens, as in the online path.
                        CurrentVoipMeetingManager.INSTANCE.setCurrentVoipMeeting(currentVoipMeeting);
                        CurrentVoipMeetingManager.INSTANCE.setCurVoipSdkType(voipPostMessage.mGateWay.mType);
                        MeetVoipMeetingController.INSTANCE.goToCallActivity(context, false);
                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        // On failure only the error handler runs, and no call state is stored.
                        ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Voip, errorCode, errorMsg);
                    }
                });

            }
        }

        /**
         * Unlike the online invited handler, this doesn't check that this user is a recipient or
         * that someone else sent the invite.
         */
        @Override
        public void handleInvitedEventOffline(Context context, VoipPostMessage voipPostMessage) {
            if (!VoipHelper.isHandlingCall()) {
                //只有一个通话能进行
                VoipManager.queryMeetingRemote(context, voipPostMessage.mMeetingId, new VoipManager.OnCreateAndQueryVoipMeetingListener() {
                    @Override
                    public void onSuccess(CreateOrQueryMeetingResponseJson responseJSON) {
                        VoipMeetingGroup voipMeetingGroup = responseJSON.toVoipMeetingGroup(voipPostMessage.mGateWay.mVoipType);
                        if (null != voipPostMessage.mMeetingInfo) {
                            voipMeetingGroup.mMeetingInfo.mType = voipPostMessage.mMeetingInfo.mType;
                            voipMeetingGroup.mAvatar = voipPostMessage.mMeetingInfo.mAvatar;
                        }
                        VoipType curType = voipMeetingGroup.mVoipType;
                        String conferenceId = voipPostMessage.mGateWay.mId;
                        // The group flag is passed as true, matching the online invited path.
                        CallParams callParams = CallParams.getCallParams(context, true, false, voipMeetingGroup.mParticipantList);
                        CurrentVoipMeeting currentVoipMeeting = new CurrentVoipMeeting();
                        currentVoipMeeting.fillCallParams(callParams);
                        currentVoipMeeting.setWorkplusVoipMeetingId(voipMeetingGroup.mMeetingId);
                        currentVoipMeeting.setMeetingInfo(voipMeetingGroup.mMeetingInfo);

                        currentVoipMeeting.setCloseVideo(curType == VoipType.VIDEO ? false : true);
                        currentVoipMeeting.setConferenceId(conferenceId);
                        currentVoipMeeting.setCallInviter(voipPostMessage.mOperator);

                        // Same storing order as the other paths: the meeting and SDK type are
                        // stored, then the call screen is opened.
                        CurrentVoipMeetingManager.INSTANCE.setCurrentVoipMeeting(currentVoipMeeting);
                        CurrentVoipMeetingManager.INSTANCE.setCurVoipSdkType(voipPostMessage.mGateWay.mType);
                        MeetVoipMeetingController.INSTANCE.goToCallActivity(context, false);
                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        // On failure the error goes to the voip error handler and no call screen
                        // is opened.
                        ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Voip, errorCode, errorMsg);
                    }
                });

            }
        }
    }
}
