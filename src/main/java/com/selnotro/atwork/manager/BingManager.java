package com.selnotro.atwork.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.db.service.repository.BingFavorRepository;
import com.velbevan.db.service.repository.BingMessageRepository;
import com.velbevan.db.service.repository.BingReceiptRepository;
import com.velbevan.db.service.repository.BingReplyRepository;
import com.velbevan.db.service.repository.BingUnreadRepository;
import com.velbevan.db.service.repository.UserRepository;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.modules.bing.listener.upload.VoiceTypeBingUploadListener;
import com.selnotro.atwork.api.sdk.bing.BingSyncNetService;
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingRequest;
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler;
import com.selnotro.atwork.api.sdk.bing.responseJson.BingCountResp;
import com.selnotro.atwork.api.sdk.bing.responseJson.BingDetailResp;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.ReceiptMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.BingUndoEventMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.BingNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.listener.BaseQueryListener;
import com.selnotro.atwork.manager.model.SetReadableNameParams;
import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.selnotro.atwork.modules.bing.util.BingBoradcastHelper;
import com.selnotro.atwork.modules.bing.util.BingUIRefreshHelper;
import com.selnotro.atwork.services.ImSocketService;
import com.w6s.W6sKt;

import com.w6s.model.bing.BingAttachment;
import com.w6s.model.bing.BingHyperlink;
import com.w6s.model.bing.BingMediaFollow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bing notices carried as IM messages: sends the replies of a bing, names the people shown on
 * bing cards and replies, and takes down the floating "new bing" notices.
 */
public class BingManager {

    private static final BingManager sInstance = new BingManager();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private BingManager() {
    }

    public static BingManager getInstance() {
        return sInstance;
    }

    /**
     * Posts a new bing: a voice bing uploads its recording first (the upload listener then posts
     * it). The listener hears the outcome on the main thread.
     */
    public void postBing(Context context, PostBingRequest request, BaseCallBackNetWorkListener listener) {
        if (request.mIsTextInputMode) {
            doPostBing(context, request, listener);
            return;
        }
        String uploadKeyId = UUID.randomUUID().toString();
        MediaCenterNetManager.addMediaUploadListener(new VoiceTypeBingUploadListener(uploadKeyId, request, listener));
        MediaCenterNetManager.uploadFile(context, UploadFileParamsMaker.Companion.newRequest()
                .setType(MediaCenterNetManager.COMMON_FILE)
                .setMsgId(uploadKeyId)
                .setFilePath(request.mBody.mVoicePath)
                .setNeedCheckSum(false));
    }

    /** The bing as the stored bing message shows it, or null when no message of it is stored. */
    public BingRoom queryBingRoomSync(Context context, String bingId) {
        BingPostMessage message = BingMessageRepository.getInstance().queryBingMessage(bingId);
        return null == message ? null : BingRoom.newBingRoom(message);
    }

    /** The stored bings, newest first. */
    public List<BingRoom> queryBingRoomListSync(Context context) {
        List<BingRoom> bingRooms = new ArrayList<>();
        for (BingPostMessage message : BingMessageRepository.getInstance().queryBingMessages()) {
            bingRooms.add(BingRoom.newBingRoom(message));
        }
        return bingRooms;
    }

    /**
     * The server tells of a change to a bing (confirmed, read, members added...) by someone else:
     * the bing has news for the login user. With refreshUI the bing list and unread counts redraw.
     */
    public void receiveBingNotify(BingNotifyMessage message, boolean refreshUI) {
        if (TextUtils.isEmpty(message.mBingId) || User.isYou(W6sKt.getCtxApp(), message.from)) {
            return;
        }
        BingUnreadRepository.getInstance().batchInsertBingUnread(Collections.singletonList(message.mBingId));
        if (refreshUI) {
            BingUIRefreshHelper.refreshBingListTotally();
            BingUIRefreshHelper.refreshBingUnread();
            // the lists take a changed bing from the cache by its id (a refresh with no id changes no row)
            mExecutor.execute(() -> {
                HttpResult result = BingSyncNetService.fetchBingDetailRemote(W6sKt.getCtxApp(), message.mBingId);
                if (result.isRequestSuccess() && result.resultResponse instanceof BingDetailResp) {
                    BingManagerV2.Companion.getINSTANCE().saveOrUpdateBingCache(((BingDetailResp) result.resultResponse).getResult());
                    BingBoradcastHelper.INSTANCE.sendRefreshBingBroadcast(W6sKt.getCtxApp(), message.mBingId, 1);
                }
            });
        }
    }

