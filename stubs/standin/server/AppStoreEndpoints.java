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
 * GET my-apps/ORG/customize|recently?access_token: the user's "my apps" or recently used apps in the
 * organisation ({customize_apps, recently_apps}, the one asked for); POST save-my-apps?access_token
 * {ops_type, org_id, customize_apps | recently_apps} replaces that list ("my_apps": user/org).
 * GET users/USER/apps?org_id&amp;skip&amp;limit[&amp;category_id]&amp;access_token (routed here by
 * PeopleEndpoints): a page of the organisation's apps ("apps": app id to the App JSON with its
 * org_id and category_id), which of them the user installed, and how many users installed each.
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
        server.route("GET", "my-apps", this::myApps);
        server.route("GET", "new-apps", this::newApps);
        server.route("POST", "save-my-apps", this::saveMyApps);
        server.route("GET", "search-app-remote", this::searchApps);
    }

    private Reply categories(Request request) {
        StandInServer.caller(store, request);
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
        Store.Account account = StandInServer.caller(store, request);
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
        Store.Account account = StandInServer.caller(store, request);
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

    /** GET new-apps/ORG?access_token: the organisation's apps, the last published first ({apps}). */
    private Reply newApps(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        String org = request.arg(0);
        if (store.organizationsOf(account.user_id).stream().noneMatch(o -> o.org_code.equals(org))) {
            return Reply.fail(403, "not a member of the organization");
        }
        JsonArray apps = new JsonArray();
        synchronized (store) {
            for (Object row : store.table("apps").values()) {
                JsonObject app = (JsonObject) row;
                if (app.has("org_id") && org.equals(app.get("org_id").getAsString())) {
                    apps.add(AppEndpoints.published(app).deepCopy());
                }
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = apps.size() - 1; i >= 0; i--) {
            newestFirst.add(apps.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("apps", newestFirst);
        return Reply.ok(result);
    }

    private Reply myApps(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        String list = "customize".equals(request.arg(1)) ? "customize_apps" : "recently_apps";
        JsonObject result = new JsonObject();
        synchronized (store) {
            JsonObject kept = (JsonObject) store.table("my_apps").get(account.user_id + "/" + request.arg(0));
            result.add(list, null != kept && kept.has(list) ? kept.get(list).deepCopy() : new JsonArray());
        }
        return Reply.ok(result);
    }

    private Reply saveMyApps(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonObject body = request.json();
        String list = "customize".equals(body.has("ops_type") ? body.get("ops_type").getAsString() : "") ? "customize_apps" : "recently_apps";
        if (!body.has(list) || !body.get(list).isJsonArray()) {
            return Reply.fail(400, list + " is missing");
        }
        synchronized (store) {
            JsonObject kept = (JsonObject) store.table("my_apps").computeIfAbsent(account.user_id + "/" + (body.has("org_id") ? body.get("org_id").getAsString() : ""), k -> new JsonObject());
            kept.add(list, body.get(list));
        }
        return Reply.ok(null);
    }

    static Reply userApps(Store store, Request request) {
        return userApps(store, request, request.query.get("org_id"), null);
    }

    /** GET search-app-remote/USER/ORG/KEYWORD?access_token: the organisation's apps whose name holds the keyword, as a store page. */
    private Reply searchApps(Request request) {
        return userApps(store, request, request.arg(1), request.arg(2).toLowerCase());
    }

    @SuppressWarnings("unchecked")
    private static Reply userApps(Store store, Request request, String org, String keyword) {
        Store.Account account = StandInServer.pathUser(store, request);
        String category = request.query.get("category_id");
        int skip = Integer.parseInt(request.query.getOrDefault("skip", "0"));
        int limit = Integer.parseInt(request.query.getOrDefault("limit", "20"));
        JsonArray access = new JsonArray();
        JsonArray subscribed = new JsonArray();
        JsonArray counts = new JsonArray();
        synchronized (store) {
            List<JsonObject> apps = new ArrayList<>();
            for (Object row : store.table("apps").values()) {
                JsonObject app = (JsonObject) row;
                if (null != org && org.equals(app.get("org_id").getAsString())
                        && (null == category || (app.has("category_id") && category.equals(app.get("category_id").getAsString())))
                        && (null == keyword || (app.has("name") && app.get("name").getAsString().toLowerCase().contains(keyword)))) {
                    apps.add(app);
                }
            }
            java.util.Map<String, Object> installed = store.table("installed_apps");
            for (JsonObject app : apps.subList(Math.min(skip, apps.size()), Math.min(skip + limit, apps.size()))) {
                String appId = app.get("app_id").getAsString();
                access.add(AppEndpoints.published(app));
                int count = 0;
                for (java.util.Map.Entry<String, Object> entry : installed.entrySet()) {
                    if (entry.getKey().endsWith("/" + org) && ((java.util.Map<String, ?>) entry.getValue()).containsKey(appId)) {
                        count++;
                        if (entry.getKey().equals(account.user_id + "/" + org)) {
                            subscribed.add(appId);
                        }
                    }
                }
                JsonObject subscribedCount = new JsonObject();
                subscribedCount.addProperty("app_id", appId);
                subscribedCount.addProperty("count", count);
                counts.add(subscribedCount);
            }
        }
        JsonObject result = new JsonObject();
        result.add("access_list", access);
        result.add("subscribed_list", subscribed);
        result.add("subscribed_count", counts);
        return Reply.ok(result);
    }
}
