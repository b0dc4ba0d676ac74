// Stand-in for the app's own server: friend applications between users, from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * GET query-friend-applications/USER?access_token: the friend applications sent to the caller
 * (only the caller's own), newest first, as {approves: [{status, addresser: {user_id, domain_id,
 * name}, create_time}]}. Applications are made on the friends web page, which the app does not
 * hold: {@link #apply} keeps one ("APPLYING"; one per addresser and addressee, a new one replaces
 * the older). Kept in "friend_applications" under "ADDRESSEE/ADDRESSER".
 */
public class FriendApplicationEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "query-friend-applications", this::applications);
    }

    /** The user [addresserId] asks [addresseeId] to be friends. */
    public static void apply(Store store, String addresserId, String addresseeId) {
        Store.Account addresser = store.accountById(addresserId);
        JsonObject handle = new JsonObject();
        handle.addProperty("user_id", addresserId);
        handle.addProperty("domain_id", addresser.domain_id);
        handle.addProperty("name", addresser.name);
        JsonObject application = new JsonObject();
        application.addProperty("status", "APPLYING");
        application.add("addresser", handle);
        application.addProperty("create_time", System.currentTimeMillis());
        synchronized (store) {
            Map<String, Object> table = store.table("friend_applications");
            String key = addresseeId + "/" + addresserId;
            table.remove(key);
            table.put(key, application);
        }
    }

    private Reply applications(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        if (!account.user_id.equals(request.arg(0))) {
            return Reply.fail(LoginEndpoints.FORBIDDEN, "only your own applications");
        }
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<String, Object> entry : store.table("friend_applications").entrySet()) {
                if (entry.getKey().startsWith(account.user_id + "/")) {
                    mine.add(((JsonObject) entry.getValue()).deepCopy());
                }
            }
        }
        JsonArray approves = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            approves.add(mine.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("approves", approves);
        return Reply.ok(result);
    }
}
