/*
 * Each call fills a URL template from UrlConstantManager with its arguments and the login user's
 * access token, then sends it through the shared HttpURLConnectionComponent. Only a network
 * success has its raw text parsed into a reply object; otherwise the HttpResult comes back
 * unparsed. MediaCenterNetManager.linkMedia runs linkMedia on its upload pool and reads the id
 * with getMediaId.
 */
package com.selnotro.atwork.api.sdk.upload;

import android.content.Context;
import android.net.Uri;

import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.google.gson.Gson;
import com.selnotro.atwork.api.sdk.upload.model.request.ComposeAvatarsRequest;
import com.selnotro.atwork.api.sdk.upload.model.response.ComposeAvatarsResponse;
import com.selnotro.atwork.api.sdk.upload.model.response.MediaInfoResponseJson;
import com.selnotro.atwork.api.sdk.upload.model.response.MediaUploadResultResponseJson;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/**
 * Blocking media center queries; run them off the main thread.
 */
public class MediaCenterSyncNetService {

    private static final MediaCenterSyncNetService sInstance = new MediaCenterSyncNetService();

    public static MediaCenterSyncNetService getInstance() {
        return sInstance;
    }

    /** The stored file with this media id (type "id") or this content digest (type "digest"). */
    public HttpResult getMediaInfo(Context context, String idOrDigest, String type) {
        // The id or digest is URI-encoded, but type goes in as given, so it must already be a
        // URL-safe word such as "id" or "digest".
        String url = String.format(UrlConstantManager.getInstance().getMediaInfoUrl(), Uri.encode(idOrDigest), type,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url);
        // A parsed reply can still lack a stored file, so callers check isLegal before using
        // mediaInfo.
        if (httpResult.isNetSuccess()) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, MediaInfoResponseJson.class));
        }
        return httpResult;
    }

    /** One picture composed of the given avatars (a discussion's avatar); answers its media id. */
    public HttpResult composeAvatars(Context context, ComposeAvatarsRequest request) {
        String url = String.format(UrlConstantManager.getInstance().getComposeAvatarsUrl(),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        // The request is sent as the JSON body, serialized by a new default Gson.
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, new Gson().toJson(request));
        if (httpResult.isNetSuccess()) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, ComposeAvatarsResponse.class));
        }
        return httpResult;
    }

    /** A media id of the same stored file for use in a new message. */
    public HttpResult linkMedia(Context context, String mediaId) {
        String url = String.format(UrlConstantManager.getInstance().getLinkMediaUrl(), Uri.encode(mediaId),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        // An empty body is posted. The reply is parsed as MediaUploadResultResponseJson so that
        // MediaCenterNetManager.getMediaId can read the new id.
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, "");
        if (httpResult.isNetSuccess()) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, MediaUploadResultResponseJson.class));
        }
        return httpResult;
    }
}
