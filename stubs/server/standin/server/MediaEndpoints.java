// Stand-in for the app's own server: the media center (uploaded files and their downloads), from
// the Store.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Paths (UrlConstantManager): POST upload-media/UPLOAD_ID?access_token&file_name (the bytes;
 * answers the media id); POST upload-full-image/UPLOAD_ID?access_token&file_name&digest&original
 * (answers original_img, compress_img and thumb_media ids); GET media-info/ID_OR_DIGEST/KIND?
 * access_token; POST link-media/MEDIA_ID?access_token (a new id of the same bytes); GET
 * v2/get-download/MEDIA_ID?access_token (the bytes, from a Range start when asked). Chunks
 * (Content-Range) of one upload id are joined.
 */
public class MediaEndpoints implements StandInServer.Endpoints {

    /** No stored media with this id or digest. */
    public static final int NO_MEDIA = 205001;

    /** A stored file. */
    public static class Media {
        public String id;
        public String name;
        public long size;
        public String digest;
        transient byte[] bytes;
    }

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", "upload-media", this::upload);
        server.route("POST", "upload-full-image", this::uploadFullImage);
        server.route("GET", "media-info", this::mediaInfo);
        server.route("POST", "link-media", this::link);
        server.route("GET", "v2/get-download", this::download);
    }

    private Reply upload(Request request) {
        if (null == store.accountByToken(request.accessToken())) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        Media media = save(request);
        return Reply.ok(media.id);
    }

    private Reply uploadFullImage(Request request) {
        if (null == store.accountByToken(request.accessToken())) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        Media original = save(request);
        // the stand-in keeps no smaller copy: the compressed and thumb entries name the same bytes
        Media compressed = copyOf(original);
        JsonObject result = new JsonObject();
        result.add("original_img", idJson("true".equals(request.query.get("original")) ? original.id : compressed.id));
        result.add("compress_img", idJson(compressed.id));
        result.add("thumb_media", idJson(compressed.id));
        return Reply.ok(result);
    }

    private Reply mediaInfo(Request request) {
        if (null == store.accountByToken(request.accessToken())) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        Media media = "digest".equals(request.arg(1)) ? byDigest(request.arg(0)) : byId(request.arg(0));
        return null == media ? Reply.fail(NO_MEDIA, "no such media") : Reply.ok(media);
    }

    private Reply link(Request request) {
        if (null == store.accountByToken(request.accessToken())) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        Media media = byId(request.arg(0));
        return null == media ? Reply.fail(NO_MEDIA, "no such media") : Reply.ok(copyOf(media).id);
    }

    private Reply download(Request request) {
        if (null == store.accountByToken(request.accessToken())) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        Media media = byId(request.arg(0));
        if (null == media) {
            return Reply.http(404, "no such media");
        }
        long from = 0;
        String range = request.headers.get("range");
        if (null != range && range.startsWith("bytes=")) {
            from = Long.parseLong(range.substring(6, range.indexOf('-')));
        }
        byte[] bytes = Arrays.copyOfRange(media.bytes, (int) Math.min(from, media.bytes.length), media.bytes.length);
        return Reply.bytes(from > 0 ? 206 : 200, bytes, "application/octet-stream");
    }

    private Media save(Request request) {
        String uploadId = String.valueOf(request.arg(0));
        byte[] chunk = request.bodyBytes;
        String contentRange = request.headers.get("content-range");
        synchronized (store) {
            Map<String, Object> uploads = store.table("media-uploads");
            Media media = (Media) uploads.get(uploadId);
            if (null == media || null == contentRange || contentRange.startsWith("bytes 0-")) {
                media = new Media();
                media.id = store.newId("media");
                media.bytes = new byte[0];
                uploads.put(uploadId, media);
                store.table("media").put(media.id, media);
            }
            byte[] joined = Arrays.copyOf(media.bytes, media.bytes.length + chunk.length);
            System.arraycopy(chunk, 0, joined, media.bytes.length, chunk.length);
            media.bytes = joined;
            media.size = joined.length;
            media.name = request.query.getOrDefault("file_name", media.id);
            media.digest = md5(joined);
            return media;
        }
    }

    /** Stores bytes as a new media (a file an admin put on the server, e.g. a skin package). */
    static Media put(Store store, String name, byte[] bytes) {
        synchronized (store) {
            Media media = new Media();
            media.id = store.newId("media");
            media.name = name;
            media.size = bytes.length;
            media.digest = md5(bytes);
            media.bytes = bytes;
            store.table("media").put(media.id, media);
            return media;
        }
    }

    private Media copyOf(Media media) {
        synchronized (store) {
            Media copy = new Media();
            copy.id = store.newId("media");
            copy.name = media.name;
            copy.size = media.size;
            copy.digest = media.digest;
            copy.bytes = media.bytes;
            store.table("media").put(copy.id, copy);
            return copy;
        }
    }

    private Media byId(String id) {
        synchronized (store) {
            return (Media) store.table("media").get(String.valueOf(id));
        }
    }

    private Media byDigest(String digest) {
        synchronized (store) {
            for (Object value : store.table("media").values()) {
                if (((Media) value).digest.equalsIgnoreCase(String.valueOf(digest))) {
                    return (Media) value;
                }
            }
            return null;
        }
    }

    private static JsonObject idJson(String id) {
        JsonObject json = new JsonObject();
        json.addProperty("media_id", id);
        return json;
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
