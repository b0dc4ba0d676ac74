package com.selnotro.atwork.modules.chat.dao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velbevan.db.service.daoService.BaseDbService;
import com.velbevan.db.service.repository.MessageAppRepository;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.db.service.repository.MessageTagsRepository;
import com.velbevan.db.service.repository.SessionRepository;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.modules.chat.util.BurnModeHelper;

import java.util.Collections;
import java.util.List;

/**
 * Shared singleton. Writes chat messages, sessions and message tags to the local database on
 * mDbExecutor, so database work stays off the main thread.
 */
public class ChatDaoService extends BaseDbService {

    private static final ChatDaoService sChatDaoService = new ChatDaoService();

    private ChatDaoService() {
    }

    public static ChatDaoService getInstance() {
        return sChatDaoService;
    }

    /** A message from an app is also kept among the apps' messages (the news summary reads them). */
    public void insertOrUpdateMessage(Context context, final ChatPostMessage message) {
        mDbExecutor.execute(() -> {
            MessageRepository.getInstance().insertOrUpdateMessage(context, message);
            if (ParticipantType.App == message.mFromType) {
                MessageAppRepository.getInstance().batchInsertMessages(Collections.singletonList(message));
            }
        });
    }

    public void updateMessage(final ChatPostMessage message) {
        mDbExecutor.execute(() -> MessageRepository.getInstance().updateMessage(message));
    }

    /** Stores the session's current state (name, last message, unread, time). */
    public void sessionRefresh(final Session session) {
        mDbExecutor.execute(() -> SessionRepository.getInstance().updateSession(session));
    }

    public void saveTags(final List<?> tags, final String appId) {
        mDbExecutor.execute(() -> MessageTagsRepository.getInstance().saveMessageTags(tags, appId));
    }

    /**
     * The session's last limit messages before beforeTime (-1: now) from the local store; burned
     * messages whose time is up are handed on apart (to be deleted), on the main thread.
     */
    public void queryLastMessageInLimitAndCheckExpired(Context context, String sessionId, long beforeTime, int limit, boolean desc,
                                                       OnMessagesLoadedListener listener) {
        mDbExecutor.execute(() -> {
            List<ChatPostMessage> messages = MessageRepository.getInstance().queryLastMessagesInLimitCount(context, sessionId, beforeTime, limit, desc);
            List<ChatPostMessage> expired = BurnModeHelper.checkMsgExpiredAndRemove(messages, false);
            new Handler(Looper.getMainLooper()).post(() -> listener.onLoaded(messages, expired));
        });
    }

    public interface OnMessagesLoadedListener {
        void onLoaded(List<ChatPostMessage> messages, List<ChatPostMessage> expired);
    }
}
