/*
 * Turns VoIP call broadcasts into chat-history entries for the logged-in user. One-to-one call
 * records are built as VoipChatMessage objects in doSendVoipChatMessage. The wording and success
 * or failure status depend on whether the current user is the operator or the creator of the
 * broadcast. Group (discussion) calls instead get plain system notices through
 * doSendDiscussionSystemMessage. handleLeaveOrEndedJudgeDurationChatMessageForUserType uses
 * getCallDuration to choose between the duration record and the reject/cancel record. Both senders
 * store the message through ChatSessionDataWrap.asyncReceiveMessage and then notify listeners, and
 * isImmediately is forwarded unchanged from the public entry points.
 */
package com.selnotro.atwork.modules.voip.service;

import android.content.Context;
import android.util.Log;

import com.selnotro.atwork.db.daoService.UserDaoService;
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.infrastructure.model.chat.VoipChatMessage;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingStatus;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap;
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper;
import com.selnotro.atwork.modules.chat.util.SystemChatMessageHelper;
import com.selnotro.atwork.modules.voip.utils.VoipEventServiceHelper;
import com.selnotro.atwork.modules.voip.utils.VoipHelper;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.selnotro.atwork.utils.SystemMessageHelper;
import com.w6s.W6sKt;

/**
 * Stateless set of static helpers; every public method needs the broadcast's operator and creator
 * to be non-null because their userId fields are read directly.
 */
public class VoipEventServiceUtils {

