// Stand-in for the app's own server: each user's favourites (kept messages) and the user's
// customisation (favourites white list), from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * POST post-favorites/USER?access_token (a FavoriteRequestModel): keeps the message as a
 * favourite (data: the message's body, with its message_id, delivery_time and type); its cost is the bytes of its data plus those of the media it names; with a
 * cost_limit of 0 or more, a favourite that would take the user's total past it is refused
 * (OVER_LIMIT). GET favorites/USER/START/LENGTH/SINCE?access_token: LENGTH of the favourites
 * changed after SINCE from START, oldest change first, with the ids deleted after SINCE in the page
 * where the changes end ({records, deleted, last_timestamp}). POST modify-favorites/USER/ID {tags};
 * POST delete-favorites/USER {favorites_ids}; GET favorite-usage/USER ({tags, cost, owner_id});
 * GET customization-info/USER ({favorite_white_list}: white-listed users have no quota; set by
 * tests with {@link #setWhiteList}). Favourites live in "favorites" (id to record, with its owner
 * and change time), deletions in "favorite_deletions".
 */
public class FavoriteEndpoints implements StandInServer.Endpoints {

    /** The status of a favourite refused for the quota. */
    public static final int OVER_LIMIT = 201053;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", "post-favorites", this::post);
        server.route("GET", "favorites", this::list);
        server.route("POST", "modify-favorites", this::modify);
        server.route("POST", "delete-favorites", this::delete);
        server.route("GET", "favorite-usage", this::usage);
        server.route("GET", "customization-info", this::customization);
    }

    public static void setWhiteList(Store store, String userId, boolean whiteList) {
        synchronized (store) {
            store.table("favorite_white_list").put(userId, whiteList);
        }
    }

    private Reply post(Request request) {
        Store.Account account = own(request);
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid or not yours");
        }
        JsonObject body = request.json();
        JsonObject record = new JsonObject();
        for (String name : new String[]{"message_id", "delivery_time", "type", "data", "source_id", "source_domain", "source", "source_type", "media_ids"}) {
            if (body.has(name)) {
                record.add(name, body.get(name));
            }
        }
        long cost = body.has("data") ? body.get("data").toString().getBytes(StandardCharsets.UTF_8).length : 0;
        synchronized (store) {
            if (body.has("media_ids")) {
                for (JsonElement mediaId : body.getAsJsonArray("media_ids")) {
                    Object media = store.table("media").get(mediaId.getAsString());
                    cost += null == media ? 0 : ((MediaEndpoints.Media) media).size;
                }
            }
            long limit = body.has("cost_limit") ? body.get("cost_limit").getAsLong() : -1;
            if (0 <= limit && totalCost(account.user_id) + cost > limit) {
                return Reply.fail(OVER_LIMIT, "favourites are over the limit");
            }
            long now = now();
            record.addProperty("id", store.newId("fav"));
            record.addProperty("create_time", now);
            record.add("tags", new JsonArray());
            record.addProperty("disabled", false);
            record.addProperty("cost", cost);
            record.addProperty("owner_id", account.user_id);
            record.addProperty("update_time", now);
            store.table("favorites").put(record.get("id").getAsString(), record);
            return Reply.ok(record.deepCopy());
        }
    }

    private Reply list(Request request) {
        Store.Account account = own(request);
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid or not yours");
        }
        int start = Integer.parseInt(request.arg(1));
        int length = Integer.parseInt(request.arg(2));
        long since = Long.parseLong(request.arg(3));
        JsonObject result = new JsonObject();
        synchronized (store) {
            List<JsonObject> changed = new ArrayList<>();
            for (JsonObject record : favoritesOf(account.user_id)) {
                if (record.get("update_time").getAsLong() > since) {
                    changed.add(record);
                }
            }
            changed.sort((a, b) -> Long.compare(a.get("update_time").getAsLong(), b.get("update_time").getAsLong()));
            JsonArray records = new JsonArray();
            changed.stream().skip(start).limit(length).forEach(record -> records.add(record.deepCopy()));
            JsonArray deleted = new JsonArray();
            boolean changesEndHere = start + length > changed.size() && (0 == start || start < changed.size());
            if (changesEndHere) {
                for (Object row : store.table("favorite_deletions").values()) {
                    JsonObject deletion = (JsonObject) row;
                    if (account.user_id.equals(deletion.get("owner_id").getAsString()) && deletion.get("time").getAsLong() > since) {
                        deleted.add(deletion.get("id"));
                    }
                }
            }
            result.add("records", records);
            result.add("deleted", deleted);
            result.addProperty("last_timestamp", now());
        }
        return Reply.ok(result);
    }

    private Reply modify(Request request) {
        Store.Account account = own(request);
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid or not yours");
        }
        synchronized (store) {
            JsonObject record = (JsonObject) store.table("favorites").get(request.arg(1));
            if (null == record || !account.user_id.equals(record.get("owner_id").getAsString())) {
                return Reply.http(404, "no favourite " + request.arg(1));
            }
            JsonObject body = request.json();
            if (body.has("tags")) {
                record.add("tags", body.get("tags"));
            }
            record.addProperty("update_time", now());
        }
        return Reply.ok(null);
    }

    private Reply delete(Request request) {
        Store.Account account = own(request);
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid or not yours");
        }
        JsonObject body = request.json();
        synchronized (store) {
            Map<String, Object> favorites = store.table("favorites");
            for (JsonElement id : body.has("favorites_ids") ? body.getAsJsonArray("favorites_ids") : new JsonArray()) {
                JsonObject record = (JsonObject) favorites.get(id.getAsString());
                if (null != record && account.user_id.equals(record.get("owner_id").getAsString())) {
                    favorites.remove(id.getAsString());
                    JsonObject deletion = new JsonObject();
                    deletion.add("id", id);
                    deletion.addProperty("owner_id", account.user_id);
                    deletion.addProperty("time", now());
                    store.table("favorite_deletions").put(id.getAsString(), deletion);
                }
            }
        }
        return Reply.ok(null);
    }

    private Reply usage(Request request) {
        Store.Account account = own(request);
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid or not yours");
        }
        Set<String> tags = new LinkedHashSet<>();
        JsonObject result = new JsonObject();
        synchronized (store) {
            for (JsonObject record : favoritesOf(account.user_id)) {
                record.getAsJsonArray("tags").forEach(tag -> tags.add(tag.getAsString()));
            }
            result.addProperty("cost", totalCost(account.user_id));
        }
        JsonArray tagArray = new JsonArray();
        tags.forEach(tagArray::add);
        result.add("tags", tagArray);
        result.addProperty("owner_id", account.user_id);
        return Reply.ok(result);
    }

    private Reply customization(Request request) {
        Store.Account account = own(request);
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid or not yours");
        }
        JsonObject result = new JsonObject();
        synchronized (store) {
            result.addProperty("favorite_white_list", Boolean.TRUE.equals(store.table("favorite_white_list").get(account.user_id)));
        }
        return Reply.ok(result);
    }

    /** The token's account when the path names its own user. */
    private Store.Account own(Request request) {
        Store.Account account = store.accountByToken(request.accessToken());
        return null != account && account.user_id.equals(request.arg(0)) ? account : null;
    }

    private List<JsonObject> favoritesOf(String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (Object row : store.table("favorites").values()) {
            JsonObject record = (JsonObject) row;
            if (userId.equals(record.get("owner_id").getAsString())) {
                found.add(record);
            }
        }
        return found;
    }

    private long totalCost(String userId) {
        return favoritesOf(userId).stream().mapToLong(record -> record.get("cost").getAsLong()).sum();
    }

    /** Strictly increasing, so that changes in one millisecond still order and page apart. */
    private long now() {
        synchronized (store) {
            Object last = store.table("favorite_clock").get("last");
            long now = Math.max(System.currentTimeMillis(), null == last ? 0 : (Long) last + 1);
            store.table("favorite_clock").put("last", now);
            return now;
        }
    }
}
