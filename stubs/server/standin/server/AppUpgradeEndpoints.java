// Stand-in for the app's own server: the app's own releases, from the Store.
package standin.server;

import com.google.gson.JsonObject;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * GET app-upgrade/PACKAGE?access_token: the bytes of the newest release of the package; GET
 * app-version/PACKAGE?access_token: that release ({build_no, version, forced_update, intro}, none
 * when there is no release). Releases live in the "app_releases" table (package to {"build_no",
 * "version", "forced_update", "intro", "media_id"}), the bytes with the media
 * centre ("media" table, MediaEndpoints).
 */
public class AppUpgradeEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "app-upgrade", this::appUpgrade);
        server.route("GET", "app-version", this::appVersion);
    }

    private Reply appUpgrade(Request request) {
        if (null == store.accountByToken(request.accessToken())) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        MediaEndpoints.Media media;
        synchronized (store) {
            JsonObject release = (JsonObject) store.table("app_releases").get(request.arg(0));
            media = null == release ? null : (MediaEndpoints.Media) store.table("media").get(release.get("media_id").getAsString());
        }
        if (null == media) {
            return Reply.http(404, "no release of " + request.arg(0));
        }
        return Reply.bytes(200, media.bytes, "application/vnd.android.package-archive");
    }

    private Reply appVersion(Request request) {
        if (null == store.accountByToken(request.accessToken())) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        JsonObject version;
        synchronized (store) {
            JsonObject release = (JsonObject) store.table("app_releases").get(request.arg(0));
            version = null == release ? null : release.deepCopy();
        }
        if (null != version) {
            version.remove("media_id");
        }
        return Reply.ok(version);
    }
}