    /**
     * 根据用户身份处理拒绝与取消的聊天消息
     * 本人拒绝了一个会话, 或者本人是被邀请方, 对方拒绝了进行聊天消息展示
     */
    public static void handleRejectedChatMessageForUserType(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {

        // The operator is the user who performed this reject or cancel, and comparing it with the
        // logged-in user picks both the wording and how the read state is set.
        boolean isYouReject = User.isYou(context, voipPostMessage.mOperator.userId);
        if (isYouReject) {
            boolean isYouCreator = User.isYou(context, voipPostMessage.mCreator.userId);
            // When you are the operator, you are either the creator cancelling your own call
            // ("已取消") or an invitee declining ("已拒绝"). This branch passes the caller's
            // isImmediately flag and marks the message read.
            doSendVoipChatMessage(context, isYouCreator ? "已取消" : "已拒绝", VoipMeetingStatus.FAILED, voipPostMessage, false, isImmediately);
        } else {
            // Here the other side acted, so isFromOthers is true and the record keeps the
            // broadcast's own read state instead of being forced to read.
            boolean isYouCreator = User.isYou(context, voipPostMessage.mCreator.userId);
            //对方拒绝了本人, 或本人主动方取消了对方的通话方式那显示: 对方已取消/拒绝
            doSendVoipChatMessage(context, isYouCreator ? "对方已拒绝" : "对方已取消", VoipMeetingStatus.FAILED, voipPostMessage, true, isImmediately);
        }
    }

    /**
     * 根据用户身份处理离开与结束的聊天消息
     */
    public static void handleLeaveOrEndedChatMessageForUserType(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {

        // Only the operator's own leave or end produces a duration record; when another user is
        // the operator nothing is written at all.
        final boolean isYouOperator = User.isYou(context, voipPostMessage.mOperator.userId);
        if (isYouOperator) { //显示通话时长

            // getCallDuration returns milliseconds, so it is divided by 1000 before formatting,
            // e.g. 125000 ms becomes 125 seconds.
            long duration = getCallDuration(voipPostMessage);
            doSendVoipChatMessage(context, "通话时长 " + VoipHelper.toCallDurationShow(duration / 1000), VoipMeetingStatus.SUCCESS, voipPostMessage, false, isImmediately);
        }
    }

    /**
     * 需要统计会话的通话时长, 若通话时长 > 0, 则掌握进行通话单位显示, 否则掌握拒绝提示方式
     */
    public static void handleLeaveOrEndedJudgeDurationChatMessageForUserType(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {
        long duration = getCallDuration(voipPostMessage);
        Log.d("VoipEventServiceUtils", "handleLeaveOrEndedJudgeDurationChatMessageForUserType: " + duration);
        // A positive duration means some call time was measured; a result of zero or less falls
        // back to the cancel/reject wording, e.g. join 5000 and leave 5000 gives 0 and takes the
        // reject path.
        if (duration > 0) {
            handleLeaveOrEndedChatMessageForUserType(context, voipPostMessage, isImmediately);
        } else {
            handleRejectedChatMessageForUserType(context, voipPostMessage, isImmediately);
        }
    }

    /**
     * Returns leave time minus join time in milliseconds, with fallbacks: a missing leave time (<=
     * 0) uses the current clock, and a missing join time uses the operator's create time and then
     * the meeting call time looked up by meeting id; e.g. join 0, create 10000, leave 70000 gives
     * 60000.
     */
    public static long getCallDuration(VoipPostMessage voipPostMessage) {
        long optLeaveTime = voipPostMessage.mOperator.mLeaveTime;
        if (optLeaveTime <= 0) {
            optLeaveTime = System.currentTimeMillis();
        }
        long optJoinedTime = voipPostMessage.mOperator.mJoinTime;
        if (optJoinedTime <= 0) {
            optJoinedTime = voipPostMessage.mOperator.mCreateTime;
        }
        if (optJoinedTime <= 0) {
            optJoinedTime = VoipEventServiceHelper.findMeetingCallTime(voipPostMessage.mMeetingId);
        }
        return optLeaveTime - optJoinedTime;
    }

    /**
     * 发起方为群聊, 在创建时候, 我发起了语音聊天 or 某某发起了视频聊天
     */
    public static void sendVoipCreateMessageWhenDiscussionType(Context context, VoipPostMessage voipPostMessage, boolean isImmediately) {

        // Meetings that are not DISCUSSION type are ignored, so one-to-one calls never get this
        // notice.
        if (MeetingInfo.Type.DISCUSSION.equals(voipPostMessage.mMeetingInfo.mType)) {
            String voipTypeDesc;
            // Any voip type other than VIDEO, including null, gets the voice-call wording because
            // the comparison is called on the constant.
            if (VoipType.VIDEO.equals(voipPostMessage.mGateWay.mVoipType)) {
                voipTypeDesc = "视频聊天";
            } else {
                voipTypeDesc = "语音聊天";
            }


            // The creator gets first-person wording; for everyone else the name comes from
            // getCreatorName and its fallbacks.
            boolean isYouCreator = User.isYou(context, voipPostMessage.mCreator.userId);
            String sendMessage;
            if (isYouCreator) {
                sendMessage = "我发起了" + voipTypeDesc;
            } else {
                String creatorName = getCreatorName(context, voipPostMessage);
                sendMessage = creatorName + "发起了" + voipTypeDesc;
            }
            doSendDiscussionSystemMessage(context, sendMessage, voipPostMessage, isImmediately);
        }
    }

    /**
     * 发起方为群聊, 在结束时候, 若未连通, 进行未接听提示 or 聊天结束
     */
    public static void sendVoipEndMessageWhenDiscussionType(Context context, VoipPostMessage voipPostMessage, boolean isImmediately, boolean connected) {

        if (MeetingInfo.Type.DISCUSSION.equals(voipPostMessage.mMeetingInfo.mType)) {
            String voipTypeDesc;
            if (VoipType.VIDEO.equals(voipPostMessage.mGateWay.mVoipType)) {
                voipTypeDesc = "视频聊天";
            } else {
                voipTypeDesc = "语音聊天";
            }
            String sendMessage;
            // connected is decided by the caller, and only chooses between the ended and the
            // not-answered wording.
            if (connected) {
                sendMessage = voipTypeDesc + "已结束";

            } else {
                sendMessage = voipTypeDesc + "未接听";

            }
            doSendDiscussionSystemMessage(context, sendMessage, voipPostMessage, isImmediately);
        }
    }


    private static void doSendDiscussionSystemMessage(Context context, String sendMessage, VoipPostMessage voipPostMessage, boolean isImmediately) {
        // The notice is built for the logged-in user from the broadcast, so it belongs to that
        // user's session.
        SystemChatMessage chatMessage = SystemChatMessageHelper.createMessageByVoipNoticeMessage(sendMessage, LoginUserInfo.getInstance().getLoginUserId(context), voipPostMessage);
        try {
            // Storing happens before the system notice; if storing throws, the notice is skipped
            // and the exception is only logged, so it never reaches the broadcast handler.
            ChatSessionDataWrap.getInstance().asyncReceiveMessage(chatMessage, isImmediately);
            SystemMessageHelper.newSystemMessageNotice(context, chatMessage);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("voip", "voip # newSendDiscussionSystemMessage  SQLiteDiskIOException");
        }
    }


    /**
     * The record's sender id is the meeting id, and its domain is filled in by assembleDomainId,
     * so call records are attributed to the meeting rather than to a person.
     */
    private static void doSendVoipChatMessage(Context context, String hint, VoipMeetingStatus meetingStatus,final VoipPostMessage voipPostMessage, boolean isFromOthers, boolean isImmediately) {
        UserHandleInfo fromUserInfo = new UserHandleInfo();
        fromUserInfo.userId = voipPostMessage.mMeetingInfo.mId;
        VoipEventServiceHelper.assembleDomainId(context, voipPostMessage, fromUserInfo);

        VoipChatMessage voipChatMessage = VoipChatMessage.newVoipChatMessage(context, hint,fromUserInfo, meetingStatus,  voipPostMessage);

        // Records about your own action are always marked absolutely read, while records caused by
        // others take the broadcast's read state.
        if(isFromOthers){
            voipChatMessage.read = voipPostMessage.read;
        } else {
            voipChatMessage.read = ReadStatus.AbsolutelyRead;
        }

        try {
            // A failure in storing or in notifying is caught and logged, and the steps below still
            // run.
            ChatSessionDataWrap.getInstance().asyncReceiveMessage(voipChatMessage, isImmediately);
            ChatMessageHelper.notifyMessageReceived(voipChatMessage);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("voip", "voip # newSendVoipChatMessage  SQLiteDiskIOException");
        }

        // Only for live messages (isImmediately) whose sender differs from the logged-in user is
        // the sender's active status updated; offline replays skip this.
        if (isImmediately && !LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()).equals(voipChatMessage.from)) {
            UserDaoService.getInstance().updateUserActiveStatus(W6sKt.getCtxApp(), voipChatMessage.from, voipChatMessage.mFromDomain);
        }

        // The session list and unread counts are refreshed on every call, including when storing
        // threw.
        SessionRefreshHelper.notifyRefreshSessionAndCount();
    }

    /**
     * Name fallback order: the creator's show name, then the operator's show name when creator and
     * operator are the same user, then UserManager's readable name from the creator id and domain.
     */
    private static String getCreatorName(Context context, VoipPostMessage voipPostMessage) {
        String name = voipPostMessage.mCreator.mShowName;
        if (StringUtils.isEmpty(name)) {  // 发起者的名称
            if (voipPostMessage.mCreator.userId.equals(voipPostMessage.mOperator.userId)) {  // 操作者 和 发起者相同是同一人
                name = voipPostMessage.mOperator.mShowName;
            }
            if (StringUtils.isEmpty(name)) {
                name = UserManager.getInstance().getReadableName(context, voipPostMessage.mCreator.userId, voipPostMessage.mCreator.domainId);
            }
        }
        return name;
    }
}
