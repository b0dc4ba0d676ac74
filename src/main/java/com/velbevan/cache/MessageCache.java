/*
 * Keeps chat messages in memory, one insertion-ordered map per session keyed by deliveryId, held
 * in a shared LRU cache of sessions. receiveMessage and replaceMessageList create a session's map
 * on first use and overwrite entries that have the same deliveryId. The query methods only read
 * and never create a map. All public methods are synchronized on the instance, which also guards
 * the inner maps.
 */
package com.velbevan.cache;

import android.util.LruCache;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话消息的内存缓存: 每个会话(以会话 id 为 key) 一份按 deliveryId 存放的消息表,
 * 同一 deliveryId 的消息后到的替换先到的
 */
public class MessageCache extends BaseCache {

    private static final MessageCache sInstance = new MessageCache();

    // Entries count 1 each, so this caps the number of cached sessions.
    private final LruCache<String, Map<String, ChatPostMessage>> mMessageCache = new LruCache<>(mMaxMemory / 10);

    private MessageCache() {
    }

    public static MessageCache getInstance() {
        return sInstance;
    }

    /**
     * 收到(或发出)一条消息, 放入它所属会话的缓存
     */
    public synchronized void receiveMessage(ChatPostMessage message) {
        if (null == message) {
            return;
        }
        String sessionId = message.getContextChatId();
        if (null == sessionId || null == message.deliveryId) {
            return;
        }
        sessionMessages(sessionId).put(message.deliveryId, message);
    }

    /**
     * 用新的消息替换会话缓存中 deliveryId 相同的消息; 缓存中没有的也加入
     */
    public synchronized void replaceMessageList(String sessionId, List<? extends ChatPostMessage> messages) {
        if (null == sessionId || null == messages) {
            return;
        }
        Map<String, ChatPostMessage> cached = sessionMessages(sessionId);
        for (ChatPostMessage message : messages) {
            if (null != message && null != message.deliveryId) {
                cached.put(message.deliveryId, message);
            }
        }
    }

    @Nullable
    public synchronized ChatPostMessage queryMessage(String sessionId, String msgId) {
        if (null == sessionId || null == msgId) {
            return null;
        }
        // msgId is matched against the deliveryId keys; reading also makes the session the most
        // recently used.
        Map<String, ChatPostMessage> cached = mMessageCache.get(sessionId);
        return null == cached ? null : cached.get(msgId);
    }

    /**
     * 返回缓存中有的那些消息, 没缓存的 id 不在结果中
     */
    public synchronized List<ChatPostMessage> queryMessages(String sessionId, List<String> msgIds) {
        List<ChatPostMessage> result = new ArrayList<>();
        if (null == sessionId || null == msgIds) {
            return result;
        }
        Map<String, ChatPostMessage> cached = mMessageCache.get(sessionId);
        if (null == cached) {
            return result;
        }
        // The result keeps the order of msgIds, not the session's order, and duplicate ids give
        // duplicate entries.
        for (String msgId : msgIds) {
            ChatPostMessage message = cached.get(msgId);
            if (null != message) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Called only inside synchronized methods, so the check-then-put cannot create two maps for
     * one session.
     */
    private Map<String, ChatPostMessage> sessionMessages(String sessionId) {
        Map<String, ChatPostMessage> cached = mMessageCache.get(sessionId);
        if (null == cached) {
            // LinkedHashMap keeps messages in the order their deliveryId was first put; replacing
            // a message keeps its place.
            cached = new LinkedHashMap<>();
            mMessageCache.put(sessionId, cached);
        }
        return cached;
    }
}
