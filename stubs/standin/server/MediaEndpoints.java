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
        server.route("POST", "compose-avatars", this::composeAvatars);
    }

    /**
     * POST compose-avatars?access_token {"avatars": [base64 images]}: one square PNG of the avatars
     * in a grid (2x2 for up to four, else 3x3), kept as a media; answers its media_id and
     * media_size. Pictures that do not decode are left out.
     */
    private Reply composeAvatars(Request request) {
        StandInServer.caller(store, request);
        java.util.List<java.awt.image.BufferedImage> avatars = new java.util.ArrayList<>();
        com.google.gson.JsonArray given = request.json().has("avatars") ? request.json().getAsJsonArray("avatars") : new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement avatar : given) {
            try {
                java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(
                        java.util.Base64.getMimeDecoder().decode(avatar.getAsString())));
                if (null != image) {
                    avatars.add(image);
                }
            } catch (java.io.IOException | IllegalArgumentException e) {
                // not a picture: left out
            }
        }
        if (avatars.isEmpty()) {
            return Reply.fail(NO_MEDIA, "no avatar to compose");
        }
        int columns = avatars.size() <= 4 ? 2 : 3;
        int cell = 60;
        int gap = 2;
        int side = columns * cell + (columns + 1) * gap;
        java.awt.image.BufferedImage composed = new java.awt.image.BufferedImage(side, side, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = composed.createGraphics();
        graphics.setColor(new java.awt.Color(0xDDDDDD));
        graphics.fillRect(0, 0, side, side);
        int rows = (avatars.size() + columns - 1) / columns;
        int top = (side - rows * cell - (rows - 1) * gap) / 2;
        for (int i = 0; i < avatars.size(); i++) {
            int row = i / columns;
            int inRow = Math.min(columns, avatars.size() - row * columns);
            int left = (side - inRow * cell - (inRow - 1) * gap) / 2;
            graphics.drawImage(avatars.get(i), left + (i % columns) * (cell + gap), top + row * (cell + gap), cell, cell, null);
        }
        graphics.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(composed, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Media media = keep(store, "avatars.png", png.toByteArray());
        JsonObject result = new JsonObject();
        result.addProperty("media_id", media.id);
        result.addProperty("media_size", media.size);
        return Reply.ok(result);
    }

    /** Keeps bytes made by the server (or a test's file) as a new media. */
    public static Media keep(Store store, String name, byte[] bytes) {
        synchronized (store) {
            Media media = new Media();
            media.id = store.newId("media");
            media.name = name;
            media.bytes = bytes;
            media.size = bytes.length;
            media.digest = md5(bytes);
            store.table("media").put(media.id, media);
            return media;
        }
    }

    private Reply upload(Request request) {
        StandInServer.caller(store, request);
        Media media = save(request);
        return Reply.ok(media.id);
    }

    private Reply uploadFullImage(Request request) {
        StandInServer.caller(store, request);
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
        StandInServer.caller(store, request);
        Media media = "digest".equals(request.arg(1)) ? byDigest(request.arg(0)) : byId(request.arg(0));
        return null == media ? Reply.fail(NO_MEDIA, "no such media") : Reply.ok(media);
    }

    private Reply link(Request request) {
        StandInServer.caller(store, request);
        Media media = byId(request.arg(0));
        return null == media ? Reply.fail(NO_MEDIA, "no such media") : Reply.ok(copyOf(media).id);
    }

    private Reply download(Request request) {
        StandInServer.caller(store, request);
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

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
