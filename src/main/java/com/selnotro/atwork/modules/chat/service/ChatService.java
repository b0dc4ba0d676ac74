package com.selnotro.atwork.modules.chat.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.api.sdk.message.MessageAsyncNetService;
import com.selnotro.atwork.api.sdk.message.model.MessagesResult;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.support.AtworkConstants;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.modules.chat.fragment.ChatListFragment;
import com.selnotro.atwork.modules.chat.util.DiscussionHelper;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.manager.model.MultiResult;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.ReceiptMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoticeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.BingNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.ContactNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.DiscussionNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.MeetingNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.MetadataNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar.SchedulesNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.pin.PinNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.user.WorkStatusChangedNotifyMessage;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.ContactManager;
import com.selnotro.atwork.modules.calendar.util.CalendarNotifyManager;
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager;
import com.selnotro.atwork.modules.discussion.manager.DiscussionNoticeIM;
import com.selnotro.atwork.modules.meeting.manager.MeetingNoticeManagerKt;
import com.selnotro.atwork.modules.metadata.manager.W6sMetadataManager;
import com.selnotro.atwork.modules.pin.manager.PinMessageManager;
import com.selnotro.atwork.modules.workStatus.service.WorkStatusIMService;
import com.selnotro.atwork.modules.voip.service.VoipEventStrategy;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.lifecycle.W6sAppActivityLifecycleDispatcher;
import com.selnotro.atwork.manager.MessageNoticeManager;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap;
import com.selnotro.atwork.modules.chat.data.remote.ChatRomainMessageNetApi;
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment;
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender;
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper;
import com.selnotro.atwork.modules.meeting.util.W6sMeetingNotifyManager;
import com.selnotro.atwork.services.ImSocketService;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sending and receiving chat messages over the IM connection, read receipts and roaming (history)
 * queries.
 */
public class ChatService {

    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Files the message in its session as sending, then posts it on the IM connection on a
     * background thread. The server's ack marks it sent.
     */
    public static void sendMessageOnBackground(Session session, ChatPostMessage message) {
        Context context = W6sKt.getCtxApp();
        message.chatSendType = ChatSendType.SENDER;
        message.chatStatus = ChatStatus.Sending;
        // For a sent message "read" is whether the other side has read it.
        message.read = ReadStatus.Unread;
        if (null == message.deliveryId || message.deliveryId.isEmpty()) {
            message.deliveryId = java.util.UUID.randomUUID().toString();
        }
        if (0 >= message.deliveryTime) {
            message.deliveryTime = System.currentTimeMillis();
        }
        if (null == message.from) {
            message.from = LoginUserInfo.getInstance().getLoginUserId(context);
        }
        if (null != session && (null == message.to || message.to.isEmpty())) {
            message.to = session.identifier;
        }
        sExecutor.execute(() -> {
            ChatSessionDataWrap.getInstance().receiveMessageSync(message);
            ImSocketService.sendMessage(message);
        });
    }

    static {
        ImSocketService.addPostReceiver(ChatService::onMessageReceived);
    }

    /**
     * Waits until the posts received so far are filed, in the store too, so that a sign-out (a kick)
     * cuts none in two (a rename's session write landed after the account had gone: the old name stood).
     */
    public static void awaitReceived() {
        try {
            sExecutor.submit(() -> { }).get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            Thread.currentThread().interrupt();
        }
        ChatSessionDataWrap.getInstance().awaitReceived();
    }

