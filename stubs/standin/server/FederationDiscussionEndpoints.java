// Stand-in for the app's own server: discussions of a federation's users (the federation's side), from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Every call carries the caller's federation signature ("Authorization: Bearer SIGNATURE", see
 * {@link FederationEndpoints}); a discussion is the app's FederationDiscussionData, kept in
 * "federation_discussions" (group id to the discussion):
 * <ul>
 * <li>POST federation-discussion-create {profile, owner, members}: the caller (the owner, always a
 * member) creates it.</li>
 * <li>GET federation-discussion-query/GROUP/FEDERATION_USER: the discussion, for its members.</li>
 * <li>GET federation-discussion-sync/FEDERATION_USER: the discussions the caller is in.</li>
 * <li>POST federation-discussion-action/GROUP/ACTION/USER: invite {member_id, members} (a member
 * adds users), kick {member_id} (the owner removes one), quit {member_id} (the caller leaves).</li>
 * <li>POST federation-discussion-profile-modify/GROUP {member_id, profile}: a member changes the
 * name, avatar or intro it sends.</li>
 * <li>POST federation-discussion-dismiss/GROUP {member_id}: the owner ends it.</li>
 * </ul>
 */
public class FederationDiscussionEndpoints implements StandInServer.Endpoints {

    /** The caller is not (or no longer) a member. */
    public static final int USER_NOT_FOUND_IN_DISCUSSION = 202001;

    public static final int DISCUSSION_NOT_FOUND = 202002;

