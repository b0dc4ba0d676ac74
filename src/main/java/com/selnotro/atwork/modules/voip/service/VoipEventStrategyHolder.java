package com.selnotro.atwork.modules.voip.service;

import android.content.Context;

import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.modules.voip.manager.VoipManager;
import com.selnotro.atwork.utils.ErrorHandleUtil;

public final class VoipEventStrategyHolder {

    /**
     * 获取对应的Sdk通话策略, 获取基于Sdk的通话策略 / 获取基于首页会话的通话策略 / 获取基于会议的通话策略
     */
    public static IVoipEventStrategy getVoipEventStrategy(final VoipPostMessage voipPostMessage) {
        if (voipPostMessage.isSdkBasedType()) {
            // A new strategy object is returned on every call, so no state survives between
            // events.
            return new SdkBasedVoipEventService();
        }

        if (voipPostMessage.isZoomProduct()) {
            return new ZoomVoipEventService();
        }

        return new MeetVoipEventService();
    }

    /**
     * 获取对应的Sdk离线展示策略
     */
    public static IOfflineEventStrategy getOfflineEventStrategy(final VoipPostMessage voipPostMessage) {
        if (voipPostMessage.isSdkBasedType()) {
            return new SdkBasedVoipEventService.OfflineEventController();
        }

        if (voipPostMessage.isZoomProduct()) {
            return new ZoomVoipEventService.OfflineEventController();
        }

        return new MeetVoipEventService.OfflineEventController();
    }

    /**
     * Voip 接收广播进行相关视觉展式策略
     */
    public interface IVoipEventStrategy {

        /***
         * 广播 - 执行构造会议
         * 状态 - 构造会议
         * 对话记录 - 发起通话创建
         * 发起方 - 显示通话中弹窗
         * 被邀请方 - 显示加入会议弹窗
         */
        void handleCreatedEvent(Context context, VoipPostMessage voipPostMessage);

        /***
         * 广播 - 执行构造会议
         * 状态 - 构造会议
         * 对话记录 - 不处理, 群聊再处理, 等待会议消息
         * 发起方 - 显示通话中弹窗
         * 被邀请方 - 显示加入会议弹窗
         */
        void handleCreatedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately);


        /***
         * 广播 - 执行构造会议
         * 状态 - 构造会议
         * 对话记录 - 不处理, 等待用户加入
         * 发起方 - 显示通话中弹窗
         * 被邀请方 - 不处理, 于此同时, 进行中断!!!
         */
        void handleInvitedEvent(Context context, VoipPostMessage voipPostMessage);

        /***
         * 广播 - 执行构造会议
         * 状态 - 构造会议
         * 对话记录 - 如果推送中包含本人, 且该会议是单聊类型, 不做处理
         * 发起方 - 显示通话中弹窗
         * 被邀请方 - 不处理, 于此同时, 进行中断!!!
         */
        void handleInvitedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately);

        /***
         * 广播 - 执行构造会议
         * 状态 - 成员离开
         * 对话记录 - 展示发起者
         * 发起方 - 显示会议成员离开弹窗, 若是自己离开, 则结束弹窗
         * 被邀请方 - 同理
         */
        void handleLeavedEvent(Context context, VoipPostMessage voipPostMessage);


        /***
         * 广播 - 无
         * 状态 - 不处理
         * 对话记录 - 不处理
         * 发起方 - 推行, 显示会话, 对方已接听
         * 被邀请方 - 推行, 显示会话, 对方已接听
         */
        void handleJoinedEvent(Context context, VoipPostMessage voipPostMessage);

        /***
         * 广播 - 会议成员离开
         * 状态 - 成员离开
         * 对话记录 - 展示发起者单独 or 自己离开通话时长
         * 发起方 - 显示会议成员离开弹窗
         * 被邀请方 - 同理
         */
        void handleLeaveChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately);

        /***
         * 广播 - 成员拒绝
         * 状态 - 成员拒绝
         * 对话记录 - 非人数用户, 显示对方已拒绝 / 对方已取消, 用户, 显示已取消 / 已拒绝
         * 发起方 - 显示会议成员离开弹窗
         * 被邀请方 - 同理
         */
        void handleRejectedEvent(Context context, VoipPostMessage voipPostMessage);

        /***
         * 广播 - 成员拒绝
         * 状态 - 成员拒绝
         * 对话记录 - 非人数用户, 显示对方已拒绝 / 对方已取消, 用户, 显示已取消 / 已拒绝
         * 发起方 - 显示会议成员离开弹窗
         * 被邀请方 - 同理
         */
        void handleRejectedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately);

        /***
         * 广播 - 会议结束
         * 状态 - 结束返回
         * 对话记录 - 展示通话时长
         * 发起方 - 显示会议成员离开弹窗
         * 被邀请方 - 同理
         */
        void handleEndedEvent(Context context, VoipPostMessage voipPostMessage);

        /***
         * 广播 - 会议结束
         * 状态 - 结束返回
         * 对话记录 - 若有连接, 展示通话时长 / 未接听 / 已结束
         * 发起方 - 显示会议成员离开弹窗
         * 被邀请方 - 同理
         */
        void handleEndedChatMessage(Context context, VoipPostMessage voipPostMessage, boolean isImmediately);

        /***
         * 广播 - 成员忙线
         */
        void handleBusyEvent(Context context, VoipPostMessage voipPostMessage);

        /**
         * Reports busy for the meeting. Success needs no action, and network failures go to the
         * token error handler.
         */
        default void doBusy(Context context, VoipPostMessage voipPostMessage) {
            VoipManager.getInstance().busyMeeting(context, voipPostMessage.mMeetingInfo, voipPostMessage.mMeetingId, new VoipManager.OnHandleVoipMeetingListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleTokenError(errorCode, errorMsg);
                }
            });
        }

        /**
         * Rejects the meeting with no extra member argument. replayOfflineEvent uses this to end
         * expired calls without a popup.
         */
        default void doReject(Context context, VoipPostMessage voipPostMessage) {
            VoipManager.getInstance().rejectMeeting(context, voipPostMessage.mMeetingInfo, null, voipPostMessage.mMeetingId, new VoipManager.OnHandleVoipMeetingListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    // Reject failures go to the general Voip error handler, unlike doBusy.
                    ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Voip, errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * Voip 接收离线广播进行相关视觉展式策略
     */
    public interface IOfflineEventStrategy {

        /***
         * 离线广播 - 执行构造会议
         * 状态 - 不处理
         * 对话记录 - 发起通话创建
         * 发起方 - 显示通话中弹窗
         * 被邀请方 - 显示加入会议弹窗
         */
        void handleCreatedEventOffline(Context context, VoipPostMessage voipPostMessage);

        /***
         * 离线广播 - 执行构造会议
         * 状态 - 不处理
         * 对话记录 - 不处理, 等待用户加入
         * 发起方 - 显示通话中弹窗
         * 被邀请方 - 显示加入会议弹窗
         */
        void handleInvitedEventOffline(Context context, VoipPostMessage voipPostMessage);


    }
}
