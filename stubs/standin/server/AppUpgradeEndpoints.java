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
 * centre ("media" table, MediaEndpoints). GET app-update-icons?access_token: the launcher icon
 * plans of the caller's domain ({@link #planIcon}).
 */
public class AppUpgradeEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "app-upgrade", this::appUpgrade);
        server.route("GET", "app-version", this::appVersion);
        server.route("GET", "app-update-icons", this::appUpdateIcons);
    }

    /**
     * Plans a launcher icon change for a domain (its admin's; tests and the start command call
     * this): the app's LauncherAppUpdateIcon JSON (icon_code, start_time, end_time, the hints).
     */
    @SuppressWarnings("unchecked")
    public static void planIcon(Store store, String domainId, JsonObject icon) {
        synchronized (store) {
            icon.addProperty("id", store.newId("icon"));
            icon.addProperty("domain_id", domainId);
            ((java.util.List<JsonObject>) store.table("app_update_icons").computeIfAbsent(domainId, key -> new java.util.ArrayList<JsonObject>())).add(icon);
        }
    }

    /** GET app-update-icons?access_token: the icon plans of the caller's domain not yet ended. */
    @SuppressWarnings("unchecked")
    private Reply appUpdateIcons(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        com.google.gson.JsonArray result = new com.google.gson.JsonArray();
        long now = System.currentTimeMillis();
        synchronized (store) {
            for (JsonObject icon : (java.util.List<JsonObject>) store.table("app_update_icons").getOrDefault(account.domain_id, new java.util.ArrayList<JsonObject>())) {
                if (icon.get("end_time").getAsLong() >= now) {
                    result.add(icon.deepCopy());
                }
            }
        }
        return Reply.ok(result);
    }

    private Reply appUpgrade(Request request) {
        StandInServer.caller(store, request);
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
        StandInServer.caller(store, request);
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
