// Stand-in for the app's own server: the images of the sticker themes (albums) published to the
// server, from the Store; each sticker's bytes are a media (MediaEndpoints).
package standin.server;

import java.nio.charset.StandardCharsets;

import standin.server.StandInServer.Reply;

/**
 * GET sticker-image/THEME/NAME?access_token (UrlConstantManager.stickerImageUrl; a sticker of no
 * theme asks sticker-image//NAME): the sticker's bytes, as GIF or PNG by their signature; HTTP 404
 * for a sticker not published. Stickers are the admin's (tests and the start command call
 * {@link #putSticker}).
 */
public class StickerEndpoints implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        Store store = server.getStore();
        server.route("GET", "sticker-image", request -> {
            if (null == store.accountByToken(request.accessToken())) {
                return Reply.http(401, "access token is invalid");
            }
            String theme = null == request.arg(1) ? "" : request.arg(0);
            String name = null == request.arg(1) ? request.arg(0) : request.arg(1);
            MediaEndpoints.Media media;
            synchronized (store) {
                media = (MediaEndpoints.Media) store.table("stickers").get(theme + "/" + name);
            }
            if (null == media) {
                return Reply.http(404, "no sticker " + theme + "/" + name);
            }
            boolean gif = new String(media.bytes, 0, Math.min(3, media.bytes.length), StandardCharsets.US_ASCII).equals("GIF");
            return Reply.bytes(200, media.bytes, gif ? "image/gif" : "image/png");
        });
    }

    /** Publishes (or replaces) sticker NAME of sticker theme THEME ("" for none) with its image bytes. */
    public static void putSticker(Store store, String theme, String name, byte[] image) {
        MediaEndpoints.Media media = MediaEndpoints.keep(store, name, image);
        synchronized (store) {
            store.table("stickers").put(theme + "/" + name, media);
        }
    }
}
