// Stand-in for the app's meeting server (jitsi-style meetings, WpMeetApi): meetings created,
// started, joined and invited to, kept in the store's "meets" table; a start is posted to the invitees over IM.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Area "wp-meet" (the meeting API base URL the app is given ends with "wp-meet/"). Paths as
 * WpMeetApi names them: POST http/token (login: ticket, userId -> accessToken); POST open/meets and
 * http/meets (create: a CreateMeetRequest -> the meeting); POST open/meets/start, open/meets/join,
 * open/meets/invite and http/meets/NO/start|join|invite; GET open/meets/NO (the meeting),
 * open/meets/NO/in (who is in it), open/meets/list?meetingNos=A,B. "open" requests carry the headers
 * timestamp, nonce and signature (SHA-256 hex of timestamp, nonce, the JSON body and the sorted
 * query "key=value" pairs); "http" requests carry "Authorization: Bearer TOKEN". Replies are
 * {"status": 0, "message": "...", "data": ...}; failures answer HTTP 4xx with the same envelope.
 * Each invited participant gets the meeting number in the "meet_invites" table under their id;
 * open/meets/token gives a participant who joined a token for the engine ("meet_engine_tokens").
 * A meeting's first start is posted over IM to each invitee (from MEETING_HELPER, body_type MEETING,
 * body meeting_id = the meeting number, type WORKPLUS_MEET, operation START).
 */
public class MeetEndpoints implements StandInServer.Endpoints {

    public static final String AREA = "wp-meet";

    /** Bad or missing signature of an "open" request. */
    public static final int BAD_SIGNATURE = 10101;

    /** Missing or unknown token of an "http" request (the app clears its token and logs in again). */
    public static final int BAD_TOKEN = 10102;

    public static final int NO_MEETING = 20001;

