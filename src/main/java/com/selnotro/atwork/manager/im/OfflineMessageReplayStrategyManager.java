package com.selnotro.atwork.manager.im;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.bing.util.BingUIRefreshHelper;
import com.velbevan.db.service.repository.BingMessageRepository;
import com.velbevan.db.service.repository.BingReplyRepository;

import java.util.List;

/**
 * Files messages that were pulled after the fact (offline or older pages): bings and their
 * replies go to the bing store, then the bing screens are told to redraw.
 */
public class OfflineMessageReplayStrategyManager {

    private static final OfflineMessageReplayStrategyManager sInstance = new OfflineMessageReplayStrategyManager();

    public static OfflineMessageReplayStrategyManager getInstance() {
        return sInstance;
    }

    /** Stores the bings and the replies (either list may be null). */
    public void handleBingOffline(List<BingPostMessage> bingPostMessages, List<ChatPostMessage> replies) {
        if (!ListUtil.isEmpty(bingPostMessages)) {
            for (BingPostMessage bingPostMessage : bingPostMessages) {
                BingMessageRepository.getInstance().insertOrUpdateBingMessage(bingPostMessage);
            }
        }
        if (!ListUtil.isEmpty(replies)) {
            BingReplyRepository.getInstance().batchInsertBingReply(replies);
        }
    }

    /** The bing list, the unread counts and an open bing detail redraw from the store. */
    public void handleBingRefreshUI() {
        BingUIRefreshHelper.refreshBingListTotally();
        BingUIRefreshHelper.refreshBingUnread();
        BingDetailFragment.refreshUI();
    }
}
