// Stand-in for the app's own server: the people area (bing notices, organisations and contacts,
// favourites, emblems, work status), answered from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Bing notices (UrlConstantManager paths): POST new-bing or post-bing (a PostBingRequest; answers the Bing);
 * GET fetch-bing[/TYPE]/COUNT/DENOISE[&end=TIME] (TYPE unconfirm, sent, unread or starred; the
 * caller's bings newest first); GET fetch-bing-detail-remote/ID; POST confirm-bing/ID,
 * read-bing/ID, star-bing/ID, un-star-bing/ID, recall-bing/ID, urge-bing/ID,
 * add-bing-members/ID; POST reply-bing/ID/TYPE (a reply request; answers the reply); a receiver's confirm
 * or reply is told to the sender over IM (a BING notify post, "operation" CONFIRM or REPLY);
 * GET fetch-bing-replies/ID/FROM/COUNT (of a "unicast" reply_policy, a receiver's replies go to the sender alone); GET load-more-bing/END/COUNT[&begin=TIME] (the caller's
 * bings before END, newest first, as bing messages: {"messages": [post], "receipts": {}}); GET bing-unread-count/DENOISE and
 * bing-unconfirm-count/DENOISE; POST recycle-bing, un-recycle-bing ({"bing_ids": [...]}),
 * empty-bing. Bings are kept as the app's Bing JSON in the "bings" table, each member with its
 * own confirmed / read / starred state; replies in "bing_replies".
 * <p>
 * Work status: GET query-work-status-list/USER_ID (the system statuses and the user's own ones);
 * POST set-work-status/USER_ID (a SetWorkStatusRequest: the user's current status, answered as the
 * app's UserWorkStatusData); POST delete-work-status/USER_ID ({"status_id"}: clears it);
 * GET query-user-work-status-snapshot-list/ID,ID... (the current status of each user who has one).
 * Setting or clearing a status sends the user's devices a WORK_STATUS notify post.
 * The system statuses are the "work_status_settings" table (filled with defaults on first use);
 * the users' statuses are the "work_statuses" table, by user id.
 * <p>
 * Emblems (EmblemUrlManager paths, area "users"): GET users/UID/badges?type=1|2|badge|avatar (the badges the
 * user gained; type 2 or avatar only those that carry a portrait), GET users/UID/badges/count,
 * GET users/UID/badges/BADGE_ID (one badge as the user sees it), POST
 * users/UID/badges/BADGE_ID?ops=wear|remove&type=1|2 (wears or takes off the badge (1) or its
 * portrait (2); one of each is worn at a time; only the user's own, and only gained ones),
 * GET users/UID/badge-wall (every badge, gained or not). The badges are the "badges" table
 * (addBadge), what each user gained and wears the "user_badges" table (grantBadge).
 */
public class PeopleEndpoints implements StandInServer.Endpoints {

    /** Asked for a bing that does not exist or that the caller is not in. */
    public static final int NO_BING = 205001;

    /** A bing needs at least one receiver. */
    public static final int NO_BING_MEMBERS = 205002;

    /** A badge that does not exist, or that the user has not gained. */
    public static final int NO_BADGE = 206001;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", "new-bing", signedIn(this::newBing));
        server.route("POST", "post-bing", signedIn(this::newBing));
        server.route("GET", "fetch-bing", signedIn(this::fetchBing));
        server.route("GET", "fetch-bing-detail-remote", signedIn(this::bingDetail));
        server.route("GET", "load-more-bing", signedIn(this::loadMoreBing));
        server.route("POST", "confirm-bing", signedIn((request, account) -> memberAction(request, account, "confirm")));
        server.route("POST", "read-bing", signedIn((request, account) -> memberAction(request, account, "read")));
        server.route("POST", "star-bing", signedIn((request, account) -> memberAction(request, account, "star")));
        server.route("POST", "un-star-bing", signedIn((request, account) -> memberAction(request, account, "unstar")));
        server.route("POST", "recall-bing", signedIn(this::recallBing));
        server.route("POST", "urge-bing", signedIn(this::urgeBing));
        server.route("POST", "add-bing-members", signedIn(this::addBingMembers));
        server.route("POST", "edit-bing", signedIn(this::editBing));
        server.route("GET", "search-bing", signedIn(this::searchBing));
        server.route("POST", "reply-bing", signedIn(this::replyBing));
        server.route("GET", "fetch-bing-replies", signedIn(this::fetchBingReplies));
        server.route("GET", "bing-unread-count", signedIn((request, account) -> count(request, account, false)));
        server.route("GET", "bing-unconfirm-count", signedIn((request, account) -> count(request, account, true)));
        server.route("POST", "recycle-bing", signedIn((request, account) -> recycle(request, account, true)));
        server.route("POST", "un-recycle-bing", signedIn((request, account) -> recycle(request, account, false)));
        server.route("POST", "empty-bing", signedIn(this::emptyBing));
        server.route("GET", "query-work-status-list", signedIn(this::workStatusList));
        server.route("POST", "set-work-status", signedIn(this::setWorkStatus));
        server.route("POST", "delete-work-status", signedIn(this::deleteWorkStatus));
        server.route("GET", "query-user-work-status-snapshot-list", signedIn(this::workStatusSnapshots));
        server.route("GET", "users", this::badgesGet);
        server.route("POST", "users", this::badgeWear);
    }

    /** A handler that needs the caller's account. */
    private interface Signed {
        Reply handle(Request request, Store.Account account);
    }

    /** Hands a request on with the caller's account; a bad access token is refused. */
    private StandInServer.Handler signedIn(Signed handler) {
        return request -> {
            return handler.handle(request, StandInServer.caller(store, request));
        };
    }

    // ------------------------------------------------------------------ emblems

    /** Puts a badge into the catalogue; avatar (a media id) makes it carry a portrait. */
    public static void addBadge(Store store, String badgeId, String name, String avatar) {
        JsonObject badge = new JsonObject();
        badge.addProperty("badge_id", badgeId);
        badge.addProperty("name", name);
        badge.addProperty("en_name", name);
        JsonObject status = new JsonObject();
        status.addProperty("colour", "badge-" + badgeId);
        status.addProperty("gray", "badge-" + badgeId + "-gray");
        JsonObject icon = new JsonObject();
        icon.add("big", status);
        icon.add("small", status);
        badge.add("icon", icon);
        badge.addProperty("avatar", null == avatar ? "" : avatar);
        badge.addProperty("avatar_desc", "");
        badge.addProperty("enabled_avatar", null != avatar && !avatar.isEmpty());
        store.table("badges").put(badgeId, badge);
    }

    /** The user gains a catalogue badge. */
    public static void grantBadge(Store store, String userId, String badgeId) {
        synchronized (store) {
            userBadges(store, userId).getAsJsonObject("gained").addProperty(badgeId, System.currentTimeMillis());
        }
    }

    /** What a user's profile says of the badge and portrait worn ({badge_id, badge, badge_avatar}), or null. */
    public static JsonObject wornBadge(Store store, String userId) {
        synchronized (store) {
            JsonObject held = userBadges(store, userId);
            String worn = string(held, "worn");
            String portrait = string(held, "avatar_worn");
            JsonObject badge = null == worn ? null : (JsonObject) store.table("badges").get(worn);
            JsonObject framed = null == portrait ? null : (JsonObject) store.table("badges").get(portrait);
            if (null == badge && null == framed) {
                return null;
            }
            JsonObject info = new JsonObject();
            info.addProperty("badge_id", null == badge ? "" : worn);
            info.addProperty("badge", null == badge ? "" : badge.getAsJsonObject("icon").getAsJsonObject("small").get("colour").getAsString());
            info.addProperty("badge_avatar", null == framed ? "" : framed.get("avatar").getAsString());
            return info;
        }
    }

    private static JsonObject userBadges(Store store, String userId) {
        return (JsonObject) store.table("user_badges").computeIfAbsent(userId, key -> {
            JsonObject row = new JsonObject();
            row.add("gained", new JsonObject());
            return row;
        });
    }

    /** users/UID/badges[/count | /BADGE_ID] and users/UID/badge-wall. */
    private Reply badgesGet(Request request) {
        StandInServer.caller(store, request);
        if ("apps".equals(request.arg(1))) {
            return AppStoreEndpoints.userApps(store, request);
        }
        String userId = request.arg(0);
        String what = request.arg(1);
        String badgeId = request.arg(2);
        synchronized (store) {
            JsonObject held = userBadges(store, userId);
            JsonObject gained = held.getAsJsonObject("gained");
            if ("badge-wall".equals(what)) {
                JsonArray badges = new JsonArray();
                for (Object row : store.table("badges").values()) {
                    JsonObject badge = (JsonObject) row;
                    String id = string(badge, "badge_id");
                    JsonObject attr = new JsonObject();
                    attr.addProperty("badge_id", id);
                    attr.addProperty("badge_name", string(badge, "name"));
                    attr.addProperty("badge_en_name", string(badge, "en_name"));
                    attr.add("badge_icon", badge.get("icon"));
                    attr.add("enabled_avatar", badge.get("enabled_avatar"));
                    attr.addProperty("gained", gained.has(id));
                    attr.addProperty("wear_status", id.equals(string(held, "worn")));
                    badges.add(attr);
                }
                // one catalog (a tab of the wall) with one child catalog holding the badges
                JsonObject child = new JsonObject();
                child.addProperty("catalog_id", "badges");
                child.addProperty("name", "Badges");
                child.addProperty("en_name", "Badges");
                child.add("badges", badges);
                JsonObject catalog = new JsonObject();
                catalog.addProperty("catalog_id", "all");
                catalog.addProperty("name", "Badges");
                catalog.addProperty("en_name", "Badges");
                catalog.add("children", new JsonArray());
                catalog.getAsJsonArray("children").add(child);
                JsonArray wall = new JsonArray();
                wall.add(catalog);
                return Reply.ok(wall);
            }
            if (!"badges".equals(what)) {
                return Reply.http(404, "no endpoint users/" + what);
            }
            if ("count".equals(badgeId)) {
                int portraits = 0;
                for (String id : gained.keySet()) {
                    JsonObject badge = (JsonObject) store.table("badges").get(id);
                    if (null != badge && badge.get("enabled_avatar").getAsBoolean()) {
                        portraits++;
                    }
                }
                JsonObject count = new JsonObject();
                count.addProperty("badge_count", gained.size());
                count.addProperty("avatar_count", portraits);
                return Reply.ok(count);
            }
            if (null != badgeId) {
                JsonObject badge = (JsonObject) store.table("badges").get(badgeId);
                if (null == badge) {
                    return Reply.fail(NO_BADGE, "no such badge");
                }
                JsonObject detail = badge.deepCopy();
                detail.addProperty("user_gained", gained.has(badgeId));
                detail.addProperty("badge_wore", badgeId.equals(string(held, "worn")));
                detail.addProperty("badge_avatar_wore", badgeId.equals(string(held, "avatar_worn")));
                if (gained.has(badgeId)) {
                    detail.add("user_gain_time", gained.get(badgeId));
                }
                return Reply.ok(detail);
            }
            boolean portraitsOnly = "2".equals(request.query.get("type")) || "avatar".equals(request.query.get("type"));
            JsonArray list = new JsonArray();
            for (String id : gained.keySet()) {
                JsonObject badge = (JsonObject) store.table("badges").get(id);
                if (null == badge || (portraitsOnly && !badge.get("enabled_avatar").getAsBoolean())) {
                    continue;
                }
                JsonObject mine = new JsonObject();
                mine.addProperty("record_id", userId + "-" + id);
                mine.addProperty("badge_id", id);
                mine.add("icon", badge.get("icon"));
                mine.add("name", badge.get("name"));
                mine.add("en_name", badge.get("en_name"));
                mine.add("gained_time", gained.get(id));
                mine.addProperty("badge_wear_status", id.equals(string(held, "worn")));
                mine.add("avatar", badge.get("avatar"));
                mine.add("avatar_desc", badge.get("avatar_desc"));
                mine.addProperty("avatar_wear_status", id.equals(string(held, "avatar_worn")));
                list.add(mine);
            }
            return Reply.ok(list);
        }
    }

    /** users/UID/badges/BADGE_ID?ops=wear|remove&type=1|2: the user's own gained badge only. */
    private Reply badgeWear(Request request) {
        Store.Account account = store.accountByToken(request.accessToken());
        if (null == account || !account.user_id.equals(request.arg(0)) || !"badges".equals(request.arg(1))) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        String badgeId = request.arg(2);
        boolean portrait = "2".equals(request.query.get("type"));
        boolean wear = "wear".equals(request.query.get("ops"));
        synchronized (store) {
            JsonObject held = userBadges(store, account.user_id);
            JsonObject badge = null == badgeId ? null : (JsonObject) store.table("badges").get(badgeId);
            if (null == badge || !held.getAsJsonObject("gained").has(badgeId)) {
                return Reply.fail(NO_BADGE, "badge not gained");
            }
            if (portrait && !badge.get("enabled_avatar").getAsBoolean()) {
                return Reply.fail(NO_BADGE, "badge carries no portrait");
            }
            String key = portrait ? "avatar_worn" : "worn";
            if (wear) {
                held.addProperty(key, badgeId);
            } else if (badgeId.equals(string(held, key))) {
                held.remove(key);
            }
            return Reply.ok(new JsonObject());
        }
    }

    // ------------------------------------------------------------------ bing

    private Reply newBing(Request request, Store.Account account) {
        JsonObject body = request.json();
        JsonArray requested = body.has("members") && body.get("members").isJsonArray() ? body.getAsJsonArray("members") : new JsonArray();
        long now = System.currentTimeMillis();
        JsonArray members = new JsonArray();
        for (JsonElement element : requested) {
            String memberId = memberIdOf(element.getAsJsonObject());
            if (null == memberId || memberId.equals(account.user_id) || null != memberOf(bingOf(members), memberId)) {
                continue;
            }
            String domainId = memberDomainOf(element.getAsJsonObject());
            members.add(member(memberId, null == domainId ? account.domain_id : domainId, "m", -1L));
        }
        // the receivers come first (the app names the first as the receiver), the sender after them
        members.add(member(account.user_id, account.domain_id, "o", now));
        if (members.size() < 2) {
            return Reply.fail(NO_BING_MEMBERS, "no receivers");
        }

        JsonObject bing = new JsonObject();
        String bingId = store.newId("bing");
        bing.addProperty("bing_id", bingId);
        bing.addProperty("bing_domain", account.domain_id);
        bing.addProperty("bing_time", now);
        bing.addProperty("create_time", now);
        bing.addProperty("modify_time", now);
        bing.addProperty("channel", null == string(body, "channel") ? "message" : string(body, "channel"));
        bing.addProperty("content_type", contentType(null == string(body, "type") ? "TEXT" : string(body, "type")));
        JsonObject postBody = body.has("body") && body.get("body").isJsonObject() ? body.getAsJsonObject("body") : new JsonObject();
        JsonObject content = new JsonObject();
        content.addProperty("content", null == string(postBody, "content") ? "" : string(postBody, "content"));
        if (postBody.has("duration")) {
            content.add("duration", postBody.get("duration"));
        }
        if (postBody.has("media_id")) {
            content.add("media_id", postBody.get("media_id"));
        }
        bing.add("content", content);
        bing.add("conversation", body.has("conversation") ? body.get("conversation") : conversation(account));
        for (String key : new String[]{"attachments", "hyperlinks", "metadata"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                bing.add(key, body.get(key));
            }
        }
        JsonObject owner = new JsonObject();
        owner.addProperty("id", account.user_id);
        owner.addProperty("type", "USER");
        bing.add("owner", owner);
        bing.add("members", members);
        bing.addProperty("reply_policy", null == string(body, "reply_policy") ? "broadcast" : string(body, "reply_policy"));
        bing.addProperty("reply_time", -1L);
        bing.addProperty("reply_count", 0);
        bing.addProperty("closed", false);
        synchronized (store) {
            store.table("bings").put(bingId, bing);
        }
        return Reply.ok(bing);
    }

    private Reply fetchBing(Request request, Store.Account account) {
        // fetch-bing/TYPE/COUNT/DENOISE, or fetch-bing/COUNT/DENOISE for all (the app leaves TYPE empty)
        int argCount = request.segments.size() - 1;
        String type = 3 <= argCount ? request.arg(0) : "";
        int count = Integer.parseInt(request.arg(argCount - 2));
        long denoise = Long.parseLong(request.arg(argCount - 1));
        long end = request.query.containsKey("end") ? Long.parseLong(request.query.get("end")) : Long.MAX_VALUE;

        List<JsonObject> records = new ArrayList<>();
        synchronized (store) {
            for (Object row : store.table("bings").values()) {
                JsonObject bing = (JsonObject) row;
                JsonObject me = memberOf(bing, account.user_id);
                if (null == me || recycled(account.user_id, bing)) {
                    continue;
                }
                long time = bing.get("bing_time").getAsLong();
                if (time >= end || (0 < denoise && time < denoise)) {
                    continue;
                }
                if (matches(type, bing, me, account.user_id)) {
                    records.add(bing);
                }
            }
        }
        records.sort((a, b) -> Long.compare(b.get("bing_time").getAsLong(), a.get("bing_time").getAsLong()));
        JsonArray page = new JsonArray();
        for (int i = 0; i < records.size() && i < count; i++) {
            page.add(records.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_count", records.size());
        result.add("records", page);
        return Reply.ok(result);
    }

    /** The caller's bings (not recycled) with begin < bing_time < end, newest first, as bing posts. */
    private Reply loadMoreBing(Request request, Store.Account account) {
        long end = Long.parseLong(request.arg(0));
        int count = Integer.parseInt(request.arg(1));
        long begin = request.query.containsKey("begin") ? Long.parseLong(request.query.get("begin")) : -1L;
        List<JsonObject> records = new ArrayList<>();
        synchronized (store) {
            for (Object row : store.table("bings").values()) {
                JsonObject bing = (JsonObject) row;
                long time = bing.get("bing_time").getAsLong();
                if (null != memberOf(bing, account.user_id) && !recycled(account.user_id, bing) && time < end && time > begin) {
                    records.add(bing);
                }
            }
        }
        records.sort((a, b) -> Long.compare(b.get("bing_time").getAsLong(), a.get("bing_time").getAsLong()));
        JsonArray messages = new JsonArray();
        for (int i = 0; i < records.size() && i < count; i++) {
            JsonObject bing = records.get(i);
            JsonObject body = bing.getAsJsonObject("content").deepCopy();
            body.add("bing_id", bing.get("bing_id"));
            for (String key : new String[]{"members", "attachments", "hyperlinks"}) {
                if (bing.has(key)) {
                    body.add(key, bing.get(key));
                }
            }
            JsonObject profile = new JsonObject();
            profile.add("reply_policy", bing.get("reply_policy"));
            profile.add("channel", bing.get("channel"));
            profile.add("bing_time", bing.get("bing_time"));
            body.add("bing_profile", profile);
            body.add("bing_owner", bing.get("owner"));
            body.add("bing_conversation", bing.get("conversation"));
            JsonObject post = new JsonObject();
            post.addProperty("delivery_id", store.newId("msg"));
            post.add("delivery_time", bing.get("bing_time"));
            String type = bing.get("content_type").getAsString();
            post.addProperty("body_type", type.startsWith("BING_") ? type : "BING_" + type);
            post.add("from", bing.getAsJsonObject("owner").get("id"));
            post.addProperty("from_type", "USER");
            post.add("from_domain", bing.get("bing_domain"));
            post.addProperty("to", account.user_id);
            post.addProperty("to_type", "USER");
            post.addProperty("to_domain", account.domain_id);
            post.add("body", body);
            messages.add(post);
        }
        JsonObject result = new JsonObject();
        result.add("messages", messages);
        result.add("receipts", new JsonObject());
        return Reply.ok(result);
    }

    private boolean matches(String type, JsonObject bing, JsonObject me, String userId) {
        boolean isOwner = userId.equals(bing.getAsJsonObject("owner").get("id").getAsString());
        switch (null == type ? "" : type) {
            case "unconfirm":
                return !isOwner && !me.get("confirmed").getAsBoolean();
            case "sent":
                return isOwner;
            case "unread":
                return !isOwner && me.get("last_read_time").getAsLong() <= bing.get("reply_time").getAsLong();
            case "starred":
                return me.get("starred").getAsBoolean();
            default:
                return true;
        }
    }

    private Reply bingDetail(Request request, Store.Account account) {
        synchronized (store) {
            JsonObject bing = bingOf(request.arg(0), account);
            return null == bing ? Reply.fail(NO_BING, "no such bing") : Reply.ok(bing);
        }
    }

    /** confirm, read, star or unstar: the caller's own state in the bing. */
    private Reply memberAction(Request request, Store.Account account, String action) {
        long now = System.currentTimeMillis();
        JsonObject bing;
        synchronized (store) {
            bing = bingOf(request.arg(0), account);
            if (null == bing) {
                return Reply.fail(NO_BING, "no such bing");
            }
            JsonObject me = memberOf(bing, account.user_id);
            switch (action) {
                case "confirm":
                    me.addProperty("confirmed", true);
                    me.addProperty("confirm_time", now);
                    me.addProperty("last_read_time", now);
                    break;
                case "read":
                    me.addProperty("last_read_time", now);
                    break;
                case "star":
                    me.addProperty("starred", true);
                    me.addProperty("star_time", now);
                    break;
                default:
                    me.addProperty("starred", false);
                    me.addProperty("star_time", -1L);
                    break;
            }
            bing.addProperty("modify_time", now);
        }
        if ("confirm".equals(action)) {
            notifySender(bing, account, "CONFIRM");
        }
        return Reply.ok(null);
    }

    /** Tells the bing's sender over IM that a receiver confirmed it or replied (a BING notify post). */
    private static void notifySender(JsonObject bing, Store.Account account, String operation) {
        String owner = bing.getAsJsonObject("owner").get("id").getAsString();
        if (owner.equals(account.user_id)) {
            return;
        }
        JsonObject body = new JsonObject();
        body.add("bing_id", bing.get("bing_id"));
        body.addProperty("operation", operation);
        JsonObject post = new JsonObject();
        post.addProperty("from", account.user_id);
        post.addProperty("from_type", "USER");
        post.addProperty("from_domain", account.domain_id);
        post.addProperty("to", owner);
        post.addProperty("to_type", "USER");
        post.add("to_domain", bing.get("bing_domain"));
        post.addProperty("body_type", "BING");
        post.add("body", body);
        MessagingEndpoints.current.notify(java.util.Collections.singletonList(owner), post);
    }

    private Reply recallBing(Request request, Store.Account account) {
        synchronized (store) {
            JsonObject bing = ownBingOf(request.arg(0), account);
            if (null == bing) {
                return Reply.fail(NO_BING, "no such bing of the caller");
            }
            bing.addProperty("closed", true);
            bing.addProperty("close_time", System.currentTimeMillis());
        }
        return Reply.ok(null);
    }

    /** Urging needs the caller's own bing and reminds only members who have not confirmed. */
    private Reply urgeBing(Request request, Store.Account account) {
        JsonObject body = request.json();
        synchronized (store) {
            JsonObject bing = ownBingOf(request.arg(0), account);
            if (null == bing) {
                return Reply.fail(NO_BING, "no such bing of the caller");
            }
            long now = System.currentTimeMillis();
            if (body.has("reminders")) {
                for (JsonElement reminder : body.getAsJsonArray("reminders")) {
                    JsonObject member = memberOf(bing, reminder.getAsString());
                    if (null != member && !member.get("confirmed").getAsBoolean()) {
                        member.addProperty("last_at_time", now);
                    }
                }
            }
        }
        return Reply.ok(null);
    }

    private Reply addBingMembers(Request request, Store.Account account) {
        JsonObject body = request.json();
        synchronized (store) {
            JsonObject bing = bingOf(request.arg(0), account);
            if (null == bing) {
                return Reply.fail(NO_BING, "no such bing");
            }
            addMembers(bing, body, account);
        }
        return Reply.ok(null);
    }

    /** POST edit-bing/BING (an EditBingRequest): the owner changes its content, links and attachments and adds members; answers the bing. */
    private Reply editBing(Request request, Store.Account account) {
        JsonObject body = request.json();
        synchronized (store) {
            JsonObject bing = ownBingOf(request.arg(0), account);
            if (null == bing) {
                return Reply.fail(NO_BING, "no such bing of the caller");
            }
            JsonObject postBody = body.has("body") && body.get("body").isJsonObject() ? body.getAsJsonObject("body") : new JsonObject();
            JsonObject content = bing.getAsJsonObject("content");
            for (String key : new String[]{"content", "duration", "media_id"}) {
                if (postBody.has(key)) {
                    content.add(key, postBody.get(key));
                }
            }
            if (null != string(body, "type")) {
                bing.addProperty("content_type", contentType(string(body, "type")));
            }
            for (String key : new String[]{"attachments", "hyperlinks"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) {
                    bing.add(key, body.get(key));
                }
            }
            addMembers(bing, body, account);
            bing.addProperty("modify_time", System.currentTimeMillis());
            return Reply.ok(bing);
        }
    }

    /** GET search-bing/KEYWORD: the caller's bings (not recycled) whose text holds the keyword, newest first ({total_count, records}). */
    private Reply searchBing(Request request, Store.Account account) {
        String keyword = String.valueOf(request.arg(0)).toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (Object row : store.table("bings").values()) {
                JsonObject bing = (JsonObject) row;
                String text = bing.getAsJsonObject("content").has("content") ? bing.getAsJsonObject("content").get("content").getAsString() : "";
                if (null != memberOf(bing, account.user_id) && !recycled(account.user_id, bing) && text.toLowerCase().contains(keyword)) {
                    found.add(bing);
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.get("bing_time").getAsLong(), a.get("bing_time").getAsLong()));
        JsonArray records = new JsonArray();
        found.forEach(records::add);
        JsonObject result = new JsonObject();
        result.addProperty("total_count", found.size());
        result.add("records", records);
        return Reply.ok(result);
    }

    private Reply replyBing(Request request, Store.Account account) {
        JsonObject body = request.json();
        long now = System.currentTimeMillis();
        JsonObject reply = new JsonObject();
        JsonObject bing;
        synchronized (store) {
            bing = bingOf(request.arg(0), account);
            if (null == bing) {
                return Reply.fail(NO_BING, "no such bing");
            }
            reply.addProperty("reply_id", store.newId("reply"));
            reply.addProperty("reply_time", now);
            reply.addProperty("content_type", null == request.arg(1) ? "text" : request.arg(1));
            JsonObject metadata = body.has("metadata") && body.get("metadata").isJsonObject() ? body.getAsJsonObject("metadata") : new JsonObject();
            metadata.addProperty("user_id", account.user_id);
            metadata.addProperty("domain_id", account.domain_id);
            reply.add("metadata", metadata);
            JsonObject content = new JsonObject();
            for (String key : new String[]{"content", "name", "size", "media_id", "is_gif", "duration"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) {
                    content.add(key, body.get(key));
                }
            }
            reply.add("content", content);
            replies(bing.get("bing_id").getAsString()).add(reply);
            bing.addProperty("reply_time", now);
            bing.addProperty("reply_count", bing.get("reply_count").getAsInt() + 1);
            memberOf(bing, account.user_id).addProperty("last_read_time", now + 1);
        }
        notifySender(bing, account, "REPLY");
        return Reply.ok(reply);
    }

    private Reply fetchBingReplies(Request request, Store.Account account) {
        int from = Integer.parseInt(request.arg(1));
        int count = Integer.parseInt(request.arg(2));
        JsonObject result = new JsonObject();
        synchronized (store) {
            JsonObject bing = bingOf(request.arg(0), account);
            if (null == bing) {
                return Reply.fail(NO_BING, "no such bing");
            }
            // a unicast bing's replies reach its sender alone: a receiver gets the sender's and their own
            String owner = bing.getAsJsonObject("owner").get("id").getAsString();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject reply : replies(bing.get("bing_id").getAsString())) {
                String author = reply.getAsJsonObject("metadata").get("user_id").getAsString();
                if (!"unicast".equals(bing.get("reply_policy").getAsString()) || account.user_id.equals(owner) || account.user_id.equals(author) || owner.equals(author)) {
                    all.add(reply);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = from; i < all.size() && i < from + count; i++) {
                page.add(all.get(i));
            }
            result.addProperty("total_count", all.size());
            result.add("records", page);
        }
        return Reply.ok(result);
    }

    /** unconfirmed: bings the caller received and has not confirmed; else bings with unread news. */
    private Reply count(Request request, Store.Account account, boolean unconfirmed) {
        long denoise = null == request.arg(0) ? -1L : Long.parseLong(request.arg(0));
        int total = 0;
        synchronized (store) {
            for (Object row : store.table("bings").values()) {
                JsonObject bing = (JsonObject) row;
                JsonObject me = memberOf(bing, account.user_id);
                if (null == me || bing.get("closed").getAsBoolean() || recycled(account.user_id, bing)
                        || (0 < denoise && bing.get("bing_time").getAsLong() < denoise)) {
                    continue;
                }
                if (matches(unconfirmed ? "unconfirm" : "unread", bing, me, account.user_id)) {
                    total++;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_count", total);
        return Reply.ok(result);
    }

    private Reply recycle(Request request, Store.Account account, boolean recycle) {
        JsonObject body = request.json();
        synchronized (store) {
            List<String> mine = recycleBin(account.user_id);
            if (body.has("bing_ids")) {
                for (JsonElement id : body.getAsJsonArray("bing_ids")) {
                    mine.remove(id.getAsString());
                    if (recycle) {
                        mine.add(id.getAsString());
                    }
                }
            }
        }
        return Reply.ok(null);
    }

    private Reply emptyBing(Request request, Store.Account account) {
        synchronized (store) {
            for (String bingId : recycleBin(account.user_id)) {
                JsonObject bing = (JsonObject) store.table("bings").get(bingId);
                JsonObject me = null == bing ? null : memberOf(bing, account.user_id);
                if (null != me) {
                    bing.getAsJsonArray("members").remove(me);
                }
            }
            recycleBin(account.user_id).clear();
        }
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ work status

    /** The caller may set or clear only their own status. */
    public static final int NOT_YOUR_WORK_STATUS = 206001;

    private Reply workStatusList(Request request, Store.Account account) {
        JsonObject result = new JsonObject();
        JsonArray statuses = new JsonArray();
        synchronized (store) {
            result.add("status_settings", systemWorkStatuses(account.domain_id));
            Object mine = store.table("work_statuses").get(account.user_id);
            if (null != mine) {
                statuses.add((JsonObject) mine);
            }
        }
        result.add("statuses", statuses);
        return Reply.ok(result);
    }

    private Reply setWorkStatus(Request request, Store.Account account) {
        if (!account.user_id.equals(request.arg(0))) {
            return Reply.fail(NOT_YOUR_WORK_STATUS, "not the caller's work status");
        }
        JsonObject body = request.json();
        long now = System.currentTimeMillis();
        JsonObject status = new JsonObject();
        String statusId = string(body, "status_id");
        status.add("status_id", statusIdOf(null == statusId || statusId.isEmpty() ? store.newId("ws") : statusId, account.domain_id));
        String source = string(body, "source");
        if (null != source && !source.isEmpty()) {
            status.add("source", statusIdOf(source, account.domain_id));
        }
        status.addProperty("icon", null == string(body, "icon") ? "" : string(body, "icon"));
        status.addProperty("title", null == string(body, "title") ? "" : string(body, "title"));
        JsonObject statusReply = body.has("status_reply") && body.get("status_reply").isJsonObject() ? body.getAsJsonObject("status_reply") : null;
        if (null != statusReply) {
            status.add("status_reply", statusReply);
            status.addProperty("reply", string(statusReply, "reply"));
        }
        if (body.has("status_replies") && body.get("status_replies").isJsonArray()) {
            status.add("status_replies", body.get("status_replies"));
        }
        if (body.has("system_status_reply") && body.get("system_status_reply").isJsonObject()) {
            status.add("system_status_reply", body.get("system_status_reply"));
        }
        status.addProperty("reply_mode", null == string(body, "reply_mode") ? "none" : string(body, "reply_mode"));
        status.addProperty("suggestion", !body.has("suggestion") || body.get("suggestion").getAsBoolean());
        // unselecting the current status leaves the user with none (answered as disabled)
        status.addProperty("disabled", body.has("disabled") && body.get("disabled").getAsBoolean()
                || body.has("unselect") && body.get("unselect").getAsBoolean());
        status.addProperty("sort_order", 0);
        JsonObject user = new JsonObject();
        user.addProperty("user_id", account.user_id);
        user.addProperty("domain_id", account.domain_id);
        status.add("user", user);
        status.add("agents", null == statusReply || !statusReply.has("agents") ? new JsonArray() : statusReply.get("agents"));
        status.addProperty("create_time", now);
        status.addProperty("status_time", now);
        status.addProperty("system", null != source && !source.isEmpty());
        synchronized (store) {
            if (status.get("disabled").getAsBoolean()) {
                store.table("work_statuses").remove(account.user_id);
            } else {
                store.table("work_statuses").put(account.user_id, status);
            }
        }
        notifyWorkStatus(account);
        return Reply.ok(status);
    }

    private Reply deleteWorkStatus(Request request, Store.Account account) {
        if (!account.user_id.equals(request.arg(0))) {
            return Reply.fail(NOT_YOUR_WORK_STATUS, "not the caller's work status");
        }
        synchronized (store) {
            store.table("work_statuses").remove(account.user_id);
        }
        notifyWorkStatus(account);
        return Reply.ok(null);
    }

    /** The user's devices are told that their status changed (a WORK_STATUS notify post). */
    private static void notifyWorkStatus(Store.Account account) {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", account.user_id);
        MessagingEndpoints.current.notifySelf(account, "WORK_STATUS", body);
    }

    private Reply workStatusSnapshots(Request request, Store.Account account) {
        JsonArray snapshots = new JsonArray();
        String ids = null == request.arg(0) ? "" : request.arg(0);
        synchronized (store) {
            for (String userId : ids.split(",")) {
                JsonObject status = (JsonObject) store.table("work_statuses").get(userId.trim());
                if (null == status) {
                    continue;
                }
                JsonObject snapshot = new JsonObject();
                snapshot.addProperty("user", userId.trim());
                snapshot.addProperty("icon", status.get("icon").getAsString());
                snapshot.addProperty("title", status.get("title").getAsString());
                snapshot.addProperty("status_time", status.get("status_time").getAsLong());
                snapshot.add("agents", status.get("agents"));
                snapshots.add(snapshot);
            }
        }
        return Reply.ok(snapshots);
    }

    /** The statuses everybody can pick; made once per domain. */
    private JsonArray systemWorkStatuses(String domainId) {
        Map<String, Object> settings = store.table("work_status_settings");
        if (settings.isEmpty()) {
            String[][] defaults = {{"busy", "Busy", "w6s_skin_icf_work_status_busy"},
                    {"meeting", "In a meeting", "w6s_skin_icf_work_status_meeting"},
                    {"leave", "On leave", "w6s_skin_icf_work_status_leave"}};
            int order = 0;
            for (String[] entry : defaults) {
                JsonObject status = new JsonObject();
                status.add("status_id", statusIdOf(entry[0], domainId));
                status.addProperty("icon", entry[2]);
                status.addProperty("title", entry[1]);
                status.addProperty("suggestion", true);
                status.addProperty("disabled", false);
                status.addProperty("sort_order", order++);
                settings.put(entry[0], status);
            }
        }
        JsonArray result = new JsonArray();
        for (Object status : settings.values()) {
            result.add((JsonObject) status);
        }
        return result;
    }

    private static JsonObject statusIdOf(String id, String domainId) {
        JsonObject statusId = new JsonObject();
        statusId.addProperty("id", id);
        statusId.addProperty("domain_id", domainId);
        return statusId;
    }

    // ------------------------------------------------------------------ helpers

    /** A member as the app sends it: {"id": {"member_id", "domain_id"}} or the user handle's user_id / domain_id. */
    /** The bing when the caller sent it, else null. */
    private JsonObject ownBingOf(String bingId, Store.Account account) {
        JsonObject bing = bingOf(bingId, account);
        return null != bing && account.user_id.equals(bing.getAsJsonObject("owner").get("id").getAsString()) ? bing : null;
    }

    /** Adds the body's "members" not yet in the bing (a member without a domain is of the caller's). */
    private void addMembers(JsonObject bing, JsonObject body, Store.Account account) {
        for (JsonElement element : body.has("members") && body.get("members").isJsonArray() ? body.getAsJsonArray("members") : new JsonArray()) {
            String memberId = memberIdOf(element.getAsJsonObject());
            if (null != memberId && null == memberOf(bing, memberId)) {
                String domainId = memberDomainOf(element.getAsJsonObject());
                bing.getAsJsonArray("members").add(member(memberId, null == domainId ? account.domain_id : domainId, "m", -1L));
            }
        }
    }

    private static String memberIdOf(JsonObject member) {
        JsonObject id = member.has("id") && member.get("id").isJsonObject() ? member.getAsJsonObject("id") : null;
        String memberId = string(id, "member_id");
        return null != memberId && !memberId.isEmpty() ? memberId : string(member, "user_id");
    }

    private static String memberDomainOf(JsonObject member) {
        JsonObject id = member.has("id") && member.get("id").isJsonObject() ? member.getAsJsonObject("id") : null;
        String domainId = string(id, "domain_id");
        return null != domainId && !domainId.isEmpty() ? domainId : string(member, "domain_id");
    }

    private static JsonObject bingOf(JsonArray members) {
        JsonObject bing = new JsonObject();
        bing.add("members", members);
        return bing;
    }

    /** A member with the user's name as the app shows it (a user this server does not know has none). */
    private JsonObject member(String userId, String domainId, String role, long readTime) {
        JsonObject member = new JsonObject();
        JsonObject id = new JsonObject();
        id.addProperty("domain_id", domainId);
        id.addProperty("member_id", userId);
        member.add("id", id);
        Store.Account user = store.accountById(userId);
        if (null != user) {
            member.addProperty("name", user.name);
        }
        member.addProperty("role", role);
        member.addProperty("confirmed", false);
        member.addProperty("confirm_time", 0L);
        member.addProperty("last_read_time", readTime);
        member.addProperty("last_at_time", -1L);
        member.addProperty("starred", false);
        member.addProperty("star_time", -1L);
        return member;
    }

    private static JsonObject conversation(Store.Account account) {
        JsonObject conversation = new JsonObject();
        conversation.addProperty("id", account.user_id);
        conversation.addProperty("type", "USER");
        return conversation;
    }

    private static JsonObject memberOf(JsonObject bing, String userId) {
        for (JsonElement element : bing.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            if (userId.equals(member.getAsJsonObject("id").get("member_id").getAsString())) {
                return member;
            }
        }
        return null;
    }

    /** The bing if the caller is in it (as owner or member). */
    private JsonObject bingOf(String bingId, Store.Account account) {
        JsonObject bing = null == bingId ? null : (JsonObject) store.table("bings").get(bingId);
        return null != bing && null != memberOf(bing, account.user_id) ? bing : null;
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> replies(String bingId) {
        return (List<JsonObject>) store.table("bing_replies").computeIfAbsent(bingId, key -> new ArrayList<JsonObject>());
    }

    @SuppressWarnings("unchecked")
    private List<String> recycleBin(String userId) {
        return (List<String>) store.table("bing_recycled").computeIfAbsent(userId, key -> new ArrayList<String>());
    }

    private boolean recycled(String userId, JsonObject bing) {
        return recycleBin(userId).contains(bing.get("bing_id").getAsString());
    }

    /** A bing's content type as its posts are sent (BING_TEXT, BING_VOICE) is kept without the prefix (TEXT, VOICE). */
    private static String contentType(String type) {
        return type.startsWith("BING_") ? type.substring("BING_".length()) : type;
    }

    private static String string(JsonObject object, String key) {
        return null != object && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
