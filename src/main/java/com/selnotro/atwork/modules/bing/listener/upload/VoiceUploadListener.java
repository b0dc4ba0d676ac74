/*
 * Tracks the upload of a voice chat message for bing, keyed by its delivery id. On success the
 * returned media id is stored on the message and the message is sent through BingManager. On
 * failure the message is marked as failed and not sent. Progress is ignored, so the view is not
 * redrawn during the upload. Both failure and success unregister the listener from
 * MediaCenterNetManager.
 */
package com.selnotro.atwork.modules.bing.listener.upload;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.bing.util.BingUIRefreshHelper;

public class VoiceUploadListener implements MediaCenterNetManager.MediaUploadListener{

    private VoiceChatMessage mVoiceChatMessage;

    public VoiceUploadListener(VoiceChatMessage voiceChatMessage) {
        mVoiceChatMessage = voiceChatMessage;
    }

    @Override
    public String getMsgId() {
        return mVoiceChatMessage.deliveryId;
    }

    @Override
    public MediaCenterNetManager.UploadType getType() {
        return MediaCenterNetManager.UploadType.VOICE;
    }

    @Override
    public void uploadFailed(int failedStatus, String text, boolean onServerError) {
        // status -99 is not reported to the user
        if(failedStatus != MediaCenterHttpURLConnectionUtil.BROKEN) {
            AtworkToast.sendToastDependOnActivity(R.string.upload_file_error);

            MediaCenterNetManager.removeUploadFailList(getMsgId());
        }

        // The failed state is set for every failure, whether or not it was reported to the user.
        mVoiceChatMessage.fileStatus = FileStatus.SEND_FAIL;
        mVoiceChatMessage.chatStatus = ChatStatus.Not_Send;

        // Only server errors trigger a light refresh of the reply view.
        if (onServerError) {
            BingUIRefreshHelper.refreshBingReplyLightly();
        }

        MediaCenterNetManager.removeMediaUploadListener(this);
    }

    @Override
    public void uploadProgress(double progress) {

    }

    @Override
    public void uploadSuccess(String mediaId) {
        mVoiceChatMessage.fileStatus = FileStatus.SENDED;
        mVoiceChatMessage.mediaId = mediaId;

        // The media id is set first, so the sent message refers to the uploaded voice.
        BingManager.getInstance().sendMessage(mVoiceChatMessage);

        MediaCenterNetManager.removeMediaUploadListener(this);
    }
}
