// Stand-in for the app's own server: the users' behaviour logs, kept in the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * POST behavior-logs?access_token: {logs: [...]}: the caller's logs are kept in the "behavior_logs"
 * table (user id to the list of logs, in the order they came); a log with an id already kept is
 * replaced, so an upload sent twice keeps one copy.
 */
public class BehaviorLogEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", "behavior-logs", this::behaviorLogs);
    }

    @SuppressWarnings("unchecked")
    private Reply behaviorLogs(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonArray logs = request.json().has("logs") ? request.json().getAsJsonArray("logs") : new JsonArray();
        synchronized (store) {
            List<JsonElement> kept = (List<JsonElement>) store.table("behavior_logs").computeIfAbsent(account.user_id, key -> new java.util.ArrayList<JsonElement>());
            for (JsonElement log : logs) {
                String id = log.getAsJsonObject().has("id") ? log.getAsJsonObject().get("id").getAsString() : null;
                kept.removeIf(old -> null != id && old.getAsJsonObject().has("id") && id.equals(old.getAsJsonObject().get("id").getAsString()));
                kept.add(log);
            }
        }
        return Reply.ok(null);
    }
}
