package com.selnotro.atwork.modules.bing.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.velbevan.threadGear.AsyncTaskThreadPool;
import com.selnotro.atwork.api.sdk.bing.BingSyncNetService;
import com.selnotro.atwork.api.sdk.message.model.MessagesResult;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.BingUndoEventMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.BingNotifyMessage;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.MapUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.im.OfflineMessageReplayStrategyManager;
import com.selnotro.atwork.modules.bing.BingConfig;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.selnotro.atwork.modules.chat.data.remote.ChatRomainMessageNetApi;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads older bings page by page, together with each bing's replies, notifies and undo events.
 */
public class BingLoadMoreService {



    private static BingLoadMoreService sInstance;

    private static final Object sLock = new Object();

    public static BingLoadMoreService getInstance() {
        if(sInstance == null) {
            synchronized (sLock) {
                if(sInstance == null) {
                    sInstance = new BingLoadMoreService();

                }
            }
        }

        return sInstance;
    }


    @SuppressLint("StaticFieldLeak")
    public void checkSync() {
        Context context = W6sKt.getCtxApp();

        if(!BingConfig.isBingLegal()) {
            return;
        }

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                List<BingRoom> bingRoomList = BingManager.getInstance().queryBingRoomListSync(context);

                // Only tops up when fewer than 10 bings are stored locally. The oldest local
                // bing's time (the last in the list) is the end point. An empty list ends at the
                // current time. The result is ignored.
                if(10 > bingRoomList.size()) {

                    long bingBegin = TimeUtil.getCurrentTimeInMillis();

                    if(bingRoomList.size() > 0) {
                        bingBegin = bingRoomList.get(bingRoomList.size() - 1).mTime;
                    }

                    BingLoadMoreService.getInstance().loadMoreBing(bingBegin, loadMoreResult -> {

                    });
                }

                return null;
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());

    }


    @SuppressLint("StaticFieldLeak")
    public void loadMoreBing(long bingEnd, OnLoadMoreResultListener onLoadMoreResultListener) {
        long domainMsgPullLatestTime = DomainSettingsManager.getInstance().getMessagePullLatestTime();

        long bingBegin = -1;
        if(-1 != domainMsgPullLatestTime) {
            bingBegin = domainMsgPullLatestTime;
        }

        long finalBegin = bingBegin;
        new AsyncTask<Void, Void, LoadMoreResult>() {

            @Override
            protected LoadMoreResult doInBackground(Void... voids) {
                MessagesResult messagesResult = BingSyncNetService.loadMoreBing(W6sKt.getCtxApp(), finalBegin, bingEnd, 10);

                LoadMoreResult loadMoreResult = new LoadMoreResult();


                loadMoreResult.mSuccess = messagesResult.success;

                // On failure, or when no real messages came back, the result is returned as is.
                // mSuccess carries the failure to the listener.
                if(!loadMoreResult.mSuccess || messagesResult.realOfflineMsgSize <= 0) {
                    return loadMoreResult;
                }

                for(PostTypeMessage postTypeMessage : messagesResult.postTypeMessages) {

                    if(!(postTypeMessage instanceof BingPostMessage)) {
                        continue;
                    }

                    BingPostMessage bingPostMessage = (BingPostMessage) postTypeMessage;
                    BingLoadMoreReplayService.getInstance().addOfflineBing(bingPostMessage);

                    // Starts as failed, so only a successful query marks it successful.
                    MessagesResult eachOfflineMessage4BingResult = new MessagesResult();
                    eachOfflineMessage4BingResult.realOfflineMsgSize = 0;
                    eachOfflineMessage4BingResult.success = false;

                    String bingDomainId = bingPostMessage.mFromDomain;
                    // Falls back to the target domain when the sender domain is empty.
                    if(StringUtils.isEmpty(bingDomainId)) {
                        bingDomainId = bingPostMessage.mToDomain;
                    }

                    queryMsgFromBingIdSync(W6sKt.getCtxApp(), eachOfflineMessage4BingResult, bingPostMessage.mBingId, bingDomainId, finalBegin);

                    // Stops at the first bing whose messages fail to load. Bings produced before
                    // it are still handled below.
                    if(!eachOfflineMessage4BingResult.success) {
                        break;
                    }

                    loadMoreResult.produce(eachOfflineMessage4BingResult, bingPostMessage, eachOfflineMessage4BingResult.postTypeMessages);

                }


                // Handles the results only on success with at least one bing.
                if(loadMoreResult.hasLoadBings()) {
                    handleLoadMoreResult(loadMoreResult);
                }


                return loadMoreResult;
            }


            @Override
            protected void onPostExecute(LoadMoreResult result) {
                // Runs on the main thread, as AsyncTask delivers onPostExecute there.
                onLoadMoreResultListener.onResult(result);
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }


    /**
     * For each bing, applies in this order: the bing with its replies, then its notifies, then its
     * undo events. After all bings, the replay pool is flushed once with no notification.
     */
    private void handleLoadMoreResult(LoadMoreResult loadMoreResult) {
        for(BingPostMessage bingPostMessage : loadMoreResult.mLoadMoreBingResult.values()) {
            List<ChatPostMessage> replayList =  loadMoreResult.mLoadMoreReplyResult.get(bingPostMessage.mBingId);
            OfflineMessageReplayStrategyManager.getInstance().handleBingOffline(ListUtil.makeSingleList(bingPostMessage), replayList);



            List<BingNotifyMessage> bingNotifyMessageList = loadMoreResult.mLoadMoreNotifyResult.get(bingPostMessage.mBingId);
            if(!ListUtil.isEmpty(bingNotifyMessageList)) {
                for(BingNotifyMessage bingNotifyMessage : bingNotifyMessageList) {
                    BingManager.getInstance().receiveBingNotify(bingNotifyMessage, false);
                }
            }


            List<BingUndoEventMessage> bingUndoEventMessageList = loadMoreResult.mLoadMoreEventResult.get(bingPostMessage.mBingId);
            if(!ListUtil.isEmpty(bingUndoEventMessageList)) {
                for(BingUndoEventMessage bingUndoEventMessage : bingUndoEventMessageList) {
                    BingManager.getInstance().undoReplyMsg(bingUndoEventMessage);
                }
            }

            OfflineMessageReplayStrategyManager.getInstance().handleBingRefreshUI();
        }

        BingLoadMoreReplayService.getInstance().replay(false);
    }


    /**
     * Recursive paging. Each page starts at scopeStart, and the next starts at the last message's
     * deliveryTime. It recurses until a page is shorter than 100. A failing page sets success
     * false but keeps earlier pages' messages in result.
     */
    public void queryMsgFromBingIdSync(@NonNull Context context, @NonNull MessagesResult result, @NonNull String bingId,
                                          @NonNull String bingDomainId, @NonNull long scopeStart) {

        MessagesResult messagesResult = queryMsgFromBingIdSync(context, bingId, bingDomainId, scopeStart);


        if(messagesResult.success) {
            result.success = true;
            result.postTypeMessages.addAll(messagesResult.postTypeMessages);
            result.receipts.putAll(messagesResult.receipts);

            handleAddReplayReply(messagesResult);

            if(!shouldStopLoadMore(messagesResult)) {
                List<PostTypeMessage> postTypeMessages = messagesResult.postTypeMessages;

                queryMsgFromBingIdSync(context, result, bingId, bingDomainId, postTypeMessages.get(postTypeMessages.size() - 1).deliveryTime);

            }

        } else {
            result.success = false;
            return;
        }

    }


    /**
     * Limit 100 must stay equal to the threshold in shouldStopLoadMore, or paging stops early or
     * never ends.
     */
    public static MessagesResult queryMsgFromBingIdSync(Context context, String fromId, String fromDomain, long timeSpot) {
        return ChatRomainMessageNetApi.queryRoamingMessagesSync(context, "IMAGE,FILE,TEXT,VOICE,NOTICE,EVENT", null, "first_in",
                timeSpot, -1, fromDomain, ParticipantType.Bing, fromId, 100, false);
    }


    private void handleAddReplayReply(MessagesResult messagesResult) {
        for(PostTypeMessage postTypeMessage : messagesResult.postTypeMessages) {
            if(postTypeMessage instanceof ChatPostMessage && postTypeMessage.isBingReplyType()) {
                BingLoadMoreReplayService.getInstance().addOfflineBing((ChatPostMessage) postTypeMessage);
            }
        }
    }



    /**
     * A page of 100 means more may follow. A page of 99 or fewer is the last.
     */
    public boolean shouldStopLoadMore(MessagesResult offlineMessageBingLoadMore) {
        return 100 > offlineMessageBingLoadMore.realOfflineMsgSize;
    }





    public interface OnLoadMoreResultListener {
        void onResult(LoadMoreResult loadMoreResult);
    }



    /**
     * Results are keyed by bing id. The per-bing lists are created on the first add.
     */
    public static class LoadMoreResult {
        public boolean mSuccess = false;

        public HashMap<String, BingPostMessage> mLoadMoreBingResult = new HashMap<>();

        public HashMap<String, List<ChatPostMessage>> mLoadMoreReplyResult = new HashMap<>();

        public HashMap<String, List<BingNotifyMessage>> mLoadMoreNotifyResult = new HashMap<>();

        public HashMap<String, List<BingUndoEventMessage>> mLoadMoreEventResult = new HashMap<>();

        public void addBing(BingPostMessage bingPostMessage) {
            mLoadMoreBingResult.put(bingPostMessage.mBingId, bingPostMessage);
        }

        public void addReply(String bingId, ChatPostMessage chatPostMessage) {
            if(null == mLoadMoreReplyResult.get(bingId)) {
                mLoadMoreReplyResult.put(bingId, new ArrayList<>());
            }

            mLoadMoreReplyResult.get(bingId).add(chatPostMessage);
        }


        public void addNotify(String bingId, BingNotifyMessage bingNotifyMessage) {
            if(null == mLoadMoreNotifyResult.get(bingId)) {
                mLoadMoreNotifyResult.put(bingId, new ArrayList<>());
            }

            mLoadMoreNotifyResult.get(bingId).add(bingNotifyMessage);
        }


        public void addEvent(String bingId, BingUndoEventMessage undoEventMessage) {
            if(null == mLoadMoreEventResult.get(bingId)) {
                mLoadMoreEventResult.put(bingId, new ArrayList<>());
            }

            mLoadMoreEventResult.get(bingId).add(undoEventMessage);
        }

        public boolean hasLoadBings() {
            return mSuccess && !MapUtil.isEmpty(mLoadMoreBingResult);
        }


        /**
         * Only ChatPostMessages of bing reply type are kept as replies. Other chat messages are
         * dropped.
         */
        public void produce(MessagesResult offlineMessageBingLoadMore, BingPostMessage bingPostMessage, List<PostTypeMessage> postTypeMessages) {
            this.addBing(bingPostMessage);

            for(PostTypeMessage postTypeMessage : postTypeMessages) {
                if(postTypeMessage instanceof ChatPostMessage) {
                    if(postTypeMessage.isBingReplyType()) {
                        ChatPostMessage chatPostMessage = (ChatPostMessage) postTypeMessage;
                        this.addReply(bingPostMessage.mBingId, chatPostMessage);
                    }


                } else if(postTypeMessage instanceof BingNotifyMessage) {
                    BingNotifyMessage bingNotifyMessage = (BingNotifyMessage) postTypeMessage;

                    this.addNotify(bingPostMessage.mBingId, bingNotifyMessage);
                } else if(postTypeMessage instanceof BingUndoEventMessage) {
                    this.addEvent(bingPostMessage.mBingId, (BingUndoEventMessage) postTypeMessage);
                }
            }
        }

    }
}
