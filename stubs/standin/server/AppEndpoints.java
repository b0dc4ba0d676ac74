// Stand-in for the app's own server: one app of an organisation, and a service app's menu, from
// the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Paths: GET query-app-remote/APP?org_id&access_token (the app, when the user is a member of its
 * organisation); GET query-service-app-menu/APP?access_token (the app's "menus", [] when it has
 * none); GET query-all-bot-app-list/USER?access_token (the bot apps, "robot": true, of the
 * caller's organisations); POST query-bot-command/USER?access_token (bot apps' commands). Apps live in the "apps" table (app id to the app JSON with its "org_id" and "bundles").
 */
public class AppEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "query-app-remote", this::queryApp);
        server.route("GET", "query-service-app-menu", this::serviceMenu);
        server.route("GET", "query-all-bot-app-list", this::botApps);
        server.route("POST", "query-bot-command", this::botCommands);
    }

    /**
     * POST query-bot-command/USER?access_token {app_ids}: each bot app's "commands" (as its admin
     * set them in the app JSON; none: []) as [{app_id, commands}], for the apps that exist.
     */
    private Reply botCommands(Request request) {
        Store.Account account = StandInServer.pathUser(store, request);
        JsonArray ids = request.json().has("app_ids") ? request.json().getAsJsonArray("app_ids") : new JsonArray();
        JsonArray result = new JsonArray();
        for (com.google.gson.JsonElement id : ids) {
            JsonObject app = app(id.getAsString());
            if (null != app) {
                JsonObject bearer = new JsonObject();
                bearer.addProperty("app_id", id.getAsString());
                bearer.add("commands", app.has("commands") ? app.get("commands") : new JsonArray());
                result.add(bearer);
            }
        }
        return Reply.ok(result);
    }

    private Reply botApps(Request request) {
        Store.Account account = StandInServer.pathUser(store, request);
        java.util.Set<String> orgs = new java.util.HashSet<>();
        store.organizationsOf(account.user_id).forEach(org -> orgs.add(org.org_code));
        JsonArray bots = new JsonArray();
        synchronized (store) {
            for (Object row : store.table("apps").values()) {
                JsonObject app = (JsonObject) row;
                if (app.has("robot") && app.get("robot").getAsBoolean() && app.has("org_id") && orgs.contains(app.get("org_id").getAsString())) {
                    bots.add(app.deepCopy());
                }
            }
        }
        return Reply.ok(bots);
    }

    private Reply queryApp(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonObject app = app(request.arg(0));
        if (null == app) {
            return Reply.fail(404, "no app " + request.arg(0));
        }
        String org = app.get("org_id").getAsString();
        if (store.organizationsOf(account.user_id).stream().noneMatch(o -> o.org_code.equals(org))) {
            return Reply.fail(403, "not a member of the organization");
        }
        return Reply.ok(app);
    }

    private Reply serviceMenu(Request request) {
        StandInServer.caller(store, request);
        JsonObject app = app(request.arg(0));
        if (null == app) {
            return Reply.fail(404, "no app " + request.arg(0));
        }
        return Reply.ok(app.has("menus") ? app.get("menus") : new JsonArray());
    }

    private JsonObject app(String appId) {
        synchronized (store) {
            Object row = null == appId ? null : store.table("apps").get(appId);
            return null == row ? null : published((JsonObject) row).deepCopy();
        }
    }

    /**
     * The stored app as released: each entry (bundle) stored without its release time
     * ("create_time", ms) gets the time the server first hands it out.
     */
    static JsonObject published(JsonObject app) {
        if (app.has("bundles")) {
            for (com.google.gson.JsonElement bundle : app.getAsJsonArray("bundles")) {
                if (!bundle.getAsJsonObject().has("create_time")) {
                    bundle.getAsJsonObject().addProperty("create_time", System.currentTimeMillis());
                }
            }
        }
        return app;
    }
}
