package com.selnotro.atwork.modules.bing.service;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.LinkedHashMap;

/**
 * The replay pool of the bings and replies that loading older bings brought (BingLoadMoreService).
 */
public class BingLoadMoreReplayService extends BingReplayService {

    private static final BingLoadMoreReplayService sInstance = new BingLoadMoreReplayService();

    private final LinkedHashMap<String, ChatPostMessage> mReplayBingPool = new LinkedHashMap<>();

    public static BingLoadMoreReplayService getInstance() {
        return sInstance;
    }

    @Override
    protected LinkedHashMap<String, ChatPostMessage> getReplayBingPool() {
        return mReplayBingPool;
    }
}
