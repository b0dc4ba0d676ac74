/*
 * Uploads the voice part of a bing post request and then posts that request. The listener is keyed
 * by the upload key passed in rather than by a message. On success the returned media id is put
 * into the request body, and the request is posted through BingManager with the caller's network
 * listener. A reported failure is passed on to that caller's listener instead.
 */
package com.selnotro.atwork.modules.bing.listener.upload;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingRequest;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.manager.BingManager;
import com.w6s.W6sKt;

public class VoiceTypeBingUploadListener implements MediaCenterNetManager.MediaUploadListener {

    private String mUploadKeyId;
    private PostBingRequest mVoicePostBingRequest;
    private BaseCallBackNetWorkListener mListener;

    public VoiceTypeBingUploadListener(String uploadKeyId, PostBingRequest voicePostBingRequest, BaseCallBackNetWorkListener listener) {
        mUploadKeyId = uploadKeyId;
        mVoicePostBingRequest = voicePostBingRequest;
        mListener = listener;
    }

    @Override
    public String getMsgId() {
        return mUploadKeyId;
    }

    @Override
    public MediaCenterNetManager.UploadType getType() {
        return MediaCenterNetManager.UploadType.VOICE;
    }

    @Override
    public void uploadFailed(int failedStatus, String text, boolean onServerError) {
        // status -99 is not reported to the user
        if (failedStatus != MediaCenterHttpURLConnectionUtil.BROKEN) {
            // Only reported failures unregister this listener and reach the caller; for the
            // unreported status nothing is done and the listener stays registered.
            AtworkToast.sendToastDependOnActivity(R.string.upload_file_error);
            MediaCenterNetManager.removeUploadFailList(getMsgId());
            MediaCenterNetManager.removeMediaUploadListener(this);
            mListener.networkFail(failedStatus, text);
        }
    }

    /**
     * Progress is ignored; the caller hears only the final failure or the post's outcome.
     */
    @Override
    public void uploadProgress(double progress) {

    }

    @Override
    public void uploadSuccess(String mediaId) {
        // The media id has to be in the body before doPostBing, since the posted request refers to
        // the voice by that id.
        mVoicePostBingRequest.mBody.setVoiceMediaId(mediaId);
        BingManager.getInstance().doPostBing(W6sKt.getCtxApp(), mVoicePostBingRequest, mListener);

        MediaCenterNetManager.removeMediaUploadListener(this);
    }
}