    /** A reply of a bing was recalled: it is marked undone in the store and in an open detail. */
    public void undoReplyMsg(BingUndoEventMessage undoEventMessage) {
        BingReplyRepository.getInstance().undoReplyMessage(W6sKt.getCtxApp(), undoEventMessage);
        BingDetailFragment.undoReply(new ArrayList<>(undoEventMessage.mEnvIds));
    }

    /** Posts the bing (after its voice is uploaded) and tells the listener on the main thread. */
    public void doPostBing(Context context, PostBingRequest request, BaseCallBackNetWorkListener listener) {
        mExecutor.execute(() -> {
            HttpResult result = BingSyncNetService.postBing(context, request);
            mMainHandler.post(() -> {
                if (result.isRequestSuccess()) {
                    listener.onSuccess();
                } else {
                    NetworkHttpResultErrorHandler.handleHttpError(result, listener);
                }
            });
        });
    }

    /** Whether the login user has confirmed the bing (a confirm receipt of theirs is stored); heard on the main thread. */
    public void querySelfConfirm(String bingId, BaseQueryListener<Boolean> listener) {
        mExecutor.execute(() -> {
            boolean confirmed = false;
            for (ReceiptMessage receipt : BingReceiptRepository.getInstance().queryConfirmReceipts(bingId)) {
                confirmed |= LoginUserInfo.getInstance().isLoginUser(receipt.from);
            }
            boolean result = confirmed;
            mMainHandler.post(() -> listener.onSuccess(result));
        });
    }

    /** queryBingRoomSync off the main thread; the listener hears on the main thread. */
    public void queryBingRoom(Context context, String bingId, BaseQueryListener<BingRoom> listener) {
        mExecutor.execute(() -> {
            BingRoom bingRoom = queryBingRoomSync(context, bingId);
            mMainHandler.post(() -> listener.onSuccess(bingRoom));
        });
    }

    /** The links among a new bing's medias, in their order. */
    public ArrayList<BingHyperlink> getLinks(List<? extends BingMediaFollow> medias) {
        ArrayList<BingHyperlink> links = new ArrayList<>();
        for (BingMediaFollow media : medias) {
            if (media instanceof BingHyperlink) {
                links.add((BingHyperlink) media);
            }
        }
        return links;
    }

    /** The attachments among a new bing's medias, in their order. */
    public ArrayList<BingAttachment> getAttachments(List<? extends BingMediaFollow> medias) {
        ArrayList<BingAttachment> attachments = new ArrayList<>();
        for (BingMediaFollow media : medias) {
            if (media instanceof BingAttachment) {
                attachments.add((BingAttachment) media);
            }
        }
        return attachments;
    }

    /**
     * Shows a person's readable name in the params' text view, filled into the title holder: the
     * login user's own name, else the name in the local contacts, else the fail name, else the id.
     * The lookup runs off the main thread; a text view reused meanwhile for another person keeps
     * its new name.
     */
    public void setReadableTitle(final SetReadableNameParams params) {
        final TextView textView = params.getTextView();
        if (null == textView) {
            return;
        }
        final String userId = params.getUserId();
        textView.setTag(textView.getId(), userId);
        mExecutor.execute(() -> {
            String name = getReadableNameSync(textView.getContext(), params);
            mMainHandler.post(() -> {
                Object tag = textView.getTag(textView.getId());
                if (null == tag ? null == userId : tag.equals(userId)) {
                    textView.setText(params.applyTitleHolder(name));
                }
            });
        });
    }

