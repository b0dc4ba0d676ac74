package com.selnotro.atwork.modules.chat.dao;

import android.content.Context;

import com.velbevan.db.service.daoService.BaseDbService;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.db.service.repository.MessageTagsRepository;
import com.velbevan.db.service.repository.SessionRepository;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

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

    public void insertOrUpdateMessage(Context context, final ChatPostMessage message) {
        mDbExecutor.execute(() -> MessageRepository.getInstance().insertOrUpdateMessage(context, message));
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
}