    public static final int BAD_REQUEST = 20002;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", AREA, this::post);
        server.route("GET", AREA, this::get);
    }

    private Reply post(Request request) {
        String kind = request.arg(0);
        if ("http".equals(kind) && "token".equals(request.arg(1))) {
            return login(request);
        }
        if (!"meets".equals(request.arg(1))) {
            return error(404, BAD_REQUEST, "no endpoint " + request.path);
        }
        Reply denied = check(request, kind);
        if (null != denied) {
            return denied;
        }
        JsonObject body = request.json();
        String second = request.arg(2);
        if (null == second) {
            return create(body);
        }
        if ("http".equals(kind)) {
            // http/meets/NO/ACTION: the number in the path.
            JsonObject meet = meet(second);
            String action = request.arg(3);
            if ("invite".equals(action)) {
                JsonObject invite = new JsonObject();
                invite.addProperty("meetingNo", second);
                invite.add("participants", com.google.gson.JsonParser.parseString(null == request.body || request.body.isEmpty() ? "[]" : request.body));
                return invite(invite);
            }
            JsonObject join = new JsonObject();
            join.addProperty("meetingNo", second);
            return null == meet ? error(404, NO_MEETING, "meeting not found") : "start".equals(action) ? start(join) : join(join);
        }
        switch (second) {
            case "start":
                return start(body);
            case "join":
                return join(body);
            case "invite":
                return invite(body);
            case "token":
                return token(body);
            default:
                return error(404, BAD_REQUEST, "no endpoint " + request.path);
        }
    }

    private Reply get(Request request) {
        Reply denied = check(request, request.arg(0));
        if (null != denied) {
            return denied;
        }
        String second = request.arg(2);
        if ("list".equals(second)) {
            JsonArray list = new JsonArray();
            String nos = request.query.get("meetingNos");
            for (String no : null == nos ? new String[0] : nos.split(",")) {
                JsonObject meet = meet(no.trim());
                if (null != meet) {
                    list.add(meet);
                }
            }
            return ok(list);
        }
        JsonObject meet = null == second ? null : meet(second);
        if (null == meet) {
            return error(404, NO_MEETING, "meeting not found");
        }
        if ("in".equals(request.arg(3))) {
            return ok(in(second));
        }
        return ok(meet);
    }

    private Reply login(Request request) {
        JsonObject body = request.json();
        String userId = string(body, "userId");
        if (null == userId || null == string(body, "ticket")) {
            return error(400, BAD_REQUEST, "ticket and userId are required");
        }
        String token = store.newId("meet-token");
        synchronized (store) {
            store.table("meet_tokens").put(token, userId);
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.add("user", user);
        data.addProperty("tenantId", string(body, "tenantId"));
        data.addProperty("domainId", string(body, "domainId"));
        return ok(data);
    }

    private Reply create(JsonObject body) {
        String name = string(body, "meetingName");
        if (null == name || name.trim().isEmpty()) {
            return error(400, BAD_REQUEST, "meetingName is required");
        }
        long now = System.currentTimeMillis();
        JsonObject meet = new JsonObject();
        String no;
        synchronized (store) {
            Map<String, Object> meets = store.table("meets");
            no = String.valueOf(100000000 + meets.size() + 1);
            meet.addProperty("meetingId", store.newId("meet"));
            meet.addProperty("meetingNo", no);
            for (String key : new String[]{"meetingType", "meetingName", "capacity", "platform", "remarks", "reserveStartTime",
                    "reserveEndTime", "organizerId", "organizerName", "organizerAccount", "avatar", "tenantId", "domainId"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) {
                    meet.add(key, body.get(key));
                }
            }
            meet.addProperty("status", "Waiting");
            meet.addProperty("joinUrl", "meet/" + no);
            meet.addProperty("createTime", now);
            meet.addProperty("updateTime", now);
            meet.add("participants", new JsonArray());
            meets.put(no, meet);
            store.table("meets_in").put(no, new JsonArray());
        }
        JsonElement participants = body.get("participants");
        if (null != participants && participants.isJsonArray()) {
            addParticipants(no, participants.getAsJsonArray());
        }
        return ok(meet(no));
    }

    private Reply start(JsonObject body) {
        JsonObject meet = meet(string(body, "meetingNo"));
        if (null == meet) {
            return error(404, NO_MEETING, "meeting not found");
        }
        boolean starts;
        synchronized (store) {
            starts = !"Started".equals(string(meet, "status"));
            if (starts) {
                meet.addProperty("status", "Started");
                meet.addProperty("startTime", System.currentTimeMillis());
            }
        }
        if (starts) {
            notifyInvitees(meet);
        }
        return ok("");
    }

    /** Tells each of the meeting's invitees over IM that it started (the app reads its status again). */
    private void notifyInvitees(JsonObject meet) {
        List<String> invitees = new ArrayList<>();
        synchronized (store) {
            meet.getAsJsonArray("participants").forEach(p -> invitees.add(string(p.getAsJsonObject(), "participantId")));
        }
        JsonObject body = new JsonObject();
        // the app keeps a meeting's status under its number
        body.addProperty("meeting_id", string(meet, "meetingNo"));
        body.addProperty("type", "WORKPLUS_MEET");
        body.addProperty("operation", "START");
        MessagingEndpoints.current.notifyEach(invitees, "MEETING_HELPER", "MEETING", body);
    }

    /** The engine's token of a participant who joined the meeting, kept in "meet_engine_tokens" (token to {meetingNo, userId}). */
    private Reply token(JsonObject body) {
        String no = string(body, "meetingNo");
        String userId = string(body, "userId");
        boolean joined = false;
        for (JsonElement element : in(no)) {
            joined |= null != userId && userId.equals(string(element.getAsJsonObject(), "participantId"));
        }
        if (!joined) {
            return error(400, BAD_REQUEST, "not in the meeting");
        }
        String token = store.newId("meet-token");
        JsonObject grant = new JsonObject();
        grant.addProperty("meetingNo", no);
        grant.addProperty("userId", userId);
        store.table("meet_engine_tokens").put(token, grant);
        return ok(token);
    }

    private Reply join(JsonObject body) {
        String no = string(body, "meetingNo");
        JsonObject meet = meet(no);
        if (null == meet) {
            return error(404, NO_MEETING, "meeting not found");
        }
        if ("Ended".equals(string(meet, "status"))) {
            return error(400, BAD_REQUEST, "meeting has ended");
        }
        JsonElement participant = body.get("participant");
        if (null != participant && participant.isJsonObject()) {
            synchronized (store) {
                JsonArray in = in(no);
                String id = string(participant.getAsJsonObject(), "participantId");
                boolean already = false;
                for (JsonElement element : in) {
                    already |= null != id && id.equals(string(element.getAsJsonObject(), "participantId"));
                }
                if (!already) {
                    in.add(participant);
                }
            }
        }
        return ok("");
    }

    private Reply invite(JsonObject body) {
        String no = string(body, "meetingNo");
        if (null == meet(no)) {
            return error(404, NO_MEETING, "meeting not found");
        }
        JsonElement participants = body.get("participants");
        if (null == participants || !participants.isJsonArray() || 0 == participants.getAsJsonArray().size()) {
            return error(400, BAD_REQUEST, "participants are required");
        }
        addParticipants(no, participants.getAsJsonArray());
        return ok("");
    }

    /** Adds those not yet in the meeting's participants, and gives each one the invite. */
    @SuppressWarnings("unchecked")
    private void addParticipants(String no, JsonArray participants) {
        synchronized (store) {
            JsonArray list = meet(no).getAsJsonArray("participants");
            for (JsonElement element : participants) {
                if (!element.isJsonObject()) {
                    continue;
                }
                String id = string(element.getAsJsonObject(), "participantId");
                boolean already = false;
                for (JsonElement existing : list) {
                    already |= null != id && id.equals(string(existing.getAsJsonObject(), "participantId"));
                }
                if (already || null == id) {
                    continue;
                }
                list.add(element);
                Map<String, Object> invites = store.table("meet_invites");
                List<String> mine = (List<String>) invites.computeIfAbsent(id, key -> new ArrayList<String>());
                mine.add(no);
            }
        }
    }

    /** The meeting numbers a user has been invited to, oldest first. */
    @SuppressWarnings("unchecked")
    public List<String> invitesOf(String userId) {
        synchronized (store) {
            Object invites = store.table("meet_invites").get(userId);
            return null == invites ? new ArrayList<>() : new ArrayList<>((List<String>) invites);
        }
    }

    private JsonObject meet(String no) {
        synchronized (store) {
            return null == no ? null : (JsonObject) store.table("meets").get(no);
        }
    }

    private JsonArray in(String no) {
        synchronized (store) {
            Object in = store.table("meets_in").get(no);
            return null == in ? new JsonArray() : (JsonArray) in;
        }
    }

    /** Null when the request may go on; else the refusal. */
    private Reply check(Request request, String kind) {
        if ("open".equals(kind)) {
            String timestamp = request.headers.get("timestamp");
            String nonce = request.headers.get("nonce");
            String signature = request.headers.get("signature");
            if (null == timestamp || null == nonce || null == signature) {
                return error(401, BAD_SIGNATURE, "signature headers are missing");
            }
            StringBuilder raw = new StringBuilder().append(timestamp).append(nonce);
            if ("POST".equals(request.method) && null != request.body) {
                raw.append(request.body);
            }
            for (Map.Entry<String, String> entry : new TreeMap<>(request.query).entrySet()) {
                raw.append(entry.getKey()).append('=').append(entry.getValue());
            }
            if (!sha256(raw.toString()).equals(signature)) {
                return error(401, BAD_SIGNATURE, "signature does not match");
            }
            return null;
        }
        if ("http".equals(kind)) {
            String authorization = request.headers.get("authorization");
            String token = null == authorization ? null : authorization.replaceFirst("^Bearer ", "");
            synchronized (store) {
                if (null == token || !store.table("meet_tokens").containsKey(token)) {
                    return error(401, BAD_TOKEN, "token is invalid");
                }
            }
            return null;
        }
        return error(404, BAD_REQUEST, "no endpoint " + request.path);
    }

    private static String sha256(String raw) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(raw.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(JsonObject json, String key) {
        return null != json && json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static Reply ok(Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 0);
        body.addProperty("message", "ok");
        body.add("data", data instanceof JsonElement ? (JsonElement) data : StandInServer.GSON.toJsonTree(data));
        return new Reply(200, body.toString());
    }

    private static Reply error(int httpCode, int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        return new Reply(httpCode, body.toString());
    }
}
