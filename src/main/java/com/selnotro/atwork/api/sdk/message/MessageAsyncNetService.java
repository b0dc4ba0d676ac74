package com.selnotro.atwork.api.sdk.message;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.List;

/**
 * Asynchronous message calls: their result listeners.
 */
public class MessageAsyncNetService {

    /**
     * A page of a chat's history (roaming): the messages, the time to continue from, how many the
     * server gave, and when the page was fetched.
     */
    public interface GetRoamingMessageListener extends NetWorkFailListener {

        void getHistoryMessageSuccess(List<ChatPostMessage> messages, long offset, int count, long timestamp);
    }
}
