// Stand-in for the app's own server: the messages kept for a chat, answered from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * GET roaming-messages/TYPE/PARTICIPANT?query_type&begin&end&limit&access_token: the posts of the
 * caller's chat with PARTICIPANT (a discussion the caller is in, or a user) that the messaging area
 * stored ("messages" table), oldest first: query_type first_in gives the first LIMIT after begin,
 * last_in the last LIMIT before end (-1: no bound). Answer {"messages": [post], "receipts": {}}.
 */
public class RoamingMessageEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "roaming-messages", this::roamingMessages);
    }

    private static long bound(Request request, String key) {
        try {
            return Long.parseLong(request.query.getOrDefault(key, "-1"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @SuppressWarnings("unchecked")
    private Reply roamingMessages(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        String participant = request.arg(1);
        long begin = bound(request, "begin");
        long end = bound(request, "end");
        int limit = (int) Math.max(0, bound(request, "limit"));
        boolean lastIn = "last_in".equalsIgnoreCase(request.query.get("query_type"));
        List<JsonObject> posts = new ArrayList<>();
        synchronized (store) {
            String chatKey;
            JsonObject discussion = (JsonObject) store.table("discussions").get(participant);
            if (null != discussion) {
                boolean member = false;
                for (com.google.gson.JsonElement m : discussion.getAsJsonArray("members")) {
                    member |= account.user_id.equals(m.getAsJsonObject().get("user_id").getAsString());
                }
                if (!member) {
                    return Reply.fail(MessagingEndpoints.USER_NOT_FOUND_IN_DISCUSSION, "not a member of the discussion");
                }
                chatKey = "D:" + participant;
            } else {
                chatKey = account.user_id.compareTo(participant) < 0 ? "U:" + account.user_id + ":" + participant : "U:" + participant + ":" + account.user_id;
            }
            List<String> history = (List<String>) store.table("messages").get(chatKey);
            if (null != history) {
                for (String post : history) {
                    JsonObject json = JsonParser.parseString(post).getAsJsonObject();
                    long time = json.get("delivery_time").getAsLong();
                    if ((-1 == begin || time > begin) && (-1 == end || time < end)) {
                        posts.add(json);
                    }
                }
            }
        }
        posts.sort(Comparator.comparingLong(json -> json.get("delivery_time").getAsLong()));
        List<JsonObject> page = lastIn ? posts.subList(Math.max(0, posts.size() - limit), posts.size()) : posts.subList(0, Math.min(limit, posts.size()));
        JsonArray messages = new JsonArray();
        page.forEach(messages::add);
        JsonObject result = new JsonObject();
        result.add("messages", messages);
        result.add("receipts", new JsonObject());
        return Reply.ok(result);
    }
}
