/*
 * Tracks the upload of an image attached to a bing message, keyed by the message's delivery id,
 * and writes the upload's progress, failure or resulting media ids onto that message. Progress and
 * success refresh the bing reply view. Once the upload succeeds, the message is handed to
 * BingManager for sending. Both failure and success unregister this listener from
 * MediaCenterNetManager, so the upload manager drops it after either outcome.
 */
package com.selnotro.atwork.modules.bing.listener.upload;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.api.sdk.upload.model.response.MediaCompressResponseJson;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.bing.util.BingUIRefreshHelper;

public class ImageMediaUploadListener implements MediaCenterNetManager.MediaUploadListener {

    private ImageChatMessage mImageChatMessage;

    public ImageMediaUploadListener(ImageChatMessage imageChatMessage) {
        mImageChatMessage = imageChatMessage;
    }

    @Override
    public String getMsgId() {
        return mImageChatMessage.deliveryId;
    }

    @Override
    public MediaCenterNetManager.UploadType getType() {
        return MediaCenterNetManager.UploadType.CHAT_IMAGE;
    }

    @Override
    public void uploadFailed(int failedStatus, String text, boolean onServerError) {
        // status -99 is not reported to the user
        if (failedStatus != MediaCenterHttpURLConnectionUtil.BROKEN) {
            AtworkToast.sendToastDependOnActivity(R.string.upload_file_error);

            MediaCenterNetManager.removeUploadFailList(getMsgId());
        }

        // The message is marked as failed and not sent on every failure, including the unreported
        // status, so its state never stays in progress.
        mImageChatMessage.fileStatus = FileStatus.SEND_FAIL;
        mImageChatMessage.chatStatus = ChatStatus.Not_Send;
        MediaCenterNetManager.removeMediaUploadListener(this);

        // The reply view is refreshed here only for server errors; other failures update the
        // message state without a refresh from this listener.
        if (onServerError) {
            BingUIRefreshHelper.refreshBingReplyLightly();
        }
    }

    @Override
    public void uploadProgress(double progress) {
        // The fractional part of the progress is truncated, so 42.9 is stored as 42.
        mImageChatMessage.progress = (int) progress;
        BingUIRefreshHelper.refreshBingReplyLightly();
    }

    @Override
    public void uploadSuccess(String mediaId) {
        mImageChatMessage.fileStatus = FileStatus.SENDED;

        // In full mode the callback string is JSON holding two ids: the original image's id goes
        // to fullMediaId and the compressed image's id to mediaId. Otherwise the string itself is
        // the media id.
        if(mImageChatMessage.isFullMode()){
            MediaCompressResponseJson json = JsonUtil.fromJson(mediaId, MediaCompressResponseJson.class);
            mImageChatMessage.fullMediaId = json.mMediaCompressInfo.mOriginalImg.mMediaId;
            mImageChatMessage.mediaId = json.mMediaCompressInfo.mCompressImg.mMediaId;

        } else {
            mImageChatMessage.mediaId = mediaId;
        }

        BingUIRefreshHelper.refreshBingReplyLightly();

        // Sending comes after the media ids are written, so the sent message carries the uploaded
        // media's ids.
        BingManager.getInstance().sendMessage(mImageChatMessage);

        MediaCenterNetManager.removeMediaUploadListener(this);
    }
}
