// Stand-in for the app's own server: the metadata each user keeps on objects (e.g. the remark name
// of a colleague: category "user", property "remark"), from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Each path names the caller's own user: GET query-metadata-list/USER/CATEGORY/PROPERTY (the
 * user's metadata of that category and property, a list of {id, category, property,
 * refresh_time, metadata}); POST update-metadata/USER (one such record, its id the object it is
 * about: stored over the one before, refresh_time set to now; answers the stored record); POST
 * notice-message-metadata/USER {operation, attributes, platforms} (kept in the user's
 * "metadata_notices", and sent to the user's devices as a METADATA notify post: the
 * operation and each attribute's name and value in its body). Records live in "metadata" under
 * "USER/CATEGORY/PROPERTY/ID".
 */
public class MetadataEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "query-metadata-list", this::list);
        server.route("POST", "update-metadata", this::update);
        server.route("POST", "notice-message-metadata", this::notice);
    }

    private Reply list(Request request) {
        Store.Account account = own(request);
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid or not yours");
        }
        String prefix = account.user_id + "/" + request.arg(1) + "/" + request.arg(2) + "/";
        JsonArray result = new JsonArray();
        synchronized (store) {
            store.table("metadata").forEach((key, record) -> {
                if (key.startsWith(prefix)) {
                    result.add(((JsonObject) record).deepCopy());
                }
            });
        }
        return Reply.ok(result);
    }

    private Reply update(Request request) {
        Store.Account account = own(request);
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid or not yours");
        }
        JsonObject record = request.json();
        for (String key : new String[]{"id", "category", "property"}) {
            if (!record.has(key) || record.get(key).getAsString().isEmpty()) {
                return Reply.http(400, "no " + key);
            }
        }
        record.remove("searchable");
        record.addProperty("refresh_time", System.currentTimeMillis());
        synchronized (store) {
            store.table("metadata").put(account.user_id + "/" + record.get("category").getAsString() + "/"
                    + record.get("property").getAsString() + "/" + record.get("id").getAsString(), record);
        }
        return Reply.ok(record.deepCopy());
    }

    @SuppressWarnings("unchecked")
    private Reply notice(Request request) {
        Store.Account account = own(request);
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid or not yours");
        }
        synchronized (store) {
            ((List<JsonObject>) store.table("metadata_notices").computeIfAbsent(account.user_id, key -> new ArrayList<JsonObject>())).add(request.json());
        }
        JsonObject body = new JsonObject();
        body.add("operation", request.json().get("operation"));
        if (request.json().has("attributes")) {
            request.json().getAsJsonArray("attributes").forEach(attribute -> body.add(attribute.getAsJsonObject().get("name").getAsString(), attribute.getAsJsonObject().get("value")));
        }
        MessagingEndpoints.current.notifySelf(account, "METADATA", body);
        return Reply.ok(null);
    }

    private Store.Account own(Request request) {
        Store.Account account = store.accountByToken(request.accessToken());
        return null != account && account.user_id.equals(request.arg(0)) ? account : null;
    }
}
