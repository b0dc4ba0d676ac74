/*
 * Receives VoIP call broadcasts and routes each one to a strategy object from
 * VoipEventStrategyHolder. Live broadcasts go through receiveVoipPostMessage, which normalizes the
 * voip type, drops illegal messages and drops repeats with the same delivery id. Each kept message
 * is then dispatched by operation to the strategy's event handler, followed by its chat-message
 * handler with isImmediately set to true. Broadcasts received before startup go to
 * OfflineEventStrategy in a required order. batchHandleVoipMessageOffline runs first: it writes
 * chat records, keeps still-open meetings in static maps keyed by meeting id and drops meetings
 * that are already over. replayOfflineEvent runs later: it shows at most one incoming-call prompt
 * from those maps and then clears both.
 */
package com.selnotro.atwork.modules.voip.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.ArraySet;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.infrastructure.utils.MapUtil;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.atwork.modules.voip.service.VoipEventStrategyHolder.IOfflineEventStrategy;
import com.selnotro.atwork.modules.voip.service.VoipEventStrategyHolder.IVoipEventStrategy;
import com.selnotro.atwork.modules.voip.utils.VoipEventServiceHelper;
import com.selnotro.atwork.modules.voip.utils.VoipHelper;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VoipEventStrategy {

    /**
     * Lazily created singleton using double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    public static volatile VoipEventStrategy sInstance;
    public static final Object sLock = new Object();

    /**
     * One filter per singleton, so duplicate detection is shared by every live broadcast in the
     * process.
     */
    private final VoipPostMessageFilter filter = new VoipPostMessageFilter();

    private VoipEventStrategy() {}

    public static VoipEventStrategy getInstance() {
        if (null == sInstance) {
            synchronized (sLock) {
                if (null == sInstance) {
                    sInstance = new VoipEventStrategy();
                }
            }
        }
        return sInstance;
    }

    public void receiveVoipPostMessage(VoipPostMessage voipPostMessage) {
        Logger.d("[voip]", "[online] " + voipPostMessage.toLog());
        // The application context is used for all handlers, not any caller-supplied context.
        final Context context = W6sKt.getCtxApp();

        // 兼容旧数据, 也会通过后台推送过新版本sdk类型的通话
        VoipEventServiceHelper.assembleVoipType(voipPostMessage);

        // 检测voip message
        if (false == voipPostMessage.isLegal()) {
            // Illegal messages leave before the filter, so their delivery id is never recorded and
            // cannot block a later valid copy.
            return;
        }

        // 对通话广播做一次去重过滤
        if (false == filter.shouldHandle(voipPostMessage)) {
            // A delivery id that is already in the filter's set returns here without any handling.
            return;
        }

        // 实时通话
        IVoipEventStrategy voipEventStrategy = VoipEventStrategyHolder.getVoipEventStrategy(voipPostMessage);
        if (VoipPostMessage.Operation.CREATED.equals(voipPostMessage.mOperation)) {
            // For each handled operation the event handler runs before the chat-message handler.
            voipEventStrategy.handleCreatedEvent(context, voipPostMessage);
            voipEventStrategy.handleCreatedChatMessage(context, voipPostMessage, true);
        } else if (VoipPostMessage.Operation.MEMBER_INVITED.equals(voipPostMessage.mOperation)) {
            voipEventStrategy.handleInvitedEvent(context, voipPostMessage);
            voipEventStrategy.handleInvitedChatMessage(context, voipPostMessage, true);
        } else if (VoipPostMessage.Operation.MEMBER_LEAVED.equals(voipPostMessage.mOperation)) {
            voipEventStrategy.handleLeavedEvent(context, voipPostMessage);
            voipEventStrategy.handleLeaveChatMessage(context, voipPostMessage, true);
        } else if (VoipPostMessage.Operation.MEMBER_REJECTED.equals(voipPostMessage.mOperation)) {
            voipEventStrategy.handleRejectedEvent(context, voipPostMessage);
            voipEventStrategy.handleRejectedChatMessage(context, voipPostMessage, true);
        } else if (VoipPostMessage.Operation.ENDED.equals(voipPostMessage.mOperation)) {
            voipEventStrategy.handleEndedEvent(context, voipPostMessage);
            voipEventStrategy.handleEndedChatMessage(context, voipPostMessage, true);
        } else if (VoipPostMessage.Operation.MEMBER_BUSY.equals(voipPostMessage.mOperation)) {
            // BUSY and JOINED only get event handling and produce no chat record; any other
            // operation is silently ignored.
            voipEventStrategy.handleBusyEvent(context, voipPostMessage);
        } else if (VoipPostMessage.Operation.MEMBER_JOINED.equals(voipPostMessage.mOperation)) {
            voipEventStrategy.handleJoinedEvent(context, voipPostMessage);
        }
    }

    /**
     * 离线状态未能处理的通话广播, 统一缓存, 并与初始化完成后操作
     */
    public static class OfflineEventStrategy {

        /**
         * 缓存所有尚未处理的, 未启动应用时收到的通话广播
         */
        public static final LinkedHashMap<String, List<VoipPostMessage>> mOfflineReplayCreateEventPool = new LinkedHashMap<>();

        /**
         * 等待发送的群聊通话发起消息, 以会议 id 为键
         */
        public static final HashMap<String, VoipPostMessage> mWaitSendCreatedDiscussionMessageMap = new HashMap<>();

        /**
         * 批量处理离线的通话广播
         */
        public static void batchHandleVoipMessageOffline(Context context, LinkedHashMap<String, List<VoipPostMessage>> offlineVoipMap) {

            // Meetings are walked in the map's insertion order.
            for (Map.Entry<String, List<VoipPostMessage>> voipMeetingActionEntry : offlineVoipMap.entrySet()) {
                final String meetingId = voipMeetingActionEntry.getKey();
                List<VoipPostMessage> voipPostMessageList = voipMeetingActionEntry.getValue();

                // The meeting's list is put in the replay pool first, so replayOfflineEvent will
                // see it unless it is removed below.
                MapUtil.update(mOfflineReplayCreateEventPool, meetingId, voipPostMessageList);

                // The flag is overwritten by each message, so only the last message in the list
                // decides; e.g. [CREATED, ENDED] ends false, but [ENDED, CREATED] ends true and
                // the meeting stays pooled.
                boolean legalToHandleDiscuss = true;
                for (VoipPostMessage voipPostMessage : voipPostMessageList) {
                    VoipEventServiceHelper.assembleVoipType(voipPostMessage);

                    // Every offline message is written to chat history now, with isImmediately
                    // false.
                    handleVoipOfflineMessage(context, voipPostMessage);

                    legalToHandleDiscuss = checkVoipMeetingStatus(context, voipPostMessage);
                }

                // The meeting is treated as finished: the pending group creation notice is sent
                // only if its sdk type supports instant messages, and the meeting leaves the pool
                // so replay will not prompt for it.
                if (false == legalToHandleDiscuss) {
                    VoipPostMessage voipDiscussionMessage = mWaitSendCreatedDiscussionMessageMap.get(meetingId);
                    if (null != voipDiscussionMessage && voipDiscussionMessage.isSdkTypeSupportInstant()) {
                        IVoipEventStrategy voipEventStrategy = VoipEventStrategyHolder.getVoipEventStrategy(voipDiscussionMessage);
                        voipEventStrategy.handleCreatedChatMessage(context, voipDiscussionMessage, false);
                        mWaitSendCreatedDiscussionMessageMap.remove(meetingId);
                    }
                    mOfflineReplayCreateEventPool.remove(meetingId);
                }

            }

        }

        /**
         * 根据最新状态决定, 是否语音通话 / 视频通话埋点应被继续缓存
         * 返回 false 时进行移除
         */
        public static boolean checkVoipMeetingStatus(Context context, VoipPostMessage voipPostMessage) {
            // Starts as true, so CREATED, INVITED and any other operation keep the meeting pooled.
            boolean legalToHandleDiscuss = true;
            // BUSY, REJECTED and LEAVED share one rule: your own action ends the meeting, while
            // another user's action ends it only when isVoipUserPeersLegal returns true.
            if (VoipPostMessage.Operation.MEMBER_BUSY.equals(voipPostMessage.mOperation)) {
                boolean isYouOperator = User.isYou(context, voipPostMessage.mOperator.userId);

                if (false == isYouOperator) {
                    boolean legalUserStatus = VoipEventServiceHelper.isVoipUserPeersLegal(context, voipPostMessage);
                    legalToHandleDiscuss = false == legalUserStatus;
                } else {
                    legalToHandleDiscuss = false;
                }
            } else if (VoipPostMessage.Operation.ENDED.equals(voipPostMessage.mOperation)) {
                //移除, 马上展示 语音通话 / 视频通话埋点数据
                legalToHandleDiscuss = false;
            } else if (VoipPostMessage.Operation.MEMBER_REJECTED.equals(voipPostMessage.mOperation)) {
                boolean isYouOperator = User.isYou(context, voipPostMessage.mOperator.userId);

                if (false == isYouOperator) {
                    boolean legalUserStatus = VoipEventServiceHelper.isVoipUserPeersLegal(context, voipPostMessage);
                    legalToHandleDiscuss = false == legalUserStatus;
                } else {
                    legalToHandleDiscuss = false;
                }
            } else if (VoipPostMessage.Operation.MEMBER_LEAVED.equals(voipPostMessage.mOperation)) {
                boolean isYouOperator = User.isYou(context, voipPostMessage.mOperator.userId);

                if (false == isYouOperator) {
                    boolean legalUserStatus = VoipEventServiceHelper.isVoipUserPeersLegal(context, voipPostMessage);
                    legalToHandleDiscuss = false == legalUserStatus;
                } else {
                    legalToHandleDiscuss = false;
                }
            } else if (VoipPostMessage.Operation.MEMBER_JOINED.equals(voipPostMessage.mOperation)) {
                // JOINED follows the same rule, written with the branches swapped.
                boolean isYouOperator = User.isYou(context, voipPostMessage.mOperator.userId);

                if (isYouOperator) {
                    legalToHandleDiscuss = false;
                } else {
                    legalToHandleDiscuss = false == VoipEventServiceHelper.isVoipUserPeersLegal(context, voipPostMessage);
                }
            }
            return legalToHandleDiscuss;
        }

        /**
         * 离线状态下, 上线成功, 开始处理积累的离线通话广播
         */
        public static void replayOfflineEvent(Context context) {

            // The values are copied into a list so they can be walked by index from the end, which
            // puts the most recently inserted meeting first.
            List<List<VoipPostMessage>> voipMessagePoolList = new ArrayList<>();
            voipMessagePoolList.addAll(mOfflineReplayCreateEventPool.values());

            for (int index = voipMessagePoolList.size() - 1; index >= 0; index--) {
                List<VoipPostMessage> voipPostMessageList = voipMessagePoolList.get(index);

                boolean isHandle = false;

                for (VoipPostMessage voipPostMessage : voipPostMessageList) {
                    IVoipEventStrategy voipEventStrategy = VoipEventStrategyHolder.getVoipEventStrategy(voipPostMessage);
                    IOfflineEventStrategy offlineEventStrategy = VoipEventStrategyHolder.getOfflineEventStrategy(voipPostMessage);

                    //----------- 不同类型通话广播处理
                    if (VoipPostMessage.Operation.CREATED.equals(voipPostMessage.mOperation)) {
                        //发起方 -=- 接收到通话生命周期
                        final boolean isYouOperator = User.isYou(context, voipPostMessage.mOperator.userId);
                        // Your own creation is skipped with continue, so the next message of the
                        // same meeting is still examined.
                        if (isYouOperator) {
                            continue;
                        }

                        //----------- 检测是否有其余方式的通话, 若正在通话中, 则不再处理
                        if (false == VoipHelper.isHandlingCall()) {
                            // USER meetings are one-to-one calls; every other type takes the group
                            // branch below.
                            boolean isUserType = MeetingInfo.Type.USER.equals(voipPostMessage.mMeetingInfo.mType);
                            //----------- 若属于单人会话
                            if (isUserType) {

                                long diffMill = TimeUtil.getCurrentTimeInMillis() - voipPostMessage.deliveryTime;
                                // The one-to-one window is 60000 ms; e.g. a call delivered 90 s
                                // ago gets no prompt and no reject, it is simply passed over.
                                boolean legalDiff = diffMill < 1 * 60 * 1000;
                                // 对于单人通话, 超时则不弹窗
                                if (legalDiff) {
                                    //发起方 -=- 弹窗
                                    offlineEventStrategy.handleCreatedEventOffline(context, voipPostMessage);
                                }
                            } else {
                                // 即使是即时会话, 比如离线状态发起会话, 等到上线后, 依然需要发送即时会话聊天消息, 完成发起操作
                                voipEventStrategy.handleCreatedChatMessage(context, voipPostMessage, false);

                                //----------- 如果是通话, 需要检测该消息是否是app启动前已过期
                                long voipDelayLimitTime = 30 * 60 * 1000;
                                long nowTime = TimeUtil.getCurrentTimeInMillis();

                                // The group window is 30 minutes (1800000 ms); older calls are
                                // rejected through doReject without showing any prompt.
                                boolean legalDiff = (nowTime - voipPostMessage.deliveryTime) < voipDelayLimitTime;

                                //------------  app启动收到的通话message, 是附带时间标记的, 若app启动前消息已超时, 自动执行拒绝, 不弹窗
                                if (legalDiff) {
                                    //发起方 -=- 弹窗
                                    offlineEventStrategy.handleCreatedEventOffline(context, voipPostMessage);
                                } else {
                                    //发起呼叫方掉线了, app启动前, 已超过规定时间, 则结束掉之, 并且不提供弹窗提示
                                    voipEventStrategy.doReject(context, voipPostMessage);
                                }
                            }
                        }

                        // The meeting counts as handled even when another call was in progress and
                        // nothing was shown, which stops the whole replay.
                        isHandle = true;

                        break;
                    } else if (VoipPostMessage.Operation.MEMBER_INVITED.equals(voipPostMessage.mOperation)) {
                        //--=-- 若本人被加入成员, 则进行接听 or 拒绝 提示
                        boolean isJoinedMe = voipPostMessage.membersContainsMe(context);
                        // An invitation only matters when it includes you; there is no one-to-one
                        // split here, and the same 30-minute rule applies.
                        if (isJoinedMe) {

                            //----------- 检测是否有其余方式的通话, 若正在通话中, 则不再处理
                            if (false == VoipHelper.isHandlingCall()) {
                                //被邀请者 -=- 显示加入通话 埋点
                                voipEventStrategy.handleInvitedChatMessage(context, voipPostMessage, false);

                                //----------- 如果是通话, 需要检测该消息是否是app启动前已过期
                                long voipDelayLimitTime = 30 * 60 * 1000;
                                long nowTime = TimeUtil.getCurrentTimeInMillis();

                                boolean legalDiff = (nowTime - voipPostMessage.deliveryTime) < voipDelayLimitTime;

                                //------------  app启动收到的通话message, 是附带时间标记的, 若app启动前消息已超时, 自动执行拒绝, 不弹窗
                                if (legalDiff) {
                                    //被邀请者 -=- 在规定时间内, 显示邀请弹窗
                                    offlineEventStrategy.handleInvitedEventOffline(context, voipPostMessage);
                                } else {
                                    //发起呼叫方掉线了, app启动前, 已超过规定时间, 则结束掉之, 并且不提供弹窗提示
                                    voipEventStrategy.doReject(context, voipPostMessage);
                                }
                            }

                            // Set whenever the invitation includes you, even if a call in progress
                            // skipped the prompt.
                            isHandle = true;

                            break;
                        }
                    }
                }

                // Leaves the outer loop, so at most one meeting is acted on per replay.
                if (isHandle) {
                    break;
                }
            }


            // Both maps are emptied after every replay, so pooled meetings that were not acted on
            // are dropped.
            mOfflineReplayCreateEventPool.clear();
            mWaitSendCreatedDiscussionMessageMap.clear();
        }


        /**
         * Writes chat records for one offline message with isImmediately false; CREATED and
         * INVITED also record the meeting lifecycle through insertVoipMeeting.
         */
        public static void handleVoipOfflineMessage(Context context, VoipPostMessage voipPostMessage) {
            Logger.d("[voip]", "[offline] " + voipPostMessage.toLog());

            IVoipEventStrategy voipEventStrategy = VoipEventStrategyHolder.getVoipEventStrategy(voipPostMessage);
            if (VoipPostMessage.Operation.MEMBER_LEAVED.equals(voipPostMessage.mOperation)) {
                voipEventStrategy.handleLeaveChatMessage(context, voipPostMessage, false);
            } else if (VoipPostMessage.Operation.ENDED.equals(voipPostMessage.mOperation)) {
                voipEventStrategy.handleEndedChatMessage(context, voipPostMessage, false);
            } else if (VoipPostMessage.Operation.CREATED.equals(voipPostMessage.mOperation)) {
                boolean isDiscussionType = MeetingInfo.Type.DISCUSSION.equals(voipPostMessage.mMeetingInfo.mType);
                if (isDiscussionType) {
                    boolean isYouOperator = User.isYou(context, voipPostMessage.mOperator.userId);
                    // Your own group creation is written at once, while another user's creation is
                    // held in the wait map until the meeting is known to be over.
                    if (isYouOperator) { //如果本人操作的, 则直接进行即时显示
                        voipEventStrategy.handleCreatedChatMessage(context, voipPostMessage, false);
                    } else { // 他人操作..
                        //缓存为发送状态
                        VoipEventStrategy.OfflineEventStrategy.mWaitSendCreatedDiscussionMessageMap.put(voipPostMessage.mMeetingId, voipPostMessage);
                    }
                }

                // 离线状态下, 进行通话生命周期的插入
                VoipEventServiceHelper.insertVoipMeeting(voipPostMessage, false);
            } else if (VoipPostMessage.Operation.MEMBER_REJECTED.equals(voipPostMessage.mOperation)) {
                voipEventStrategy.handleRejectedChatMessage(context, voipPostMessage, false);
            } else if (VoipPostMessage.Operation.MEMBER_INVITED.equals(voipPostMessage.mOperation)) {
                boolean isDiscussionType = MeetingInfo.Type.DISCUSSION.equals(voipPostMessage.mMeetingInfo.mType);
                if (isDiscussionType) {
                    boolean isJoinedMe = voipPostMessage.membersContainsMe(context);
                    if (isJoinedMe) {
                        //缓存为发送状态
                        VoipEventStrategy.OfflineEventStrategy.mWaitSendCreatedDiscussionMessageMap.put(voipPostMessage.mMeetingId, voipPostMessage);
                    }
                }

                // 离线状态下, 进行通话生命周期的插入
                VoipEventServiceHelper.insertVoipMeeting(voipPostMessage, false);
            } else if (VoipPostMessage.Operation.MEMBER_BUSY.equals(voipPostMessage.mOperation)) {

                // Only your own BUSY removes the pending group notice; BUSY by others and JOINED
                // change nothing here.
                boolean isDiscussionType = MeetingInfo.Type.DISCUSSION.equals(voipPostMessage.mMeetingInfo.mType);
                if (isDiscussionType) {
                    boolean isYouOperator = User.isYou(context, voipPostMessage.mOperator.userId);
                    if (isYouOperator) { //如果本人忙线, 则不再发送群聊通话发起消息
                        VoipEventStrategy.OfflineEventStrategy.mWaitSendCreatedDiscussionMessageMap.remove(voipPostMessage.mMeetingId);
                    }
                }
            }
        }
    }

    /**
     * Drops repeated broadcasts by delivery id using a set guarded by sHandleLock, and a
     * background HandlerThread later empties the set.
     */
    private static final class VoipPostMessageFilter {

        private static final Object sHandleLock = new Object();

        /**
         * 对于通话广播, 一定要进行过滤, 不要方式多端以及重复广播处理
         */
        private final ArraySet<String> voipPostMessages = new ArraySet<>();

        private Handler handler;
        private HandlerThread handlerThread;

        /**
         * Creates the thread and handler on demand, and again after an earlier quit has nulled
         * them.
         */
        private void ensureHandler() {
            if (null == handlerThread || null == handler) {
                handlerThread = new HandlerThread("voip_post_message_filter");
                handlerThread.start();

                // Message 1 empties the set; message 2 quits the thread when the set is empty,
                // otherwise it restarts both timers.
                handler = new Handler(handlerThread.getLooper(), msg -> {
                    // Runs under the same lock as shouldHandle, so clearing never interleaves with
                    // an add.
                    synchronized (sHandleLock) {
                    switch (msg.what) {
                        case 1: {
                            voipPostMessages.clear();
                            break;
                        }
                        case 2: {
                            if (voipPostMessages.isEmpty()) {
                                // The references are nulled only when quitSafely succeeds, so the
                                // next startHander builds a fresh thread.
                                boolean quit = handlerThread.quitSafely();
                                if (quit) {
                                    handlerThread = null;
                                    handler = null;
                                }
                            } else {
                                startHander();
                            }
                            break;
                        }
                    }
                    }
                    return true;
                });
            }
        }

        private void stopHandler() {
            // Removes pending timers so each new delivery id restarts both delays instead of
            // stacking them.
            handler.removeMessages(1);
            handler.removeMessages(2);
        }

        private void startHander() {
            ensureHandler();
            stopHandler();

            // The set is cleared 1 s after the last new id; e.g. id A at t=0 is dropped again at
            // t=0.5 s but handled again at t=2 s.
            handler.sendEmptyMessageDelayed(1, 1000);
            // Five minutes after the last new id the thread is shut down, normally with an already
            // empty set.
            handler.sendEmptyMessageDelayed(2, 5 * 60 * 1000);
        }

        public boolean shouldHandle(VoipPostMessage voipPostMessage) {
            synchronized (sHandleLock) {
                // ArraySet.add returns false for an id already present, which marks the broadcast
                // as a duplicate; duplicates do not restart the timers.
                boolean shouldHandle = this.voipPostMessages.add(voipPostMessage.deliveryId);
                if (shouldHandle) {
                    startHander();
                }
                return shouldHandle;
            }
        }

    }


}