    /**
     * The sender's readable name on a reply row.
     */
    public void setReplyName(TextView textView, ChatPostMessage message, String discussionId) {
        setReadableTitle(SetReadableNameParams.newSetReadableNameParams()
                .setTextView(textView)
                .setUserId(message.from)
                .setDomainId(message.mFromDomain)
                .setDiscussionId(discussionId)
                .setUserType(ParticipantType.User));
    }

    private String getReadableNameSync(Context context, SetReadableNameParams params) {
        String userId = params.getUserId();
        if (LoginUserInfo.getInstance().isLoginUser(userId)) {
            String loginName = LoginUserInfo.getInstance().getLoginUserName(context);
            if (!TextUtils.isEmpty(loginName)) {
                return loginName;
            }
        }
        if (!TextUtils.isEmpty(userId)) {
            try {
                User user = UserRepository.getInstance().queryUserByUserId(userId);
                if (null != user && !TextUtils.isEmpty(user.getCommonShowName())) {
                    return user.getCommonShowName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(params.getFailName())) {
            return params.getFailName();
        }
        return null == userId ? "" : userId;
    }

    /**
     * Sends a bing reply (or an undo of one) on the IM connection as the login user. Until the
     * connection is up the message is kept and sent once it is; the reply list redraws either way.
     */
    public void sendMessage(final PostTypeMessage message) {
        if (message instanceof ChatPostMessage) {
            ChatPostMessage chatPostMessage = (ChatPostMessage) message;
            chatPostMessage.chatSendType = ChatSendType.SENDER;
            chatPostMessage.chatStatus = ChatStatus.Sending;
            if (TextUtils.isEmpty(chatPostMessage.deliveryId)) {
                chatPostMessage.deliveryId = UUID.randomUUID().toString();
            }
            if (0 >= chatPostMessage.deliveryTime) {
                chatPostMessage.deliveryTime = System.currentTimeMillis();
            }
            if (null == chatPostMessage.from) {
                chatPostMessage.from = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());
            }
        }
        mExecutor.execute(() -> {
            ImSocketService.sendMessage(message);
            BingUIRefreshHelper.refreshBingReplyLightly();
        });
    }

    /**
     * Takes down every floating notice: the calendar one (its click opens the bing detail) and the
     * bing one, whichever bing it shows.
     */
    public void removeBingNewWindow() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(W6sKt.getCtxApp());
        broadcastManager.sendBroadcast(new Intent("action_kill_calendar_float_view"));
        broadcastManager.sendBroadcast(new Intent("action_kill_bing_float_view"));
    }

    /**
     * Takes down the floating notice of this bing (its detail has been opened).
     */
    public void removeBingNewWindow(String bingId) {
        Intent intent = new Intent("action_kill_bing_float_view");
        intent.putExtra("data_bing_id", bingId);
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(intent);
    }

    /**
     * Asks the server how many bings have news the login user has not read and answers on the
     * main thread; when the server can't be asked, answers the last known count.
     */
    public void queryTotallyUnreadCount(final BaseQueryListener<Integer> listener) {
        mExecutor.execute(() -> {
            HttpResult result = BingSyncNetService.bingUnreadCount(W6sKt.getCtxApp());
            int count = BingManagerV2.Companion.getINSTANCE().getUnreadCount();
            if (result.isRequestSuccess() && result.resultResponse instanceof BingCountResp) {
                count = ((BingCountResp) result.resultResponse).getResult().getTotalCount();
            }
            final int unreadCount = count;
            mMainHandler.post(() -> listener.onSuccess(unreadCount));
        });
    }

    /** Hears whether the server took a bing's star. */
    public interface OnHandleStarListener extends NetWorkFailListener {
        void onSuccess();
    }

