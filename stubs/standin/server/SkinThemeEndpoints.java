// Stand-in for the app's own server: the skin themes (skin packages) published to a domain and its
// organisations, from the Store; the packages' bytes are media (MediaEndpoints).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Reply;

/**
 * GET skin-theme-info/ORG/PROFILE/VERSION?access_token (UrlConstantManager.skinThemeInfoUrl): the
 * themes of the caller's domain that are the domain's default ("system") or organisation ORG's own,
 * as {"themes": [...], "patches": [...]}, one patch (the package: md5, media_id, version) per theme.
 * The themes are the admin's (tests and the start command call {@link #publishTheme}).
 */
public class SkinThemeEndpoints implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        Store store = server.getStore();
        server.route("GET", "skin-theme-info", request -> {
            Store.Account account = StandInServer.caller(store, request);
            String orgCode = request.arg(0);
            JsonArray themes = new JsonArray();
            JsonArray patches = new JsonArray();
            synchronized (store) {
                for (Object row : store.table("skin-themes").values()) {
                    JsonObject theme = (JsonObject) row;
                    boolean system = theme.get("system").getAsBoolean();
                    if (!account.domain_id.equals(theme.getAsJsonObject("theme_id").get("domainId").getAsString())
                            || !(system || theme.get("org_code").getAsString().equals(orgCode))) {
                        continue;
                    }
                    themes.add(theme);
                    JsonObject patch = new JsonObject();
                    patch.add("theme_id", theme.getAsJsonObject("theme_id").get("id"));
                    patch.add("name", theme.get("name"));
                    patch.add("md5", theme.get("md5"));
                    patch.add("media_id", theme.get("media_id"));
                    patch.add("version", theme.get("version"));
                    patch.addProperty("system", system);
                    patches.add(patch);
                }
            }
            JsonObject result = new JsonObject();
            result.add("themes", themes);
            result.add("patches", patches);
            return Reply.ok(result);
        });
    }

    /**
     * Publishes the skin package zip (theme.json and its files at the top) as theme NAME of
     * organisation orgCode, or as the domain's default when orgCode is null; publishing the same
     * name again gives a new version of it.
     */
    public static JsonObject publishTheme(Store store, String domainId, String orgCode, String name, byte[] zip) {
        MediaEndpoints.Media media = MediaEndpoints.keep(store, name + ".zip", zip);
        String key = domainId + "/" + orgCode + "/" + name;
        synchronized (store) {
            JsonObject theme = (JsonObject) store.table("skin-themes").computeIfAbsent(key, k -> {
                JsonObject made = new JsonObject();
                JsonObject id = new JsonObject();
                id.addProperty("id", store.newId("theme"));
                id.addProperty("domainId", domainId);
                made.add("theme_id", id);
                made.addProperty("name", name);
                made.addProperty("org_code", null == orgCode ? "" : orgCode);
                made.addProperty("system", null == orgCode);
                made.addProperty("begin_time", System.currentTimeMillis());
                made.addProperty("end_time", "");
                made.addProperty("version", 0);
                return made;
            });
            theme.addProperty("version", theme.get("version").getAsInt() + 1);
            theme.addProperty("md5", media.digest);
            theme.addProperty("media_id", media.id);
            return theme;
        }
    }
}
