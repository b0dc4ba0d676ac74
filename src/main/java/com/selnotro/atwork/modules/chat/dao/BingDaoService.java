/*
 * Runs the database work for bing messages, replies, unread counts and receipts on the inherited
 * mDbExecutor, each public method starting its own one-shot AsyncTask. Write methods are
 * fire-and-forget: repository results are dropped, and callers get no signal when the write
 * finishes. Query methods do the read in doInBackground and pass the result to a listener in
 * onPostExecute, on the main thread. Search merges bing-message matches and reply matches, wraps
 * each in a SearchBingItem and sorts the list newest first. Callers share one instance through
 * getInstance.
 */
package com.selnotro.atwork.modules.chat.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.velbevan.db.service.daoService.BaseDbService;
import com.velbevan.db.service.repository.BingMessageRepository;
import com.velbevan.db.service.repository.BingReceiptRepository;
import com.velbevan.db.service.repository.BingReplyRepository;
import com.velbevan.db.service.repository.BingUnreadRepository;
import com.selnotro.atwork.infrastructure.model.bing.SearchBingItem;
import com.selnotro.atwork.infrastructure.newmessage.ReceiptMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.BingUndoEventMessage;
import com.selnotro.atwork.manager.listener.BaseQueryListener;
import com.selnotro.atwork.modules.bing.util.BingUIRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class BingDaoService extends BaseDbService {

    /**
     * Created eagerly when the class loads, and the constructor is private, so getInstance always
     * returns this one object.
     */
    private static BingDaoService sBingDaoService = new BingDaoService();

    private BingDaoService() {
    }

    public static BingDaoService getInstance() {
        return sBingDaoService;
    }

    @SuppressLint("StaticFieldLeak")
    public void insertOrUpdateReplyMessage(Context context, final ChatPostMessage chatPostMessage) {
        // The Boolean from the repository is returned but there is no onPostExecute, so the caller
        // never learns whether the insert happened.
        new AsyncTask<String, Double, Boolean>() {

            @Override
            protected Boolean doInBackground(String... params) {
                boolean isInsert = BingReplyRepository.getInstance().insertBingReply(context, chatPostMessage);
                return isInsert;
            }
        }.executeOnExecutor(mDbExecutor);
    }

    @SuppressLint("StaticFieldLeak")
    public void batchInsertReplyMessages(final List<ChatPostMessage> messages) {
        new AsyncTask<String, Double, Boolean>() {

            @Override
            protected Boolean doInBackground(String... params) {
                // The whole list goes to the repository in one call rather than one task per
                // message.
                boolean isInsert = BingReplyRepository.getInstance().batchInsertBingReply(messages);
                return isInsert;
            }
        }.executeOnExecutor(mDbExecutor);
    }

    @SuppressLint("StaticFieldLeak")
    public void clearAllUnread(final String bingId) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                BingUnreadRepository.getInstance().removeBingAllReplyUnread(bingId);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread only after the unread rows are removed, so the refreshed
                // UI sees the cleared count.
                BingUIRefreshHelper.refreshBingUnread();
            }
        }.executeOnExecutor(mDbExecutor);
    }

    @SuppressLint("StaticFieldLeak")
    public void undoReplyMessage(final Context context, final BingUndoEventMessage bingUndoEventMessage) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // No callback follows, so any UI update after an undo has to be triggered
                // somewhere else.
                BingReplyRepository.getInstance().undoReplyMessage(context, bingUndoEventMessage);
                return null;
            }
        }.executeOnExecutor(mDbExecutor);
    }

    @SuppressLint("StaticFieldLeak")
    public void searchBingMessages(final Context context, final String searchKey, final String searchValue, final SearchMessagesListener searchMessagesListener) {
        new AsyncTask<Void, Void, List<SearchBingItem>>() {

            @Override
            protected List<SearchBingItem> doInBackground(final Void... params) {
                // Only searchValue is matched; searchKey is not used in the query and is just
                // handed back to the listener.
                List<ChatPostMessage> chatMsgList = BingMessageRepository.getInstance().searchBingMessages(context, searchValue);
                List<ChatPostMessage> bingReplyMessages = BingReplyRepository.getInstance().searchBingReplyMessages(context, searchValue);
                // Reply matches are appended after bing-message matches; makeSearchBingItems then
                // sorts the merged list, so this order does not reach the caller.
                chatMsgList.addAll(bingReplyMessages);

                List<SearchBingItem> SearchItems = makeSearchBingItems(chatMsgList);
                return SearchItems;
            }

            @Override
            protected void onPostExecute(List<SearchBingItem> chatMsgList) {
                // Echoing searchKey lets the caller tell which request these results belong to.
                searchMessagesListener.onSuccess(searchKey, chatMsgList);
            }

        }.executeOnExecutor(mDbExecutor);
    }

    /**
     * chatPostMessages 转换为 SearchItems
     * 对转换过来的SearchItems按时间从大到小排序
     *
     * @param chatPostMessages
     */
    @NonNull
    private List<SearchBingItem> makeSearchBingItems(List<ChatPostMessage> chatPostMessages) {
        List<SearchBingItem> searchItems = new ArrayList<>();
        for (ChatPostMessage chatPostMessage : chatPostMessages) {
            SearchBingItem searchItem = new SearchBingItem();
            // A BingPostMessage fills the bing side of the item; any other message is treated as a
            // reply, so each item has exactly one side set.
            if(chatPostMessage instanceof BingPostMessage){
                searchItem.setBingPostMessage((BingPostMessage) chatPostMessage);
            } else {
                searchItem.setBingReplyPostMessage(chatPostMessage);
            }
            searchItems.add(searchItem);
        }
        //按照时间进行排序
        if (searchItems.isEmpty()) {
            return searchItems;
        }
        // Largest getTime comes first: items with times 100, 300 and 200 come out as 300, 200,
        // 100.
        CollectionsKt.sortByDescending(searchItems, SearchBingItem::getTime);

        return searchItems;
    }

    /**
     * Called from onPostExecute, so implementations run on the main thread.
     */
    public interface SearchMessagesListener {
        void onSuccess(String searchKey, List<SearchBingItem> messages);
    }

    @SuppressLint("StaticFieldLeak")
    public void queryConfirmReceipts(final String bingId, final BaseQueryListener<List<ReceiptMessage>> baseQueryListener) {
        new AsyncTask<Void, Void, List<ReceiptMessage>>() {

            @Override
            protected List<ReceiptMessage> doInBackground(Void... params) {

                List<ReceiptMessage> receiptMessages = BingReceiptRepository.getInstance().queryConfirmReceipts(bingId);
                return receiptMessages;
            }

            @Override
            protected void onPostExecute(List<ReceiptMessage> receiptMessages) {
                // The list from the repository goes to the listener as is, whatever it contains.
                baseQueryListener.onSuccess(receiptMessages);
            }
        }.executeOnExecutor(mDbExecutor);
    }


    @SuppressLint("StaticFieldLeak")
    public void updateReadStatus(String bingId) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                // Sets the status to AbsolutelyRead whatever it was before, with no callback to
                // the caller.
                BingMessageRepository.getInstance().updateReadStatus(bingId, ReadStatus.AbsolutelyRead);
                return null;
            }
        }.executeOnExecutor(mDbExecutor);
    }

}
