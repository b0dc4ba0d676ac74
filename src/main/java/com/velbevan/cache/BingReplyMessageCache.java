/*
 * Keeps, per conversation id, an in-memory set of reply messages in a process-wide LruCache
 * reached through getInstance(). addBingReply wraps one message and passes it to addBingReplies,
 * which merges it into the set that queryMsgListNotNull fetches or creates. undoBingReply prunes
 * the messages that a withdraw event names. The sets are HashSets, so ChatPostMessage equality
 * drops duplicates.
 */
package com.velbevan.cache;

import android.util.LruCache;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.BingUndoEventMessage;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BingReplyMessageCache {
    private static BingReplyMessageCache sInstance = new BingReplyMessageCache();

    private LruCache<String, Set<ChatPostMessage>> mMessageCache;

    public BingReplyMessageCache() {
        // sizeOf is not overridden, so each entry counts as one and the limit is 1048576
        // conversations, not bytes.
        mMessageCache = new LruCache<>(1048576);
    }

    public static BingReplyMessageCache getInstance() {
        return sInstance;
    }


    /**
     * 添加单条会话消息
     */
    public void addBingReply(String cid, ChatPostMessage chatMessage) {
        Set<ChatPostMessage> chatPostMessages = new HashSet<>();
        chatPostMessages.add(chatMessage);

        addBingReplies(cid, chatPostMessages);
    }

    /**
     * 1.每一个会话有对应的一个消息集合。
     *
     * 2.获取对应会话的消息集合时，如果该集合不存在，则创建。
     *
     * 3.将消息加入该集合，集合中已经存在的消息不会重复插入。
     */
    public void addBingReplies(String cid, Set<ChatPostMessage> chatPostMessages) {
        Set<ChatPostMessage> chatPostMessageSet = this.queryMsgListNotNull(cid);
        if (null == chatPostMessageSet) {
            chatPostMessageSet = new HashSet<>();
            mMessageCache.put(cid, chatPostMessageSet);
        }

        // The set is the instance held in the cache, so adding here updates the cached entry in
        // place without another put.
        chatPostMessageSet.addAll(chatPostMessages);
    }


    /**
     * 直接返回内存缓存中的会话消息集合，可能为空
     */
    @Nullable
    public Set<ChatPostMessage> queryMsgList(String cid) {
        return mMessageCache.get(cid);
    }

    /**
     * 返回内存缓存中的会话消息集合，不存在则创建并放入缓存。外部不需要进行判空
     */
    public Set<ChatPostMessage> queryMsgListNotNull(String cid) {
        Set<ChatPostMessage> chatPostMessages = this.queryMsgList(cid);
        if (null == chatPostMessages) {
            // The new empty set is stored before it is returned, so later adds through the
            // returned reference land in the cache.
            chatPostMessages = new HashSet<>();
            mMessageCache.put(cid, chatPostMessages);

            return chatPostMessages;
        }
        return chatPostMessages;
    }

    /**
     * 返回缓存中会话消息集合的拷贝
     */
    public Set<ChatPostMessage> queryMsgListNotNullInShow(String cid) {
        // Shallow copy: callers may change the returned set without touching the cached one,
        // though the message objects stay shared.
        Set<ChatPostMessage> chatPostMessages = new HashSet<>();

        Set<ChatPostMessage> baseChatPostMessages = this.queryMsgListNotNull(cid);
        chatPostMessages.addAll(baseChatPostMessages);
        return chatPostMessages;
    }

    public void undoBingReply(BingUndoEventMessage bingUndoEventMessage) {
        // The event's to field serves as the conversation id, and no entry is created when none
        // exists.
        Set<ChatPostMessage> chatPostMessages = this.queryMsgList(bingUndoEventMessage.to);
        Set<ChatPostMessage> undoChatPostMessages = new HashSet<>();

        if (null != chatPostMessages) {
            Iterator<ChatPostMessage> iterator = chatPostMessages.iterator();
            while (iterator.hasNext()) {
                ChatPostMessage next = iterator.next();

                if (bingUndoEventMessage.isMsgUndo(next.deliveryId))  {
                    // Matches are collected first and removed after the loop, because removing
                    // from the set while iterating it would make the iterator throw
                    // ConcurrentModificationException.
                    undoChatPostMessages.add(next);
                }
            }

            chatPostMessages.removeAll(undoChatPostMessages);
        }
    }

    public void clear() {
        mMessageCache.evictAll();
    }
}
