/*
 * Moves files between local storage and the media center over HttpURLConnection, one blocking
 * transfer per call. uploadCommonFile and uploadFullImageFile build an upload url carrying the
 * login user's access token, and every upload funnels into upload, which streams one byte range of
 * a file as the POST body. Every download funnels into download, which streams the reply into a
 * file, resuming with a Range header when asked. Each running transfer registers its connection
 * under its id and unregisters in finally; brokenMedia marks the id in sBroken and disconnects, so
 * the resulting IOException becomes a BROKEN result instead of an error.
 */
package com.selnotro.atwork.api.sdk.net;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker;
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker;
import com.selnotro.atwork.api.sdk.upload.MediaCenterSyncNetService;
import com.selnotro.atwork.api.sdk.upload.model.response.MediaCompressResponseJson;
import com.selnotro.atwork.api.sdk.upload.model.response.MediaInfoResponseJson;
import com.selnotro.atwork.api.sdk.upload.model.response.MediaUploadResultResponseJson;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Moves files to and from the media center over {@link HttpURLConnection}: uploads of whole files
 * or of chunks, downloads of whole files or of the rest of a file. Transfers are tracked by id so
 * that they can be broken off ({@link #brokenMedia}).
 */
public class MediaCenterHttpURLConnectionUtil {

    /** What a download fetches. */
    public enum DOWNLOAD_TYPE {
        /** the stored file */
        FILE,
        /** the original of an image kept with a compressed copy */
        ORIGINAL
    }

    /** Progress of a transfer: (percent or bytes, total or bytes), as each method says. */
    public interface MediaProgressListener {
        /**
         * The meaning depends on the caller: uploads report (percent of file, bytes sent),
         * downloadFile reports (percent, total bytes), and resumeDownloadFile reports (total
         * bytes, bytes so far).
         */
        void progress(double value, double size);
    }

    /** What the server says about a download before its bytes: content type and length. */
    public interface MediaInfoListener {
        /**
         * contentLength is the total download size: the caller's fileSize when positive, otherwise
         * the resume offset plus the reply's Content-Length.
         */
        void mediaInfo(String contentType, long contentLength);
    }

    /** Status of a transfer broken off by {@link #brokenMedia}. */
    public static final int BROKEN = -99;

    /**
     * 1,048,576 bytes per request; the last chunk of a file is shorter.
     */
    private static final int UPLOAD_CHUNK_SIZE = 1024 * 1024;

    /** Running uploads by id. */
    public static final Map<String, HttpURLConnection> uploadHttpURLConnection = new ConcurrentHashMap<>();

    /** Running downloads by id. */
    public static final Map<String, HttpURLConnection> downloadHttpURLConnection = new ConcurrentHashMap<>();

    /**
     * Ids that brokenMedia broke off; each transfer clears its id on start so an old mark cannot
     * affect it, and the catch consumes the mark to tell a break from a real failure.
     */
    private static final Map<String, Boolean> sBroken = new ConcurrentHashMap<>();

    /**
     * Shared instance; all transfer state sits in the static maps, keyed by id.
     */
    private static final MediaCenterHttpURLConnectionUtil sInstance = new MediaCenterHttpURLConnectionUtil();

    public static MediaCenterHttpURLConnectionUtil getInstance() {
        return sInstance;
    }

    /** Bytes sent by one request of a chunked upload. */
    public static int getUploadChunkSize() {
        return UPLOAD_CHUNK_SIZE;
    }

    /**
     * True only between a download registering its connection and its finally block removing it.
     */
    public boolean isDownloading(String id) {
        return null != id && downloadHttpURLConnection.containsKey(id);
    }

    /** Breaks off the upload or download with this id; its result reports {@link #BROKEN}. */
    public void brokenMedia(String id) {
        // Null ids are ignored, since a ConcurrentHashMap rejects null keys.
        if (null == id) {
            return;
        }
        // The mark must be set before disconnecting, so that the IOException the disconnect causes
        // in the transfer thread already finds it.
        sBroken.put(id, true);
        // Uploads are looked up first; only if none is registered under the id is a download
        // removed and disconnected.
        HttpURLConnection connection = uploadHttpURLConnection.remove(id);
        if (null == connection) {
            connection = downloadHttpURLConnection.remove(id);
        }
        if (null != connection) {
            connection.disconnect();
        }
    }

    /**
     * Uploads the file; with needCheckSum a file the server already has (same digest) is not sent
     * again. The result carries a {@link MediaUploadResultResponseJson}.
     */
    public HttpResult uploadCommonFile(Context context, UploadFileParamsMaker params) {
        File file = new File(params.getFilePath());
        // The digest check runs only for an existing regular file; for anything else upload
        // returns a "no file" exception result.
        if (params.getNeedCheckSum() && file.isFile()) {
            // The file's MD5 hex is sent as a "digest" lookup, and a successful answer is cast to
            // MediaInfoResponseJson.
            HttpResult info = MediaCenterSyncNetService.getInstance().getMediaInfo(context, digestOf(file), "digest");
            if (info.isRequestSuccess() && ((MediaInfoResponseJson) info.resultResponse).isLegal()) {
                // The server already holds the file, so a success answer with status 0 and the
                // existing media id is built and progress jumps straight to 100 percent, returned
                // inside the lookup's own HttpResult.
                MediaUploadResultResponseJson known = new MediaUploadResultResponseJson();
                known.status = 0;
                known.setMediaId(((MediaInfoResponseJson) info.resultResponse).mediaInfo.getId());
                if (null != params.getMediaProgressListener()) {
                    params.getMediaProgressListener().invoke(100.0, (double) file.length());
                }
                return info.result(known);
            }
        }
        // The template is filled with the encoded msgId and the token in that order; the encoded
        // file name is appended as a further query parameter.
        String url = String.format(UrlConstantManager.getInstance().getUploadMediaUrl(), Uri.encode(params.getMsgId()), token(context))
                + "&file_name=" + Uri.encode(file.getName());
        // The Kotlin function type is adapted to MediaProgressListener; a null listener stays null
        // so upload skips progress reporting.
        kotlin.jvm.functions.Function2<Double, Double, kotlin.Unit> listener = params.getMediaProgressListener();
        // The whole file is sent as the range 0 to its length, with no Content-Range header.
        HttpResult httpResult = upload(params.getMsgId(), url, file, 0, file.length(), null,
                null == listener ? null : (value, size) -> listener.invoke(value, size));
        if (httpResult.isNetSuccess()) {
            // Only a network success swaps the raw text for the parsed object; otherwise the error
            // body stays as text.
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, MediaUploadResultResponseJson.class));
        }
        return httpResult;
    }

    /**
     * Uploads an image that the server keeps with a compressed copy (only the copy when not
     * originalMode). The result carries a {@link MediaCompressResponseJson}.
     */
    public HttpResult uploadFullImageFile(Context context, String id, String digest, String path, boolean originalMode, MediaProgressListener listener) {
        File file = new File(path);
        // A null digest is sent as empty, and originalMode is appended as the literal true or
        // false.
        String url = String.format(UrlConstantManager.getInstance().getUploadFullImageUrl(), Uri.encode(id), token(context))
                + "&file_name=" + Uri.encode(file.getName()) + "&digest=" + Uri.encode(null == digest ? "" : digest) + "&original=" + originalMode;
        HttpResult httpResult = upload(id, url, file, 0, file.length(), null, listener);
        if (httpResult.isNetSuccess()) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, MediaCompressResponseJson.class));
        }
        return httpResult;
    }

    /** Uploads the file and gives its media id, or null when the upload fails. */
    public String syncUploadFileAndGetMediaIdOrNull(Context context, String path, boolean needCheckSum) {
        // A fresh random id tracks this upload; it is never returned, so the caller cannot break
        // it off through brokenMedia.
        HttpResult httpResult = uploadCommonFile(context, UploadFileParamsMaker.newRequest().setMsgId(java.util.UUID.randomUUID().toString())
                .setFilePath(path).setNeedCheckSum(needCheckSum));
        if (httpResult.isRequestSuccess()) {
            // On success resultResponse is a MediaUploadResultResponseJson, either built by the
            // digest lookup or parsed from the upload reply.
            return ((MediaUploadResultResponseJson) httpResult.resultResponse).getMediaId();
        }
        return null;
    }

    /** Uploads the file and gives its media id, or "" when the upload fails. */
    public String syncUploadFileAndGetMediaId(Context context, String path, boolean needCheckSum) {
        String mediaId = syncUploadFileAndGetMediaIdOrNull(context, path, needCheckSum);
        // Same as the method above, with failure turned into "".
        return null == mediaId ? "" : mediaId;
    }

    /**
     * Sends the next chunk of the file, from byte progress on, to url (the url says where the
     * chunk goes); listener hears (percent of the file, bytes sent).
     */
    public HttpResult resumeUploadAllFile(String url, String id, String path, long fileSize, long progress, MediaProgressListener listener) {
        File file = new File(path);
        // A fileSize of zero or less falls back to the local file's length.
        long total = fileSize > 0 ? fileSize : file.length();
        // Example: total 2,500,000 and progress 2,097,152 give end = min(2,500,000, 3,145,728) =
        // 2,500,000, header "bytes 2097152-2499999/2500000", and 402,848 bytes sent; the header's
        // end is inclusive, hence end - 1.
        long end = Math.min(total, progress + UPLOAD_CHUNK_SIZE);
        return upload(id, url, file, progress, end, "bytes " + progress + "-" + (end - 1) + "/" + total, listener);
    }

    /**
     * Downloads the params' url to the params' path; the params' progress listener hears (percent,
     * total bytes).
     */
    public HttpResult downloadFile(DownloadFileParamsMaker params) {
        String url = params.getDownloadUrl();
        // An empty url yields an exception result without opening a connection or registering the
        // id.
        if (url.isEmpty()) {
            return HttpResult.getInstance().exception("no download url");
        }
        // This always starts at byte 0 and reports progress percent first.
        return download(params.getDownloadId(), url, 0, params.getFileSize(), params.getDownloadPath(), params.getMoreHeader(),
                params.getProgressListener(), params.getInfoListener(), true);
    }

    /**
     * Downloads the rest of a file from byte downloadedLength on, appending to localPath; listener
     * hears (total bytes, bytes so far).
     */
    public HttpResult resumeDownloadFile(String id, String url, long downloadedLength, long fileSize, String localPath, MediaProgressListener listener) {
        // No extra headers or info listener are used here, and progress is reported as (total,
        // bytes so far).
        return download(id, url, downloadedLength, fileSize, localPath, null, listener, null, false);
    }

    private HttpResult upload(String id, String url, File file, long from, long to, String contentRange, MediaProgressListener listener) {
        // Precondition: a missing or non-regular file returns at once, before any registration.
        if (!file.isFile()) {
            return HttpResult.getInstance().exception("no file " + file);
        }
        sBroken.remove(id);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The connection is registered right after opening so brokenMedia can disconnect it
            // while it connects, writes or waits for the reply.
            uploadHttpURLConnection.put(id, connection);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            if (null != contentRange) {
                connection.setRequestProperty("Content-Range", contentRange);
            }
            long length = to - from;
            // Fixed-length streaming sends exactly to - from bytes as Content-Length without
            // buffering the body in memory.
            connection.setFixedLengthStreamingMode(length);
            try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = connection.getOutputStream()) {
                in.seek(from);
                byte[] buffer = new byte[8192];
                long sent = 0;
                while (sent < length) {
                    // The read is capped at the bytes still owed, so the range is never overrun; a
                    // 402,848-byte range ends with a 1,504-byte read after 49 full buffers.
                    int len = in.read(buffer, 0, (int) Math.min(buffer.length, length - sent));
                    // The file ended before the range did, so the loop stops early.
                    if (len < 0) {
                        break;
                    }
                    out.write(buffer, 0, len);
                    sent += len;
                    if (null != listener) {
                        // The percent covers the whole file rather than the chunk; for example,
                        // from 1,048,576 plus 8,192 sent of a 2,097,152-byte file gives 50.390625.
                        // Math.max keeps an empty file from dividing by zero.
                        listener.progress((from + sent) * 100.0 / Math.max(1, file.length()), from + sent);
                    }
                }
            }
            return readResult(connection);

        } catch (IOException e) {
            // A disconnect by brokenMedia surfaces as an IOException, and the consumed mark turns
            // it into BROKEN; other exception types propagate after the finally block.
            if (Boolean.TRUE.equals(sBroken.remove(id))) {
                return broken();
            }
            Log.e("media", "upload " + id + " failed: " + e);
            return HttpResult.getInstance().exception(e.getLocalizedMessage());

        } finally {
            // Removing the id again is harmless when brokenMedia already removed it.
            uploadHttpURLConnection.remove(id);
            if (null != connection) {
                connection.disconnect();
            }
        }
    }

    private HttpResult download(String id, String url, long from, long fileSize, String path, Map<String, List<String>> moreHeader,
                                MediaProgressListener listener, MediaInfoListener infoListener, boolean percentFirst) {
        sBroken.remove(id);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            downloadHttpURLConnection.put(id, connection);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(60000);
            // The Range header is sent only when resuming, asking for everything from the byte
            // offset on.
            if (from > 0) {
                connection.setRequestProperty("Range", "bytes=" + from + "-");
            }
            if (null != moreHeader) {
                // Extra headers are added, not set, so they can repeat a name.
                for (Map.Entry<String, List<String>> entry : moreHeader.entrySet()) {
                    for (String value : entry.getValue()) {
                        connection.addRequestProperty(entry.getKey(), value);
                    }
                }
            }
            int code = connection.getResponseCode();
            // Any status other than 200 or 206 returns the server's answer via readResult, and
            // nothing is written to the file.
            if (HttpURLConnection.HTTP_OK != code && HttpURLConnection.HTTP_PARTIAL != code) {
                return readResult(connection);
            }
            // Example: resuming from 1,000 with fileSize 0 and a Content-Length of 4,000 (the
            // remaining bytes) gives total 5,000; an unknown length of -1 gives total = from.
            long total = fileSize > 0 ? fileSize : from + Math.max(0, connection.getContentLengthLong());
            if (null != infoListener) {
                infoListener.mediaInfo(connection.getContentType(), total);
            }
            File target = new File(path);
            // Missing parent directories are created before the file is opened.
            if (null != target.getParentFile()) {
                target.getParentFile().mkdirs();
            }
            // Appending happens only when the server honoured the Range with a 206; a 200 reply
            // carries the whole file, so the file is overwritten and counting restarts at 0.
            boolean append = from > 0 && HttpURLConnection.HTTP_PARTIAL == code;
            long done = append ? from : 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target, append)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (null != listener) {
                        // Example: 2,500 of 5,000 bytes gives (50.0, 5000) here and (5000, 2500)
                        // in the other form; an unknown total of 0 reports percent 0.
                        if (percentFirst) {
                            listener.progress(total > 0 ? done * 100.0 / total : 0, total);
                        } else {
                            listener.progress(total, done);
                        }
                    }
                }
            }
            // The result is the file's absolute path, marked OK even for a 206 reply.
            return HttpResult.getInstance().header(connection.getHeaderFields()).netStatsOK().result(target.getAbsolutePath());

        } catch (IOException e) {
            // The same break handling as in upload.
            if (Boolean.TRUE.equals(sBroken.remove(id))) {
                return broken();
            }
            Log.e("media", "download " + id + " failed: " + e);
            return HttpResult.getInstance().exception(e.getLocalizedMessage());

        } finally {
            downloadHttpURLConnection.remove(id);
            if (null != connection) {
                connection.disconnect();
            }
        }
    }

    private static HttpResult readResult(HttpURLConnection connection) throws IOException {
        // Only 200 reads the input stream; any other code reads the error stream, which may be
        // null and then gives an empty body.
        int code = connection.getResponseCode();
        InputStream in = HttpURLConnection.HTTP_OK == code ? connection.getInputStream() : connection.getErrorStream();
        String body = "";
        if (null != in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        HttpResult httpResult = HttpResult.getInstance().header(connection.getHeaderFields()).result(body);
        return HttpURLConnection.HTTP_OK == code ? httpResult.netStatsOK() : httpResult.netStatusNot200(code);
    }

    private static HttpResult broken() {
        // The status is overwritten with BROKEN so callers can tell a deliberate break from a
        // network failure.
        HttpResult httpResult = HttpResult.getInstance().exception("broken");
        httpResult.status = BROKEN;
        return httpResult;
    }

    private static String token(Context context) {
        return LoginUserInfo.getInstance().getLoginUserAccessToken(context);
    }

    /** MD5 of the file's bytes, in hex. */
    static String digestOf(File file) {
        // Gives 32 lowercase hex characters; any failure, such as a missing or unreadable file,
        // gives "".
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                // %02x pads each byte to two digits and prints negatives unsigned: 0x0a gives
                // "0a", -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