    /** A post arrived on the IM connection. */
    public static void onMessageReceived(PostTypeMessage message) {
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());
        if (message instanceof AckPostMessage) {
            if (AckPostMessage.AckType.READ == ((AckPostMessage) message).type && !loginUserId.equals(message.from)) {
                handleReadAck((AckPostMessage) message);
            } else if (AckPostMessage.AckType.WRITE == ((AckPostMessage) message).type && 0 != ((AckPostMessage) message).status) {
                handleRefused((AckPostMessage) message);
            }
            return;
        }
        if (message instanceof VoipPostMessage) {
            VoipEventStrategy.getInstance().receiveVoipPostMessage((VoipPostMessage) message);
            return;
        }
        if (message instanceof UndoEventMessage) {
            handleUndo((UndoEventMessage) message);
            return;
        }
        if (message instanceof NotifyPostMessage) {
            sExecutor.execute(() -> receiveNotify((NotifyPostMessage) message));
            return;
        }
        if (!(message instanceof ChatPostMessage)) {
            return;
        }
        ChatPostMessage chatPostMessage = (ChatPostMessage) message;
        if (loginUserId.equals(chatPostMessage.from)) {
            // The server's echo of our own post is its ack: the message is sent.
            chatPostMessage.chatSendType = ChatSendType.SENDER;
            chatPostMessage.chatStatus = ChatStatus.Sended;
            chatPostMessage.read = ReadStatus.Unread;
        } else {
            chatPostMessage.chatSendType = ChatSendType.RECEIVER;
            chatPostMessage.chatStatus = ChatStatus.Sended;
            chatPostMessage.read = ReadStatus.Unread;
            if (chatPostMessage instanceof MeetingTemplateMessage) {
                // another's invite to a meeting is queued and shown as the meeting notice
                W6sMeetingNotifyManager.INSTANCE.addMeetingNotify(Collections.singletonList((MeetingTemplateMessage) chatPostMessage));
                W6sMeetingNotifyManager.INSTANCE.showMeetingNotify(W6sKt.getCtxApp());
            }
            if (!W6sAppActivityLifecycleDispatcher.INSTANCE.isAppForeground()) {
                // with the app in the background the person learns of it from a notification
                sExecutor.execute(() -> {
                    Session session = ChatSessionDataWrap.getInstance().receiveMessageSync(chatPostMessage);
                    if (null != session) {
                        MessageNoticeManager.getInstance().showChatNotification(W6sKt.getCtxApp(), session);
                    }
                });
                return;
            }
        }
        ChatSessionDataWrap.getInstance().asyncReceiveMessage(chatPostMessage, false);
    }

    /** A post that tells of a change made elsewhere goes to the part that takes it. */
    private static void receiveNotify(NotifyPostMessage message) {
        Context context = W6sKt.getCtxApp();
        if (message instanceof DiscussionNotifyMessage) {
            DiscussionNotifyMessage notify = (DiscussionNotifyMessage) message;
            DiscussionManager manager = DiscussionManager.getInstance();
            MultiResult<Discussion> result = manager.queryDiscussionResultSync(context, notify.getDiscussionId(), false, true);
            Discussion discussion = manager.getDiscussionFromMultiResult(result);
            if (null == discussion) {
                BasicResponseJSON reply = null == result.getHttpResult() || !result.getHttpResult().isNetSuccess() ? null : JsonUtil.fromJson(result.getHttpResult().result, BasicResponseJSON.class);
                if (null != reply && (AtworkConstants.USER_NOT_FOUND_IN_DISCUSSION == reply.status || AtworkConstants.DISCUSSION_NOT_FOUND == reply.status)) {
                    // the server has it no more for us (removed or disbanded): the chat goes, open screens tell so
                    DiscussionHelper.notifySessionInvalidDiscussionNotExist(notify.getDiscussionId(), "DISMISSED".equalsIgnoreCase(notify.mOperation) ? ChatListFragment.SESSION_INVALID_DISCUSSION_DISMISSED : 0);
                }
                if (null == reply || !ErrorHandleUtil.isTokenError(reply.status)) {
                    return;
                }
                // our token is refused (signed in elsewhere, this device removed): back to the login screen, the line kept under the name the notify carries
                sMainHandler.post(() -> ErrorHandleUtil.handleTokenError(reply.status, reply.message));
            }
            ChatPostMessage line = PostTypeMessage.getIMessageDataProvider().transformChatMessage(notify);
            // the session takes the name and avatar that the discussion has now (e.g. after a rename)
            line.mDisplayName = null == discussion ? (String) notify.mBody.get("name") : discussion.mName;
            line.mDisplayAvatar = null == discussion ? null : discussion.mAvatar;
            if (notify.isNoticeChanged()) {
                DiscussionNoticeIM.receiveDiscussionNoticeMessage(context, notify, (DiscussionNoticeMessage) line, false);
            } else {
                ChatSessionDataWrap.getInstance().asyncReceiveMessage(line, false);
            }
        } else if (message instanceof BingNotifyMessage) {
            BingManager.getInstance().receiveBingNotify((BingNotifyMessage) message, true);
        } else if (message instanceof MeetingNotifyMessage) {
            // "offline" flushes the notice at once (a live post has no later batch end)
            MeetingNoticeManagerKt.getMeetingNoticeManager().receiveMeetingNotify(context, (MeetingNotifyMessage) message, true);
        } else if (message instanceof PinNotifyMessage) {
            PinMessageManager.INSTANCE.pinFromNotify((PinNotifyMessage) message);
        } else if (message instanceof MetadataNotifyMessage) {
            W6sMetadataManager.INSTANCE.receiveMetadataNotifyMessage((MetadataNotifyMessage) message, true);
        } else if (message instanceof WorkStatusChangedNotifyMessage) {
            WorkStatusIMService.INSTANCE.receiveUserWorkStatusChangedNotifyMessage((WorkStatusChangedNotifyMessage) message, true);
        } else if (message instanceof SchedulesNotifyMessage && SchedulesNotifyMessage.SCHEDULES_REMIND.equals(((SchedulesNotifyMessage) message).mOperation)) {
            CalendarNotifyManager.getInstance().popNewWindowAndShowNotification(true, (SchedulesNotifyMessage) message);
        } else if (message instanceof ContactNotifyMessage) {
            ContactManager.receiveContactNotify((ContactNotifyMessage) message, false);
        }
    }

    /**
     * Messages were recalled: they show as withdrawn, and open screens hear it (local broadcast
     * "UNDO_MESSAGE_RECEIVED" with the event under ChatDetailFragment.DATA_NEW_MESSAGE).
     */
    private static void handleUndo(UndoEventMessage undo) {
        sExecutor.execute(() -> {
            for (ChatPostMessage message : ChatSessionDataWrap.getInstance().markMessagesUndo(undo.mEnvIds)) {
                ChatDaoService.getInstance().updateMessage(message);
            }
            Intent intent = new Intent("UNDO_MESSAGE_RECEIVED");
            intent.putExtra(ChatDetailFragment.DATA_NEW_MESSAGE, undo);
            LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(intent);
            ChatDetailExposeBroadcastSender.refreshMessageListViewUI();
        });
    }

    /**
     * The server refused our posts: they show as not sent. Refused as not in the discussion (a
     * text that crossed her removal), the discussion's chat goes as when the removal is heard.
     */
    private static void handleRefused(AckPostMessage ack) {
        sExecutor.execute(() -> {
            for (ChatPostMessage sent : ChatSessionDataWrap.getInstance().getMessages(ack.conversationId)) {
                if (ack.ackIds.contains(sent.deliveryId)) {
                    sent.chatStatus = ChatStatus.Not_Send;
                    ChatDaoService.getInstance().updateMessage(sent);
                    ChatSessionDataWrap.getInstance().notifyMessageSendFail(sent.deliveryId);
                }
            }
            ChatDetailExposeBroadcastSender.refreshMessageListViewUI();
            if (DiscussionManager.USER_NOT_FOUND_IN_DISCUSSION == ack.status) {
                DiscussionHelper.notifySessionInvalidDiscussionNotExist(ack.conversationId);
            }
        });
    }

    /** The other side read our messages: they are marked read and the chat screen redraws. */
    private static void handleReadAck(AckPostMessage ack) {
        sExecutor.execute(() -> {
            List<ChatPostMessage> changed = ChatSessionDataWrap.getInstance().markMessagesRead(null, ack.ackIds);
            for (ChatPostMessage message : changed) {
                ChatDaoService.getInstance().updateMessage(message);
            }
            ChatDetailExposeBroadcastSender.refreshMessageListViewUI();
        });
    }

    /** Tells the sender(s) that the signed-in user has read these messages of the session. */
    public static void sendSessionReceiptsSync(Context context, Session session, Set<String> msgIds) {
        if (null == session || null == msgIds || msgIds.isEmpty()) {
            return;
        }
        ParticipantType toType = SessionType.Discussion == session.type ? ParticipantType.Discussion : ParticipantType.User;
        AckPostMessage ack = AckPostMessage.createReadAckPostMessage(new ArrayList<>(msgIds),
                LoginUserInfo.getInstance().getLoginUserId(context), ParticipantType.User, LoginUserInfo.getInstance().getLoginUserDomainId(context),
                session.identifier, toType, session.mDomainId, 0, "");
        ImSocketService.sendMessage(ack);
        session.clearUnread();
        ChatSessionDataWrap.getInstance().updateSession(session);
        SessionRefreshHelper.notifyRefreshSessionAndCount();
    }

    /** Receipts that come with roaming or offline messages are collected for the caller. */
    public static void handleOfflineMessageReadStatus(List<ReceiptMessage> receiptMessages, PostTypeMessage message, MessagesResult messagesResult) {
        if (message instanceof ReceiptMessage) {
            receiptMessages.add((ReceiptMessage) message);
            return;
        }
        if (message instanceof ChatPostMessage) {
            ChatPostMessage chatPostMessage = (ChatPostMessage) message;
            String loginUserId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());
            chatPostMessage.chatStatus = ChatStatus.Sended;
            if (loginUserId.equals(chatPostMessage.from)) {
                chatPostMessage.chatSendType = ChatSendType.SENDER;
                chatPostMessage.read = null != messagesResult.receipts && messagesResult.receipts.containsKey(chatPostMessage.deliveryId)
                        ? ReadStatus.AbsolutelyRead : ReadStatus.Unread;
            } else {
                chatPostMessage.chatSendType = ChatSendType.RECEIVER;
                chatPostMessage.read = ReadStatus.AbsolutelyRead;
            }
        }
    }

    /**
     * Pages of a chat's history from the server between two times, delivered on the main thread.
     * The offset handed back is the time to continue from (oldest for "last_in", newest otherwise).
     */
    public static void queryRoamingMessages(Context context, String participantDomain, ParticipantType participantType, String participantId,
                                            long startTimeStamp, long endTimeStamp, String includeType, String extraType, String queryType,
                                            int count, boolean clearSession, boolean repairAndRequestNextBatch,
                                            MessageAsyncNetService.GetRoamingMessageListener listener) {
        sExecutor.execute(() -> {
            MessagesResult result = ChatRomainMessageNetApi.queryRoamingMessagesSync(context, includeType, extraType, queryType,
                    startTimeStamp, endTimeStamp, participantId, participantType, null, count, repairAndRequestNextBatch);
            sMainHandler.post(() -> {
                if (!result.success) {
                    int code = null != result.httpResult ? result.httpResult.httpStatusCode : -1;
                    listener.networkFail(code, null != result.httpResult ? result.httpResult.error : "");
                    return;
                }
                long offset = "last_in".equalsIgnoreCase(queryType) ? result.getMinTimeStamp() : result.getMaxTimeStamp();
                listener.getHistoryMessageSuccess(result.chatPostMessageDisplayList, offset, result.realOfflineMsgSize, System.currentTimeMillis());
            });
        });
    }
}
