/*
 * Follows the upload of one sticker message's media and moves that message on when the upload
 * ends. On success it stores the returned media id, marks the file sent, refreshes the chat list,
 * passes the message to the IM send path and unregisters itself. On failure it marks the message
 * failed, saves it and may notify the UI. Both paths call removeChatInFileStreaming with the
 * session identifier and delivery id.
 */
package com.selnotro.atwork.modules.chat.service.upload;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap;
import com.selnotro.atwork.modules.chat.service.ChatSendOnMainViewService;
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender;
import com.selnotro.atwork.modules.media.Media;
import com.w6s.W6sKt;

public class StickerUploadListener implements MediaCenterNetManager.MediaUploadListener {

    private StickerChatMessage mStickerChatMessage;

    private Session mSession;

    public StickerUploadListener(Session session, StickerChatMessage stickerChatMessage) {
        mSession = session;
        mStickerChatMessage = stickerChatMessage;
    }

    @Override
    public String getMsgId() {
        // The delivery id ties this listener to its message and is also the key for the
        // upload-fail list.
        return mStickerChatMessage.deliveryId;
    }

    @Override
    public MediaCenterNetManager.UploadType getType() {
        return MediaCenterNetManager.UploadType.STICKER;
    }

    @Override
    public void uploadSuccess(String mediaId) {
        // Only federation-context messages have their local media record, looked up by the sticker
        // URL, updated to the new media id.
        if(mStickerChatMessage.isContextFederation()) {
            Media.updateLocalMediaId(W6sKt.getCtxApp(), mStickerChatMessage.getChatW6sStickerMediaUrl(W6sKt.getCtxApp(), UrlConstantManager.getInstance().getStickerImageUrl()), mediaId);
        }

        // Status and media id are set before the UI refresh and the IM send, so both see the
        // uploaded state.
        mStickerChatMessage.setFileStatus(FileStatus.SENDED);

        mStickerChatMessage.setMediaId(mediaId);

        ChatDetailExposeBroadcastSender.refreshMessageListViewUI();

        ChatSendOnMainViewService.sendNewMessageToIM(mSession, mStickerChatMessage);
        MediaCenterNetManager.removeMediaUploadListener(this);

        ChatSessionDataWrap.getInstance().removeChatInFileStreaming(mSession.identifier, mStickerChatMessage.deliveryId);
    }

    @Override
    public void uploadProgress(double progress) {

    }

    @Override
    public void uploadFailed(int errorCode, String errorMsg, boolean fromNet) {

        // A BROKEN code skips the toast and keeps the message in the upload-fail list; any other
        // code shows an error toast and removes it from that list.
        if (errorCode != MediaCenterHttpURLConnectionUtil.BROKEN) {
            AtworkToast.sendToastDependOnActivity(R.string.upload_file_error);

            MediaCenterNetManager.removeUploadFailList(getMsgId());
        }

        // Status fields are set before the DAO write so the stored message reads as failed and not
        // sent.
        mStickerChatMessage.setFileStatus(FileStatus.SEND_FAIL);
        mStickerChatMessage.chatStatus = ChatStatus.Not_Send;
        ChatDaoService.getInstance().insertOrUpdateMessage(W6sKt.getCtxApp(), mStickerChatMessage);

        ChatSessionDataWrap.getInstance().removeChatInFileStreaming(mSession.identifier, mStickerChatMessage.deliveryId);

        // Only when fromNet is true are the send-fail notice and list refresh sent; otherwise only
        // the stored state changes.
        if(fromNet) {
            ChatSessionDataWrap.getInstance().notifyMessageSendFail(mStickerChatMessage.deliveryId);
            ChatDetailExposeBroadcastSender.refreshMessageListViewUI();
        }
    }
}
