package com.selnotro.atwork.modules.bing.service;

import android.content.Context;

import com.velbevan.db.service.repository.BingUnreadRepository;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.MapUtil;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.selnotro.atwork.modules.bing.util.BingHelper;
import com.selnotro.atwork.modules.bing.util.BingUIRefreshHelper;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The replay pool is keyed by deliveryId, so adding the same message again replaces it. Because
 * the pool is a LinkedHashMap, the re-added entry keeps its original insertion position.
 */
public abstract class BingReplayService {

    public void addOfflineBing(ChatPostMessage chatPostMessage) {
        if(isMayPop(chatPostMessage)) {
            getReplayBingPool().put(chatPostMessage.deliveryId, chatPostMessage);
        }

    }

    /**
     * A bing that includes the current user always pops. The user's own other messages never pop.
     * Others' messages pop only if not undone and unread, and only if they are a text that
     * @-mentions the user or belong to a bing the user sponsored.
     */
    private boolean isMayPop(ChatPostMessage chatPostMessage) {
        Context context = W6sKt.getCtxApp();
        if(chatPostMessage instanceof BingPostMessage
                && ((BingPostMessage) chatPostMessage).isSelfInGroup(W6sKt.getCtxApp())) {
            return true;
        }

        if(!User.isYou(context, chatPostMessage.from)) {
            if(chatPostMessage.isUndo()) {
                return false;
            }

            if(ReadStatus.Unread != chatPostMessage.read) {
                return false;
            }

            if((chatPostMessage instanceof TextChatMessage) && ((TextChatMessage) chatPostMessage).isAtMe(context)) {
                return true;
            }

            BingRoom bingRoom = BingManager.getInstance().queryBingRoomSync(context, chatPostMessage.to);

            if(null != bingRoom) {
                return bingRoom.isSelfSponsor(context);
            }


        }

        return false;
    }


    public void removeOfflineBing(String deliveryId) {
        getReplayBingPool().remove(deliveryId);
    }

    /**
     * Does nothing on an empty pool. Only bing posts are recorded as unread. The notification uses
     * the last entry in pool order. The pool is cleared at the end, so each entry replays once.
     */
    public void replay(boolean showNotification) {
        if(MapUtil.isEmpty(getReplayBingPool())) {
            return;
        }

        List<BingPostMessage> bingIdList = new ArrayList<>();
        for(ChatPostMessage chatPostMessage : getReplayBingPool().values()) {
            if(chatPostMessage instanceof BingPostMessage) {
                bingIdList.add((BingPostMessage) chatPostMessage);
            }
        }

        if(!ListUtil.isEmpty(bingIdList)) {
            BingUnreadRepository.getInstance().batchInsertBingUnread(BingHelper.getBingIdList(bingIdList));

        }

        List<ChatPostMessage> runnableMessages = new ArrayList<>(getReplayBingPool().values());

        if(showNotification) {
            BingManager.getInstance().popBingNewWindowAndShowNotification(runnableMessages.get(runnableMessages.size() - 1));
        }


        BingUIRefreshHelper.refreshBingListTotally();


        BingUIRefreshHelper.refreshBingUnread();

        BingDetailFragment.refreshUI();

        getReplayBingPool().clear();

    }

    protected abstract LinkedHashMap<String, ChatPostMessage> getReplayBingPool();
}