    /**
     * The login user confirms (has received) the bing on the server; on success the user leaves the
     * room's not-confirmed list. The listener hears on the main thread.
     */
    public void confirmBing(BingRoom bingRoom, BaseCallBackNetWorkListener listener) {
        mExecutor.execute(() -> {
            HttpResult result = BingSyncNetService.confirmBing(W6sKt.getCtxApp(), bingRoom.mBingId);
            if (result.isRequestSuccess()) {
                ReceiptMessage receipt = new ReceiptMessage();
                receipt.msgId = bingRoom.mBingId;
                receipt.from = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());
                receipt.mFromDomain = LoginUserInfo.getInstance().getLoginUserDomainId(W6sKt.getCtxApp());
                receipt.receiptTime = System.currentTimeMillis();
                BingReceiptRepository.getInstance().batchInsertConfirmReceipts(Collections.singletonList(receipt));
            }
            mMainHandler.post(() -> {
                if (result.isRequestSuccess()) {
                    bingRoom.mNotConfirmList.remove(LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()));
                    BingUIRefreshHelper.refreshBingUnread();
                    listener.onSuccess();
                } else {
                    NetworkHttpResultErrorHandler.handleHttpError(result, listener);
                }
            });
        });
    }

    /** Stars (or unstars) the bing on the server and, once it took it, in the local star list. */
    public void tagFavor(String bingId, String domainId, boolean star, OnHandleStarListener listener) {
        mExecutor.execute(() -> {
            HttpResult result = BingSyncNetService.starBing(W6sKt.getCtxApp(), bingId, star);
            if (result.isRequestSuccess()) {
                if (star) {
                    BingFavorRepository.getInstance().insert(bingId);
                } else {
                    BingFavorRepository.getInstance().delete(bingId);
                }
            }
            mMainHandler.post(() -> {
                if (result.isRequestSuccess()) {
                    listener.onSuccess();
                } else {
                    NetworkHttpResultErrorHandler.handleHttpError(result, listener);
                }
            });
        });
    }

    /** The stored replies of the bing, oldest first, heard on the main thread. */
    public void queryBingReplyListInShow(Context context, String bingId, BaseQueryListener<List<ChatPostMessage>> listener) {
        mExecutor.execute(() -> {
            List<ChatPostMessage> replies = BingReplyRepository.getInstance().queryBingReplyMessages(bingId);
            mMainHandler.post(() -> listener.onSuccess(replies));
        });
    }

    /** The bing's replies are all read: their unread marks go. */
    public void clearReplyUnreadStatus(String bingId) {
        mExecutor.execute(() -> BingUnreadRepository.getInstance().removeBingAllReplyUnread(bingId));
    }

    /**
     * Tells the senders that the login user has read these replies of the bing: one read ack for
     * the unread replies of others, sent to the bing.
     */
    public void sendReadReceipts(Context context, BingRoom bingRoom, List<ChatPostMessage> messages) {
        if (null == bingRoom || null == messages) {
            return;
        }
        List<String> unreadIds = new ArrayList<>();
        for (ChatPostMessage message : messages) {
            if (ReadStatus.Unread == message.read && !User.isYou(context, message.from)) {
                unreadIds.add(message.deliveryId);
                message.read = ReadStatus.AbsolutelyRead;
            }
        }
        if (unreadIds.isEmpty()) {
            return;
        }
        AckPostMessage ack = AckPostMessage.createReadAckPostMessage(unreadIds,
                LoginUserInfo.getInstance().getLoginUserId(context), ParticipantType.User, LoginUserInfo.getInstance().getLoginUserDomainId(context),
                bingRoom.mBingId, ParticipantType.Bing, bingRoom.mBingDomainId, 0, bingRoom.mBingId);
        mExecutor.execute(() -> ImSocketService.sendMessage(ack));
    }

    /** Replies of this bing were read (on another device): its floating notice goes. */
    public void removeBingNewWindowFromReply(AckPostMessage ackPostMessage) {
        removeBingNewWindow(ackPostMessage.bingFrom);
    }

    /**
     * A new bing (or a reply the user should see) arrived: the floating notice of its bing shows
     * and its notification is posted.
     */
    public void popBingNewWindowAndShowNotification(ChatPostMessage message) {
        String bingId = message instanceof BingPostMessage ? ((BingPostMessage) message).mBingId : message.to;
        Intent intent = new Intent("action_show_bing_float_view");
        intent.putExtra("data_bing_id", bingId);
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(intent);
        BingNoticeManager.getInstance().notifyBing(W6sKt.getCtxApp(), message);
    }
}
