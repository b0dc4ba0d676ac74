package com.selnotro.atwork.modules.bing.listener.upload;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.bing.util.BingUIRefreshHelper;

/**
 * Tracks the upload of one file reply, keyed by the message's deliveryId; the reply is sent once
 * the file has its media id.
 */
public class FileMediaUploadListener implements MediaCenterNetManager.MediaUploadListener {

    private FileTransferChatMessage mFileTransferChatMessage;

    public FileMediaUploadListener(FileTransferChatMessage fileTransferChatMessage) {
        mFileTransferChatMessage = fileTransferChatMessage;
    }

    @Override
    public String getMsgId() {
        return mFileTransferChatMessage.deliveryId;
    }

    @Override
    public MediaCenterNetManager.UploadType getType() {
        return MediaCenterNetManager.UploadType.CHAT_FILE;
    }

    @Override
    public void uploadFailed(int failedStatus, String text, boolean onServerError) {
        // status -99 is not reported to the user
        if (failedStatus != MediaCenterHttpURLConnectionUtil.BROKEN) {
            AtworkToast.sendToastDependOnActivity(R.string.upload_file_error);

            MediaCenterNetManager.removeUploadFailList(getMsgId());
        }

        mFileTransferChatMessage.fileStatus = FileStatus.SEND_FAIL;
        mFileTransferChatMessage.chatStatus = ChatStatus.Not_Send;
        MediaCenterNetManager.removeMediaUploadListener(this);

        BingUIRefreshHelper.refreshBingReplyLightly();
    }

    @Override
    public void uploadProgress(double progress) {
        mFileTransferChatMessage.progress = (int) progress;
        BingUIRefreshHelper.refreshBingReplyLightly();
    }

    @Override
    public void uploadSuccess(String mediaId) {
        mFileTransferChatMessage.fileStatus = FileStatus.SENDED;
        mFileTransferChatMessage.mediaId = mediaId;

        BingUIRefreshHelper.refreshBingReplyLightly();

        BingManager.getInstance().sendMessage(mFileTransferChatMessage);

        MediaCenterNetManager.removeMediaUploadListener(this);
    }
}
