// Stand-in for the app's own server: the app store's categories and search log, from the Store.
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
 */
public class AppStoreEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "categories", this::categories);
        server.route("POST", "app-search-log", this::searchLog);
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
}
