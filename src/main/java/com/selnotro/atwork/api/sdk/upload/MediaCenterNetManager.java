/*
 * Uploads, downloads and media links each run on one of two fixed pools of three threads. At most
 * three uploads (links included) and three downloads run at once, and the rest wait in a queue.
 * Listeners sit in static lists and are matched by id at each event, not when the transfer starts,
 * so a listener registered mid-transfer still hears the later progress and the result. Every
 * listener call is posted to the main looper, and failures are turned into a code and a message by
 * failureOf.
 */
package com.selnotro.atwork.api.sdk.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker;
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker;
import com.selnotro.atwork.api.sdk.upload.model.response.MediaInfoResponseJson;
import com.selnotro.atwork.api.sdk.upload.model.response.MediaUploadResultResponseJson;
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs uploads and downloads of media in the background and tells the listeners registered for
 * their ids (message delivery ids, attachment ids...) how they went. Listener calls come on the
 * main thread.
 */
public class MediaCenterNetManager {

    /** Kinds of upload, as {@link UploadFileParamsMaker#getType()}. */
    public static final String COMMON_FILE = "COMMON_FILE";
    public static final String IMAGE_FILE = "IMAGE_FILE";
    public static final String IMAGE_FULL_FILE = "IMAGE_FULL_FILE";

    /** What an upload listener waits for. */
    public enum UploadType {
        /**
         * getMediaUploadListenerById matches on this type, but upload notifications match only the
         * id, so every type registered under an id hears them.
         */
        CHAT_FILE, CHAT_IMAGE, COMMON_FILE, STICKER, VOICE
    }

    public interface MediaUploadListener {
        String getMsgId();

        UploadType getType();

        /** mediaInfo: the media id, or for full images the reply JSON with both ids. */
        void uploadSuccess(String mediaInfo);

        /** errorCode {@link MediaCenterHttpURLConnectionUtil#BROKEN} when the upload was broken off. */
        void uploadFailed(int errorCode, String errorMsg, boolean doRefreshView);

        void uploadProgress(double progress);
    }

    /**
     * getMsgId must return the download id given to DownloadFileParamsMaker, not the media id,
     * because downloadListenersOf matches on that id.
     */
    public interface MediaDownloadListener {
        String getMsgId();

        void downloadSuccess();

        void downloadFailed(int errorCode, String errorMsg, boolean isCancel);

        /** progress in percent, total in bytes. */
        void downloadProgress(double progress, double total);

        void downloadInfo(String contentType, long length);
    }

    public interface OnMediaLinkedListener {
        void mediaLinked(String mediaId);
    }

    public static final ExecutorService UPLOAD_THREAD_POOL = Executors.newFixedThreadPool(3);

    public static final ExecutorService DOWNLOAD_THREAD_POOL = Executors.newFixedThreadPool(3);

    public static final Vector<MediaUploadListener> sMediaUploadListenerList = new Vector<>();

    private static final Vector<MediaDownloadListener> sMediaDownloadListenerList = new Vector<>();

    /** Ids being downloaded by callers that track downloads themselves. */
    public static final Set<String> sDownloadingList = ConcurrentHashMap.newKeySet();

    /** Ids whose upload failed, until the failure is handled. */
    private static final Set<String> sUploadFailList = ConcurrentHashMap.newKeySet();

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Context mContext;

    /**
     * Only the application context is kept, so holding a manager does not keep an activity alive.
     */
    public MediaCenterNetManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void addMediaUploadListener(MediaUploadListener listener) {
        if (!sMediaUploadListenerList.contains(listener)) {
            sMediaUploadListenerList.add(listener);
        }
    }

    public static void removeMediaUploadListener(MediaUploadListener listener) {
        sMediaUploadListenerList.remove(listener);
    }

    /**
     * Returns the first listener, in registration order, whose id and type both match, or null if
     * none does.
     */
    public static MediaUploadListener getMediaUploadListenerById(String id, UploadType type) {
        for (MediaUploadListener listener : new ArrayList<>(sMediaUploadListenerList)) {
            if (listener.getMsgId().equals(id) && listener.getType() == type) {
                return listener;
            }
        }
        return null;
    }

    /**
     * Removes only that first match; other listeners with the same id and type stay registered.
     */
    public static void removeMediaUploadListenerById(String id, UploadType type) {
        MediaUploadListener listener = getMediaUploadListenerById(id, type);
        if (null != listener) {
            sMediaUploadListenerList.remove(listener);
        }
    }

    public static void addMediaDownloadListener(MediaDownloadListener listener) {
        if (!sMediaDownloadListenerList.contains(listener)) {
            sMediaDownloadListenerList.add(listener);
        }
    }

    public static void removeMediaDownloadListener(MediaDownloadListener listener) {
        sMediaDownloadListenerList.remove(listener);
    }

