// Stand-in for the app's own server: the app store's categories, search log, the user's installed
// app entries and service apps' article reading logs, from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Paths: GET categories?org_id&access_token (AppStoreUrlConstantManager: the organisation's
 * categories, {"total_count", "records"}, by their sort); POST app-search-log?access_token
 * {"keyword", "org_id"} (kept per user in "app_search_logs"). Categories live in the
 * "app_categories" table (id to the category JSON with its "org_id").
 * POST install-or-remove-apps?access_token {"org_id", "install", "manual", "apps": [{"app_id",
 * "entries"}]}: the user's installed entries per organisation and app ("installed_apps": user id +
 * org to app id to entries) gain or lose the given ones; answers each app's entries now held.
 * POST apps/APP/articles/ARTICLE/logs {"userId", "username", "name", "code", "path", "pathName"}:
 * a reading of a service app's article, kept in "article_logs" (APP/ARTICLE to the readings).
 */
public class AppStoreEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "categories", this::categories);
        server.route("POST", "app-search-log", this::searchLog);
        server.route("POST", "install-or-remove-apps", this::installOrRemoveApps);
        server.route("POST", "apps", this::articleLog);
    }

    private Reply categories(Request request) {
        if (null == store.accountByToken(request.accessToken())) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        String org = request.query.get("org_id");
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (Object row : store.table("app_categories").values()) {
                JsonObject category = (JsonObject) row;
                if (null != org && org.equals(category.get("org_id").getAsString())) {
                    found.add(category);
                }
            }
        }
        found.sort((a, b) -> Integer.compare(a.has("sort") ? a.get("sort").getAsInt() : 0, b.has("sort") ? b.get("sort").getAsInt() : 0));
        JsonArray records = new JsonArray();
        found.forEach(records::add);
        JsonObject result = new JsonObject();
        result.addProperty("total_count", found.size());
        result.add("records", records);
        return Reply.ok(result);
    }

    @SuppressWarnings("unchecked")
    private Reply searchLog(Request request) {
        Store.Account account = store.accountByToken(request.accessToken());
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        JsonObject body = request.json();
        if (!body.has("keyword") || body.get("keyword").getAsString().trim().isEmpty()) {
            return Reply.fail(400, "keyword is empty");
        }
        synchronized (store) {
            ((List<JsonObject>) store.table("app_search_logs").computeIfAbsent(account.user_id, k -> new ArrayList<JsonObject>())).add(body);
        }
        return Reply.ok(null);
    }

    @SuppressWarnings("unchecked")
    private Reply installOrRemoveApps(Request request) {
        Store.Account account = store.accountByToken(request.accessToken());
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        JsonObject body = request.json();
        String org = body.has("org_id") ? body.get("org_id").getAsString() : "";
        if (store.organizationsOf(account.user_id).stream().noneMatch(o -> o.org_code.equals(org))) {
            return Reply.fail(403, "not a member of the organization");
        }
        boolean install = !body.has("install") || body.get("install").getAsBoolean();
        JsonArray results = new JsonArray();
        synchronized (store) {
            java.util.Map<String, java.util.Set<String>> installed = (java.util.Map<String, java.util.Set<String>>)
                    store.table("installed_apps").computeIfAbsent(account.user_id + "/" + org, k -> new java.util.LinkedHashMap<String, java.util.Set<String>>());
            for (com.google.gson.JsonElement element : body.has("apps") ? body.getAsJsonArray("apps") : new JsonArray()) {
                JsonObject app = element.getAsJsonObject();
                String appId = app.get("app_id").getAsString();
                java.util.Set<String> entries = installed.computeIfAbsent(appId, k -> new java.util.LinkedHashSet<>());
                for (com.google.gson.JsonElement entry : app.has("entries") ? app.getAsJsonArray("entries") : new JsonArray()) {
                    if (install) {
                        entries.add(entry.getAsString());
                    } else {
                        entries.remove(entry.getAsString());
                    }
                }
                if (entries.isEmpty()) {
                    installed.remove(appId);
                }
                JsonObject result = new JsonObject();
                result.addProperty("app_id", appId);
                result.add("entries", StandInServer.GSON.toJsonTree(entries));
                results.add(result);
            }
        }
        return Reply.ok(results);
    }

    @SuppressWarnings("unchecked")
    private Reply articleLog(Request request) {
        if (!"articles".equals(request.arg(1)) || !"logs".equals(request.arg(3))) {
            return Reply.http(404, "no endpoint " + request.path);
        }
        synchronized (store) {
            ((List<JsonObject>) store.table("article_logs").computeIfAbsent(request.arg(0) + "/" + request.arg(2), k -> new ArrayList<JsonObject>())).add(request.json());
        }
        return Reply.ok(null);
    }
}
