// Stand-in for the app's own server: each user's settings of their conversations, from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * GET conversations-setting/USER?access_token: the user's stored settings, one item per
 * conversation {participant_id, domain_id, type, notify_enabled, sticky_enabled,
 * weixin_sync_enabled, language}. POST the same path with an array of items, or of changes whose
 * conversation is in "participant": the fields given replace the stored ones (a new conversation
 * starts notified, not on top, not synced, untranslated). Kept in "conversation_settings" under
 * "USER/PARTICIPANT".
 */
public class ConversationSettingEndpoints implements StandInServer.Endpoints {

    private static final String[] SWITCHES = {"notify_enabled", "sticky_enabled", "weixin_sync_enabled", "language"};

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "conversations-setting", this::settings);
        server.route("POST", "conversations-setting", this::change);
    }

    private Reply settings(Request request) {
        Store.Account account = ownAccount(request);
        if (null == account) {
            return Reply.fail(LoginEndpoints.FORBIDDEN, "only your own settings");
        }
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (Map.Entry<String, Object> entry : store.table("conversation_settings").entrySet()) {
                if (entry.getKey().startsWith(account.user_id + "/")) {
                    result.add(((JsonObject) entry.getValue()).deepCopy());
                }
            }
        }
        return Reply.ok(result);
    }

    private Reply change(Request request) {
        Store.Account account = ownAccount(request);
        if (null == account) {
            return Reply.fail(LoginEndpoints.FORBIDDEN, "only your own settings");
        }
        JsonArray changes = JsonParser.parseString(request.body).getAsJsonArray();
        synchronized (store) {
            Map<String, Object> table = store.table("conversation_settings");
            for (JsonElement element : changes) {
                JsonObject change = element.getAsJsonObject();
                JsonObject participant = change.has("participant") ? change.getAsJsonObject("participant") : change;
                if (!participant.has("participant_id")) {
                    return Reply.http(400, "a change names no conversation");
                }
                String key = account.user_id + "/" + participant.get("participant_id").getAsString();
                JsonObject item = (JsonObject) table.get(key);
                if (null == item) {
                    item = new JsonObject();
                    item.add("participant_id", participant.get("participant_id"));
                    item.add("domain_id", participant.get("domain_id"));
                    item.add("type", participant.get("type"));
                    item.addProperty("notify_enabled", true);
                    item.addProperty("sticky_enabled", false);
                    item.addProperty("weixin_sync_enabled", false);
                    table.put(key, item);
                }
                for (String name : SWITCHES) {
                    if (change.has(name)) {
                        item.add(name, change.get(name));
                    }
                }
            }
        }
        return Reply.ok(null);
    }

    private Store.Account ownAccount(Request request) {
        Store.Account account = store.accountByToken(request.accessToken());
        return null != account && account.user_id.equals(request.arg(0)) ? account : null;
    }
}
