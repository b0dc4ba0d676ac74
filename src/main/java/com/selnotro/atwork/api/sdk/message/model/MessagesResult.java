/*
 * Holds the outcome of one batch of pulled messages: the success flag, the raw post messages, the
 * subset chosen for display, receipts and the HTTP result. Callers fill the public fields, then
 * ask for the first or last message, the delivery-time extremes, or whether too few displayable
 * messages arrived and another batch must be requested.
 */
package com.selnotro.atwork.api.sdk.message.model;

import androidx.annotation.Nullable;

import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.ReceiptMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.ListUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagesResult {

    public boolean success;

    public List<PostTypeMessage> postTypeMessages = new ArrayList<>();

    public String sessionIdPullingMessages;

    public List<ChatPostMessage> chatPostMessageDisplayList = new ArrayList<>();

    public Map<String, String> receipts = new HashMap<>();

    public List<ReceiptMessage> receiptMessages = new ArrayList<>();

    // 网络请求成功失败的 httpResult
    public HttpResult httpResult;

    public int realPatchCount;

    /**
     * 群聊离线加载的大小
     */
    public int realOfflineMsgSize;


    @Nullable
    public PostTypeMessage getLastMessage() {
        PostTypeMessage lastMessage = null;
        if (!ListUtil.isEmpty(postTypeMessages)) {
            // The newest entry is taken as the list's tail, so this relies on the list being
            // stored in order.
            lastMessage = postTypeMessages.get(postTypeMessages.size() - 1);
        }
        return lastMessage;

    }

    @Nullable
    public PostTypeMessage getFirstMessage() {
        if (ListUtil.isEmpty(postTypeMessages)) {
            return null;
        }
        return postTypeMessages.get(0);
    }

    /**
     * 根据 没有满足离线补齐条件, 需要再度请求下一批消息的
     */
    public boolean needRepairAndRequestNextBatch(boolean needRepairAndRequestNextBatch, int offlineCount, int resultListSize) {
        // All four conditions must hold. With offlineCount 20, resultListSize 20, success true,
        // the flag true and 15 display messages, the result is true. With 20 display messages it
        // becomes false, as does any failed request.
        return resultListSize >= offlineCount && needRepairAndRequestNextBatch && success && !matchDisplayMessageSize(offlineCount);
    }

    public boolean matchDisplayMessageSize(int offlineMsgCount) {
        return getDisplayMessageSize() >= offlineMsgCount;
    }

    public long getDisplayMessageSize() {
        // The count is widened to long so it can be compared directly with int offline counts.
        return chatPostMessageDisplayList.size();
    }

    public long getMaxTimeStamp() {
        // An empty list yields -1 through orElse.
        return postTypeMessages.stream()
                .max(Comparator.comparingLong((PostTypeMessage message) -> message.deliveryTime))
                .map((PostTypeMessage message) -> message.deliveryTime)
                .orElse(-1L);
    }


    public long getMinTimeStamp() {
        if (ListUtil.isEmpty(postTypeMessages)) {
            return -1L;
        }

        return postTypeMessages.stream()
                .min(Comparator.comparingLong((PostTypeMessage message) -> message.deliveryTime))
                .map((PostTypeMessage message) -> message.deliveryTime)
                .orElse(-1L);
    }


    public long getPoleTimestamp(String firstFlag) {
        // "last_in", in any letter case, picks the earliest delivery time. Any other value, null
        // included, picks the latest; both give -1 when there are no messages.
        return "last_in".equalsIgnoreCase(firstFlag) ?  getMinTimeStamp() : getMaxTimeStamp();
    }
}