    public static void removeUploadFailList(String id) {
        sUploadFailList.remove(id);
    }

    /**
     * True when either the caller-maintained set or the transfer utility knows the id, so an id
     * left in the set counts even when nothing is transferring.
     */
    public static boolean isDownloading(String id) {
        return sDownloadingList.contains(id) || MediaCenterHttpURLConnectionUtil.getInstance().isDownloading(id);
    }

    /** Breaks off the upload or download with this id. */
    public static void brokenDownloadingOrUploading(String id) {
        MediaCenterHttpURLConnectionUtil.getInstance().brokenMedia(id);
    }

    /** The address the file with this media id is downloaded from. */
    public static String getDownloadUrl(Context context, String mediaId) {
        // The media id is URI-encoded before it goes into the template, so reserved characters in
        // it stay intact; the login token fills the second slot.
        return String.format(UrlConstantManager.getInstance().V2_getDownloadUrl(), Uri.encode(mediaId),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
    }

    private static String getDownloadUrl(Context context, String mediaId, MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE type) {
        // Only DOWNLOAD_TYPE.ORIGINAL appends "&type=original"; any other type, null included,
        // gets the plain address.
        return getDownloadUrl(context, mediaId) + (MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.ORIGINAL == type ? "&type=original" : "");
    }

    /** The media id in an upload or media query reply, or "". */
    public static String getMediaId(BasicResponseJSON response) {
        // An upload reply yields its id even when that id is empty. A media info reply counts only
        // when isLegal holds. Anything else, null included, yields "".
        if (response instanceof MediaUploadResultResponseJson) {
            return ((MediaUploadResultResponseJson) response).getMediaId();
        }
        if (response instanceof MediaInfoResponseJson && ((MediaInfoResponseJson) response).isLegal()) {
            return ((MediaInfoResponseJson) response).mediaInfo.getId();
        }
        return "";
    }

    /** Uploads in the background; the listeners of the params' msg id hear how it goes. */
    public static void uploadFile(Context context, UploadFileParamsMaker params) {
        String id = params.getMsgId();
        kotlin.jvm.functions.Function2<Double, Double, kotlin.Unit> callerListener = params.getMediaProgressListener();
        // Wraps the caller's progress callback instead of dropping it: the caller's callback runs
        // first on the upload thread, then the listeners' callbacks run on the main thread.
        params.setMediaProgressListener((progress, size) -> {
            if (null != callerListener) {
                callerListener.invoke(progress, size);
            }
            onMain(() -> {
                for (MediaUploadListener listener : uploadListenersOf(id)) {
                    listener.uploadProgress(progress);
                }
            });
            return kotlin.Unit.INSTANCE;
        });
        UPLOAD_THREAD_POOL.execute(() -> {
            HttpResult httpResult = MediaCenterHttpURLConnectionUtil.getInstance().uploadCommonFile(context, params);
            // A request success whose reply has an empty media id still counts as a success and
            // passes "" to uploadSuccess. Only a failed request passes null, which
            // notifyUploadResult treats as a failure.
            notifyUploadResult(id, httpResult, httpResult.isRequestSuccess() ? getMediaId(httpResult.resultResponse) : null);
        });
    }

    /** Uploads an image with its compressed copy; listeners get the reply JSON with both ids. */
    public static void uploadFullImageFile(Context context, String msgId, String filePath) {
        UPLOAD_THREAD_POOL.execute(() -> {
            // Progress here goes only to the registered listeners; there is no caller callback to
            // chain.
            HttpResult httpResult = MediaCenterHttpURLConnectionUtil.getInstance().uploadFullImageFile(context, msgId, null, filePath, true,
                    (progress, size) -> onMain(() -> {
                        for (MediaUploadListener listener : uploadListenersOf(msgId)) {
                            listener.uploadProgress(progress);
                        }
                    }));
            // On success the raw reply text is passed on unparsed, which is why these listeners
            // get JSON and not a bare id.
            notifyUploadResult(msgId, httpResult, httpResult.isRequestSuccess() ? httpResult.result : null);
        });
    }

    /** Downloads in the background; the listeners of the params' download id hear how it goes. */
    public void downloadFile(DownloadFileParamsMaker params) {
        String id = params.getDownloadId();
        // An explicit URL wins, and only an empty one is built from the media id and the download
        // type. The URL must be non-null, because isEmpty is called on it.
        if (params.getDownloadUrl().isEmpty()) {
            params.setDownloadUrl(getDownloadUrl(mContext, params.getMediaId(), params.getDownloadType()));
        }
        // Progress and info arrive on the download thread and are each reposted to the main
        // thread, for the listeners of this download id.
        params.setProgressListener((progress, total) -> onMain(() -> {
            for (MediaDownloadListener listener : downloadListenersOf(id)) {
                listener.downloadProgress(progress, total);
            }
        }));
        params.setInfoListener((contentType, length) -> onMain(() -> {
            for (MediaDownloadListener listener : downloadListenersOf(id)) {
                listener.downloadInfo(contentType, length);
            }
        }));
        DOWNLOAD_THREAD_POOL.execute(() -> {
            HttpResult httpResult = MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(params);
            onMain(() -> {
                for (MediaDownloadListener listener : downloadListenersOf(id)) {
                    // Success here means network success, whereas uploads require request success.
                    if (httpResult.isNetSuccess()) {
                        listener.downloadSuccess();
                    } else {
                        android.util.Pair<Integer, String> info = failureOf(httpResult);
                        // isCancel is true only when the code is BROKEN, which lets listeners tell
                        // a broken-off download from other errors.
                        listener.downloadFailed(info.first, info.second, MediaCenterHttpURLConnectionUtil.BROKEN == info.first);
                    }
                }
            });
        });
    }

    /** Downloads the file with this media id to path, blocking. */
    public static HttpResult syncDownloadFile(String downloadId, String mediaId, String path) {
        // Blocks the calling thread and builds the address with the context from getCtxApp.
        // Registered download listeners hear nothing, because only downloadFile notifies them; the
        // returned result alone reports the outcome.
        return MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(DownloadFileParamsMaker.Companion.newRequest()
                .setDownloadId(downloadId).setMediaId(mediaId).setDownloadPath(path)
                .setDownloadUrl(getDownloadUrl(com.w6s.W6sKt.getCtxApp(), mediaId)));
    }

    /** Gets a media id of the same stored file for a new message, in the background; "" when it fails. */
    public static void linkMedia(Context context, String mediaId, OnMediaLinkedListener listener) {
        // Runs on the upload pool and calls listener on the main thread without a null check, so
        // listener is required. A request success whose reply holds an empty id also yields "".
        UPLOAD_THREAD_POOL.execute(() -> {
            HttpResult httpResult = MediaCenterSyncNetService.getInstance().linkMedia(context, mediaId);
            onMain(() -> {
                if (httpResult.isRequestSuccess()) {
                    listener.mediaLinked(getMediaId(httpResult.resultResponse));
                } else {
                    listener.mediaLinked("");
                }
            });
        });
    }

    private static void notifyUploadResult(String id, HttpResult httpResult, String mediaInfo) {
        if (null == mediaInfo) {
            // The failure is recorded before the post, so the id is already in sUploadFailList
            // when the listeners hear of it.
            sUploadFailList.add(id);
        }
        onMain(() -> {
            for (MediaUploadListener listener : uploadListenersOf(id)) {
                if (null != mediaInfo) {
                    listener.uploadSuccess(mediaInfo);
                } else {
                    android.util.Pair<Integer, String> info = failureOf(httpResult);
                    // doRefreshView is false only for network errors; a reply that came back
                    // carrying an error still asks for a refresh.
                    listener.uploadFailed(info.first, info.second, !httpResult.isNetError());
                }
            }
        });
    }

    private static android.util.Pair<Integer, String> failureOf(HttpResult httpResult) {
        // A broken-off transfer keeps BROKEN as its code, together with the result's own error
        // text; every other failure is mapped by NetworkHttpResultErrorHandler.
        if (MediaCenterHttpURLConnectionUtil.BROKEN == httpResult.status) {
            return new android.util.Pair<>(MediaCenterHttpURLConnectionUtil.BROKEN, httpResult.error);
        }
        androidx.core.util.Pair<Integer, String> info = NetworkHttpResultErrorHandler.getHttpStatusInfo(httpResult);
        return new android.util.Pair<>(info.first, info.second);
    }

    /**
     * Matches only the id, whatever the UploadType. It scans a copy, so adds and removes on other
     * threads cannot throw during the loop, and callbacks may remove themselves while the returned
     * list is walked.
     */
    private static List<MediaUploadListener> uploadListenersOf(String id) {
        List<MediaUploadListener> result = new ArrayList<>();
        for (MediaUploadListener listener : new ArrayList<>(sMediaUploadListenerList)) {
            if (listener.getMsgId().equals(id)) {
                result.add(listener);
            }
        }
        return result;
    }

    private static List<MediaDownloadListener> downloadListenersOf(String id) {
        List<MediaDownloadListener> result = new ArrayList<>();
        for (MediaDownloadListener listener : new ArrayList<>(sMediaDownloadListenerList)) {
            if (listener.getMsgId().equals(id)) {
                result.add(listener);
            }
        }
        return result;
    }

    private static void onMain(Runnable runnable) {
        // Always posts, even from the main thread, so callbacks run after the current code returns
        // and in the order they were posted.
        sMainHandler.post(runnable);
    }
}
