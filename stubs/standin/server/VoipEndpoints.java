// Stand-in for the app's own server: the voip meetings area (VoipManager), kept in the store's
// "voip_meetings" table.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Paths (all ?access_token): POST voip-meetings {meeting_info, voip_type, members:[{user_id,
 * domain_id, name, avatar}]} creates a meeting of the caller with those members (the caller joins
 * it) and answers it; GET voip-meetings lists the meetings the caller is a member of that have not
 * ended, newest first; GET voip-meetings/ID answers one to its members; POST voip-meetings/ID/join
 * gives a member the room key ({token, voip_type}); POST voip-meetings/ID/invite {members} adds
 * members and answers them as [{id, user, gateway}]; POST voip-meetings/ID/reject|busy|leave marks
 * the member, cancel (the creator) ends the meeting. A meeting ends when nobody is left in it.
 * Meeting JSON: {meeting_id, voip_type, meeting_info, creator, participants:[{user, status}],
 * create_time, status}, member status INVITED, JOINED, REJECTED, BUSY or LEFT.
 */
public class VoipEndpoints implements StandInServer.Endpoints {

    public static final String AREA = "voip-meetings";

    /** No such meeting, or the caller is not one of its members. */
    public static final int NO_MEETING = 206001;

    /** The meeting has ended. */
    public static final int MEETING_ENDED = 206002;

    /** A meeting needs at least one member besides its creator. */
    public static final int NO_MEMBERS = 206003;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", AREA, this::post);
        server.route("GET", AREA, this::get);
    }

    private Reply get(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        String id = request.arg(0);
        synchronized (store) {
            if (null == id) {
                JsonArray list = new JsonArray();
                for (Object value : meetings().values()) {
                    JsonObject meeting = (JsonObject) value;
                    if (null != member(meeting, account.user_id) && !"ENDED".equals(meeting.get("status").getAsString())) {
                        list.add(meeting);
                    }
                }
                JsonArray newestFirst = new JsonArray();
                for (int i = list.size() - 1; i >= 0; i--) {
                    newestFirst.add(list.get(i));
                }
                return Reply.ok(newestFirst);
            }
            JsonObject meeting = meetings().get(id) instanceof JsonObject ? (JsonObject) meetings().get(id) : null;
            if (null == meeting || null == member(meeting, account.user_id)) {
                return Reply.fail(NO_MEETING, "no such meeting");
            }
            return Reply.ok(meeting);
        }
    }

    private Reply post(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        String id = request.arg(0);
        JsonObject body = request.json();
        synchronized (store) {
            if (null == id) {
                return create(account, body);
            }
            JsonObject meeting = meetings().get(id) instanceof JsonObject ? (JsonObject) meetings().get(id) : null;
            JsonObject me = null == meeting ? null : member(meeting, account.user_id);
            if (null == me) {
                return Reply.fail(NO_MEETING, "no such meeting");
            }
            if ("ENDED".equals(meeting.get("status").getAsString())) {
                return Reply.fail(MEETING_ENDED, "the meeting has ended");
            }
            String action = String.valueOf(request.arg(1));
            switch (action) {
                case "join":
                    me.addProperty("status", "JOINED");
                    JsonObject key = new JsonObject();
                    // The room key is only a string built from the meeting id and the user id; no
                    // media service issues or checks it.
                    key.addProperty("token", "room-" + id + "-" + account.user_id);
                    key.add("voip_type", meeting.get("voip_type"));
                    return Reply.ok(key);
                case "invite":
                    return invite(meeting, body.has("members") ? body.getAsJsonArray("members") : new JsonArray());
                case "reject":
                case "busy":
                case "leave":
                    me.addProperty("status", "reject".equals(action) ? "REJECTED" : "busy".equals(action) ? "BUSY" : "LEFT");
                    endWhenEmpty(meeting);
                    return Reply.ok(null);
                case "cancel":
                    meeting.addProperty("status", "ENDED");
                    return Reply.ok(null);
                default:
                    return Reply.http(404, "no endpoint " + request.path);
            }
        }
    }

    private Reply create(Store.Account account, JsonObject body) {
        JsonArray members = body.has("members") && body.get("members").isJsonArray() ? body.getAsJsonArray("members") : new JsonArray();
        JsonObject meeting = new JsonObject();
        String id = store.newId("voip");
        meeting.addProperty("meeting_id", id);
        meeting.addProperty("voip_type", body.has("voip_type") ? body.get("voip_type").getAsString() : "VIDEO");
        if (body.has("meeting_info")) {
            meeting.add("meeting_info", body.get("meeting_info"));
        }
        JsonObject creator = user(account.user_id, account.domain_id, account.name, account.avatar);
        meeting.add("creator", creator);
        meeting.add("participants", new JsonArray());
        meeting.addProperty("create_time", System.currentTimeMillis());
        meeting.addProperty("status", "CREATED");
        JsonObject self = new JsonObject();
        self.add("user", creator);
        self.addProperty("status", "JOINED");
        meeting.getAsJsonArray("participants").add(self);
        invite(meeting, members);
        if (meeting.getAsJsonArray("participants").size() < 2) {
            return Reply.fail(NO_MEMBERS, "a meeting needs members");
        }
        meetings().put(id, meeting);
        return Reply.ok(meeting);
    }

    /** Adds those not yet members as INVITED and answers them. */
    private Reply invite(JsonObject meeting, JsonArray members) {
        JsonArray added = new JsonArray();
        for (JsonElement element : members) {
            if (!element.isJsonObject() || !element.getAsJsonObject().has("user_id")) {
                continue;
            }
            JsonObject m = element.getAsJsonObject();
            String userId = m.get("user_id").getAsString();
            if (null != member(meeting, userId)) {
                continue;
            }
            Store.Account account = store.accountById(userId);
            JsonObject user = user(userId, m.has("domain_id") ? m.get("domain_id").getAsString() : Store.DEFAULT_DOMAIN,
                    null != account ? account.name : (m.has("name") ? m.get("name").getAsString() : userId),
                    null != account ? account.avatar : (m.has("avatar") && !m.get("avatar").isJsonNull() ? m.get("avatar").getAsString() : null));
            JsonObject participant = new JsonObject();
            participant.add("user", user);
            participant.addProperty("status", "INVITED");
            meeting.getAsJsonArray("participants").add(participant);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", userId);
            answer.add("user", user);
            JsonObject gateway = new JsonObject();
            gateway.addProperty("id", meeting.get("meeting_id").getAsString());
            gateway.add("voip_type", meeting.get("voip_type"));
            answer.add("gateway", gateway);
            added.add(answer);
        }
        return Reply.ok(added);
    }

    private void endWhenEmpty(JsonObject meeting) {
        for (JsonElement element : meeting.getAsJsonArray("participants")) {
            String status = element.getAsJsonObject().get("status").getAsString();
            if ("JOINED".equals(status) || "INVITED".equals(status)) {
                return;
            }
        }
        meeting.addProperty("status", "ENDED");
    }

    private static JsonObject member(JsonObject meeting, String userId) {
        for (JsonElement element : meeting.getAsJsonArray("participants")) {
            JsonObject participant = element.getAsJsonObject();
            if (userId.equals(participant.getAsJsonObject("user").get("user_id").getAsString())) {
                return participant;
            }
        }
        return null;
    }

    private static JsonObject user(String userId, String domainId, String name, String avatar) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", userId);
        user.addProperty("domain_id", domainId);
        user.addProperty("name", name);
        user.addProperty("show_name", name);
        user.addProperty("avatar", avatar);
        return user;
    }

    private Map<String, Object> meetings() {
        return store.table("voip_meetings");
    }
}