    /** Only the owner kicks members out or dismisses the discussion. */
    public static final int NOT_OWNER = 202010;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", "federation-discussion-create", r -> signed(r, this::create));
        server.route("GET", "federation-discussion-query", r -> signed(r, this::query));
        server.route("GET", "federation-discussion-sync", r -> signed(r, this::sync));
        server.route("POST", "federation-discussion-action", r -> signed(r, this::action));
        server.route("POST", "federation-discussion-profile-modify", r -> signed(r, this::modifyProfile));
        server.route("POST", "federation-discussion-dismiss", r -> signed(r, this::dismiss));
    }

    private interface Signed {
        Reply handle(Request request, String federationUserId);
    }

    /** Hands the request on with the caller's federation user id; a bad signature or a caller who has not joined is refused. */
    private Reply signed(Request request, Signed handler) {
        JsonObject claims = FederationEndpoints.claims(request);
        if (null == claims) {
            return Reply.fail(FederationEndpoints.BAD_SIGNATURE, "signature is invalid");
        }
        synchronized (store) {
            JsonObject user = (JsonObject) store.table("federation_users").get(FederationEndpoints.userKey(claims));
            return null == user ? Reply.fail(FederationEndpoints.NOT_JOINED, "not joined") : handler.handle(request, user.get("user_id").getAsString());
        }
    }

    private Map<String, Object> discussions() {
        return store.table("federation_discussions");
    }

    private Reply create(Request request, String caller) {
        JsonObject body = request.json();
        long now = System.currentTimeMillis();
        JsonObject discussion = new JsonObject();
        discussion.addProperty("federal_id", store.table("federation_users").values().stream()
                .map(row -> (JsonObject) row).filter(row -> caller.equals(row.get("user_id").getAsString()))
                .findFirst().map(row -> row.get("federal_id").getAsString()).orElse(""));
        discussion.addProperty("group_id", store.newId("fed-group"));
        discussion.add("profile", body.has("profile") ? body.get("profile") : new JsonObject());
        JsonObject owner = new JsonObject();
        owner.addProperty("federal_id", discussion.get("federal_id").getAsString());
        owner.addProperty("user_id", caller);
        discussion.add("owner", owner);
        discussion.add("members", new JsonArray());
        discussion.addProperty("create_time", now);
        addMembers(discussion, body);
        if (null == member(discussion, caller)) {
            return Reply.http(400, "the owner must be among the members");
        }
        discussions().put(discussion.get("group_id").getAsString(), discussion);
        return Reply.ok(discussion.deepCopy());
    }

    private Reply query(Request request, String caller) {
        JsonObject discussion = memberDiscussion(request, caller);
        if (!caller.equals(request.arg(1))) {
            return Reply.fail(USER_NOT_FOUND_IN_DISCUSSION, "not a member");
        }
        return Reply.ok(discussion.deepCopy());
    }

    /** The discussion of path argument 0 when caller is a member; otherwise the request ends with the failure reply. */
    private JsonObject memberDiscussion(Request request, String caller) {
        JsonObject discussion = (JsonObject) discussions().get(request.arg(0));
        if (null == discussion) {
            throw new StandInServer.Refused(Reply.fail(DISCUSSION_NOT_FOUND, "no such discussion"));
        }
        if (null == member(discussion, caller)) {
            throw new StandInServer.Refused(Reply.fail(USER_NOT_FOUND_IN_DISCUSSION, "not a member"));
        }
        return discussion;
    }

    private Reply sync(Request request, String caller) {
        if (!caller.equals(request.arg(0))) {
            return Reply.fail(FederationEndpoints.BAD_SIGNATURE, "only your own discussions");
        }
        JsonArray result = new JsonArray();
        for (Object row : discussions().values()) {
            if (null != member((JsonObject) row, caller)) {
                result.add(((JsonObject) row).deepCopy());
            }
        }
        return Reply.ok(result);
    }

    private Reply action(Request request, String caller) {
        JsonObject discussion = memberDiscussion(request, caller);
        JsonObject body = request.json();
        String named = body.has("member_id") ? body.getAsJsonObject("member_id").get("user_id").getAsString() : null;
        switch (String.valueOf(request.arg(1))) {
            case "invite":
                addMembers(discussion, body);
                break;
            case "kick":
                if (!caller.equals(ownerId(discussion))) {
                    return Reply.fail(NOT_OWNER, "only the owner removes members");
                }
                removeMember(discussion, named);
                break;
            case "quit":
                removeMember(discussion, caller);
                discussion.addProperty("modify_time", System.currentTimeMillis());
                return Reply.ok(null);
            default:
                return Reply.http(404, "no such action");
        }
        discussion.addProperty("modify_time", System.currentTimeMillis());
        return Reply.ok(discussion.deepCopy());
    }

    private Reply modifyProfile(Request request, String caller) {
        JsonObject discussion = memberDiscussion(request, caller);
        JsonObject body = request.json();
        if (body.has("profile") && body.get("profile").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject("profile").entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    discussion.getAsJsonObject("profile").add(entry.getKey(), entry.getValue());
                }
            }
        }
        discussion.addProperty("modify_time", System.currentTimeMillis());
        return Reply.ok(discussion.deepCopy());
    }

    private Reply dismiss(Request request, String caller) {
        JsonObject discussion = (JsonObject) discussions().get(request.arg(0));
        if (null == discussion) {
            return Reply.fail(DISCUSSION_NOT_FOUND, "no such discussion");
        }
        if (!caller.equals(ownerId(discussion))) {
            return Reply.fail(NOT_OWNER, "only the owner dismisses it");
        }
        discussions().remove(request.arg(0));
        return Reply.ok(discussion);
    }

    private static String ownerId(JsonObject discussion) {
        return discussion.getAsJsonObject("owner").get("user_id").getAsString();
    }

    private static JsonObject member(JsonObject discussion, String federationUserId) {
        for (JsonElement member : discussion.getAsJsonArray("members")) {
            if (federationUserId.equals(member.getAsJsonObject().get("user_id").getAsString())) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds the body's "members" (flat federation users) not yet in the discussion. */
    private static void addMembers(JsonObject discussion, JsonObject body) {
        long now = System.currentTimeMillis();
        for (JsonElement element : body.has("members") && body.get("members").isJsonArray() ? body.getAsJsonArray("members") : new JsonArray()) {
            JsonObject member = element.getAsJsonObject().deepCopy();
            if (member.has("user_id") && null == member(discussion, member.get("user_id").getAsString())) {
                member.addProperty("refresh_time", now);
                discussion.getAsJsonArray("members").add(member);
            }
        }
        discussion.addProperty("modify_time", now);
    }

    private static void removeMember(JsonObject discussion, String federationUserId) {
        JsonObject member = null == federationUserId ? null : member(discussion, federationUserId);
        if (null != member) {
            discussion.getAsJsonArray("members").remove(member);
        }
    }
}
