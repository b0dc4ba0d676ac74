// Stand-in for the app's own server: the documents centre (volumes, their folders and files), from
// the Store. File bytes are the media center's (MediaEndpoints): a file item keeps its media id.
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
 * Paths (DocsCenterUrlConstantManager): GET volumes?owner_code (the caller's volumes of that
 * organisation, the personal one made on first ask, as VolumeListResp); POST volumes?owner_code
 * ({"name"}: a new share space, VolumeResp); GET volumes/VID?volume_type&owner_code&limit&skip
 * [&parent_id] (the items of a folder, or of the root, as DocsResult); POST volumes/VID?...&ops=
 * create&is_dir=0|1 ({"name", "parent_id", "file_id" / "id", "size", "digest"}: a new folder or a
 * file of an uploaded media, as DocResult); POST volumes/VID?...&ops=forward ({"ids"}: the files'
 * media ids); POST volumes/VID/ITEM_ID?...&ops=delete; GET
 * volumes/VID/ITEM_ID?... (the file's bytes); GET volumes/settings?owner_code, volumes/associates?owner_code. Items are the app's Doc JSON in the "doc-items" table.
 * The recycle bin: POST volumes/VID?...&ops=trash ({"ids"}: the items and what they hold move to the
 * "doc-trash" table), GET volumes/trashes?owner_code&skip&limit, POST volumes/trashes/TID (restore:
 * {"ops": "restore", "items"}; its volume gone: "delete"), DELETE volumes/trashes/TID (for good).
 * Favourites and recent items: POST volumes/VID?...&ops=favorite ({"type": "favorite" |
 * "recently_usage", "item_id"}: the caller's entry, as DocCollection, in "doc-collections"), GET
 * volumes/favorites?owner_code&skip&limit, GET volumes/recently-items?owner_code (newest first),
 * POST volumes/favorites ({"ids"}: collection ids to drop).
 */
public class DocsEndpoints implements StandInServer.Endpoints {

    /** No such volume or item, or not the caller's. */
    public static final int NO_ITEM = 209404;

    /** A name is needed. */
    public static final int NO_NAME = 209400;

    /** The owner's full rights on an item (view, download, upload, edit, delete, move, share, forward). */
    public static final int OWNER_ACL = 0xFFFF;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "volumes", this::get);
        server.route("POST", "volumes", this::post);
        server.route("DELETE", "volumes", this::deleteForGood);
    }

    private Reply get(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        Reply sharesOrHistories = getSharesOrHistories(account, request);
        if (null != sharesOrHistories) {
            return sharesOrHistories;
        }
        String volumeId = request.arg(0);
        if (null == volumeId) {
            return volumes(account, request.query.get("owner_code"));
        }
        if ("settings".equals(volumeId) || "associates".equals(volumeId)) {
            return "settings".equals(volumeId) ? volumeSettings(request.query.get("owner_code")) : associates(account, request.query.get("owner_code"));
        }
        if ("trashes".equals(volumeId)) {
            return Reply.ok(page(collections(account, request.query.get("owner_code"), "trash"), request, 20));
        }
        if ("favorites".equals(volumeId) || "recently-items".equals(volumeId)) {
            String type = "favorites".equals(volumeId) ? "favorite" : "recently_usage";
            return Reply.ok(page(collections(account, request.query.get("owner_code"), type), request, 50));
        }
        JsonObject volume = volume(account, volumeId);
        if (null == volume) {
            return Reply.fail(NO_ITEM, "no such volume");
        }
        String itemId = request.arg(1);
        if (null == itemId) {
            return list(volume, request);
        }
        JsonObject item = item(volumeId, itemId);
        if (null == item || "directory".equals(item.get("type").getAsString())) {
            return Reply.fail(NO_ITEM, "no such file");
        }
        MediaEndpoints.Media media;
        synchronized (store) {
            media = (MediaEndpoints.Media) store.table("media").get(item.get("media_id").getAsString());
        }
        if (null == media) {
            return Reply.fail(NO_ITEM, "the file has no content");
        }
        return Reply.bytes(200, media.bytes, "application/octet-stream");
    }

    private Reply post(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        Reply sharesOrHistories = postSharesOrHistories(account, request);
        if (null != sharesOrHistories) {
            return sharesOrHistories;
        }
        String volumeId = request.arg(0);
        if (null == volumeId) {
            String name = string(request.json(), "name");
            if (name.isEmpty()) {
                return Reply.fail(NO_NAME, "name is empty");
            }
            return Reply.ok(newVolume(account, request.query.get("owner_code"), "share", name));
        }
        if ("favorites".equals(volumeId)) {
            return dropCollections(account, request);
        }
        if ("trashes".equals(volumeId)) {
            return restore(account, request.arg(1));
        }
        JsonObject volume = volume(account, volumeId);
        if (null == volume) {
            return Reply.fail(NO_ITEM, "no such volume");
        }
        String ops = String.valueOf(request.query.get("ops"));
        String itemId = request.arg(1);
        if (null == itemId && "create".equals(ops)) {
            return create(account, volume, request);
        }
        if (null == itemId && "forward".equals(ops)) {
            return forward(volume, request);
        }
        if (null == itemId && "trash".equals(ops)) {
            return trash(account, volume, request);
        }
        if (null == itemId && "favorite".equals(ops)) {
            return collect(account, volume, request);
        }
        if (null != itemId && "delete".equals(ops)) {
            synchronized (store) {
                Object removed = store.table("doc-items").remove(itemId);
                return null == removed ? Reply.fail(NO_ITEM, "no such item") : Reply.ok(removed);
            }
        }
        return Reply.fail(NO_ITEM, "unknown operation " + ops);
    }

    /**
     * GET volumes/settings?owner_code: the organisation's volume kinds as its admin set them
     * ([{type, disabled, hidden}] in the "doc-volume-settings" table; none: []).
     */
    private Reply volumeSettings(String ownerCode) {
        synchronized (store) {
            Object settings = store.table("doc-volume-settings").get(String.valueOf(ownerCode));
            return Reply.ok(null == settings ? new JsonArray() : settings);
        }
    }

    /**
     * GET volumes/associates?owner_code: the organisation's volumes of others that name the caller
     * among their "members", as {"records": [...]}.
     */
    private Reply associates(Store.Account account, String ownerCode) {
        JsonArray records = new JsonArray();
        synchronized (store) {
            for (Object value : store.table("doc-volumes").values()) {
                JsonObject volume = (JsonObject) value;
                if (String.valueOf(ownerCode).equals(volume.get("owner_code").getAsString()) && !account.user_id.equals(volume.get("owner_id").getAsString())
                        && volume.has("members") && volume.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(account.user_id))) {
                    records.add(volume);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("records", records);
        return Reply.ok(result);
    }

    private Reply volumes(Store.Account account, String ownerCode) {
        String owner = null == ownerCode ? "" : ownerCode;
        JsonArray volumes = new JsonArray();
        boolean hasPersonal = false;
        synchronized (store) {
            for (Object value : store.table("doc-volumes").values()) {
                JsonObject volume = (JsonObject) value;
                if (account.user_id.equals(volume.get("owner_id").getAsString()) && owner.equals(volume.get("owner_code").getAsString())) {
                    volumes.add(volume);
                    hasPersonal |= "user".equals(volume.get("volume_type").getAsString());
                }
            }
        }
        if (!hasPersonal) {
            volumes.add(newVolume(account, owner, "user", account.name));
        }
        JsonObject result = new JsonObject();
        result.addProperty("custom_volume_enabled", true);
        result.add("volumes", volumes);
        return Reply.ok(result);
    }

    private JsonObject newVolume(Store.Account account, String ownerCode, String type, String name) {
        JsonObject volume = new JsonObject();
        volume.addProperty("volume_id", store.newId("volume"));
        volume.addProperty("volume_type", type);
        volume.addProperty("owner_id", account.user_id);
        volume.addProperty("owner_code", null == ownerCode ? "" : ownerCode);
        volume.addProperty("name", name);
        volume.addProperty("total_size", 0);
        volume.addProperty("readonly", false);
        volume.addProperty("shareable", true);
        volume.addProperty("max_size", 1L << 32);
        volume.addProperty("create_time", System.currentTimeMillis());
        synchronized (store) {
            store.table("doc-volumes").put(volume.get("volume_id").getAsString(), volume);
        }
        return volume;
    }

    private JsonObject volume(Store.Account account, String volumeId) {
        synchronized (store) {
            JsonObject volume = (JsonObject) store.table("doc-volumes").get(volumeId);
            return null != volume && account.user_id.equals(volume.get("owner_id").getAsString()) ? volume : null;
        }
    }

    private JsonObject item(String volumeId, String itemId) {
        synchronized (store) {
            JsonObject item = (JsonObject) store.table("doc-items").get(itemId);
            return null != item && volumeId.equals(item.get("volume_id").getAsString()) ? item : null;
        }
    }

    /** The items of one folder (parent_id; none: the root), folders first, then by name; paged. */
    private Reply list(JsonObject volume, Request request) {
        String volumeId = volume.get("volume_id").getAsString();
        String parentId = request.query.containsKey("parent_id") ? request.query.get("parent_id") : "";
        int skip = parseInt(request.query.get("skip"), 0);
        int limit = parseInt(request.query.get("limit"), 20);
        // a search (kw): names holding kw, in the folder or (global=true) anywhere in the volume
        String kw = request.query.containsKey("kw") ? request.query.get("kw").toLowerCase() : "";
        boolean everywhere = !kw.isEmpty() && "true".equals(request.query.get("global"));
        List<JsonObject> items = new ArrayList<>();
        long totalSize = 0;
        synchronized (store) {
            for (Object value : store.table("doc-items").values()) {
                JsonObject item = (JsonObject) value;
                if (!volumeId.equals(item.get("volume_id").getAsString())) {
                    continue;
                }
                totalSize += item.get("size").getAsLong();
                if ((everywhere || parentId.equals(item.get("parent_id").getAsString()))
                        && item.get("display_name").getAsString().toLowerCase().contains(kw)) {
                    items.add(item);
                }
            }
        }
        items.sort((a, b) -> {
            boolean aDir = "directory".equals(a.get("type").getAsString());
            boolean bDir = "directory".equals(b.get("type").getAsString());
            return aDir != bDir ? (aDir ? -1 : 1) : a.get("display_name").getAsString().compareTo(b.get("display_name").getAsString());
        });
        JsonArray records = new JsonArray();
        for (int i = skip; i < items.size() && i < skip + limit; i++) {
            records.add(items.get(i));
        }
        JsonObject role = new JsonObject();
        role.addProperty("name", "owner");
        role.addProperty("property", "owner");
        JsonObject result = new JsonObject();
        result.addProperty("volume_type", volume.get("volume_type").getAsString());
        result.add("records", records);
        result.addProperty("total_count", items.size());
        result.addProperty("total_size", totalSize);
        result.addProperty("max_size", volume.get("max_size").getAsLong());
        result.addProperty("readonly", false);
        result.addProperty("shareable", true);
        result.add("role", role);
        result.addProperty("acl", OWNER_ACL);
        return Reply.ok(result);
    }

    private Reply create(Store.Account account, JsonObject volume, Request request) {
        JsonObject body = request.json();
        String name = string(body, "name");
        if (name.isEmpty()) {
            return Reply.fail(NO_NAME, "name is empty");
        }
        String volumeId = volume.get("volume_id").getAsString();
        String parentId = string(body, "parent_id");
        if (!parentId.isEmpty() && null == item(volumeId, parentId)) {
            return Reply.fail(NO_ITEM, "no such folder");
        }
        boolean isDir = "1".equals(request.query.get("is_dir"));
        JsonObject item = new JsonObject();
        String itemId = store.newId("doc");
        long now = System.currentTimeMillis();
        item.addProperty("id", itemId);
        item.addProperty("volume_id", volumeId);
        item.addProperty("volume_type", volume.get("volume_type").getAsString());
        item.addProperty("owner_code", volume.get("owner_code").getAsString());
        item.addProperty("parent_id", parentId);
        item.addProperty("name", name);
        item.addProperty("display_name", name);
        item.addProperty("type", isDir ? "directory" : "file");
        int dot = name.lastIndexOf('.');
        item.addProperty("extension", isDir || dot < 0 ? "" : name.substring(dot + 1));
        item.addProperty("create_time", now);
        item.addProperty("modify_time", now);
        item.addProperty("expire_time", expiryOf(volume, now));
        item.addProperty("acl", OWNER_ACL);
        JsonObject owner = new JsonObject();
        owner.addProperty("domain_id", account.domain_id);
        owner.addProperty("user_id", account.user_id);
        owner.addProperty("username", account.username);
        owner.addProperty("name", account.name);
        item.add("owner", owner);
        if (isDir) {
            item.addProperty("size", 0);
            item.addProperty("md5", "");
        } else {
            String mediaId = string(body, "file_id").isEmpty() ? string(body, "id") : string(body, "file_id");
            MediaEndpoints.Media media;
            synchronized (store) {
                media = (MediaEndpoints.Media) store.table("media").get(mediaId);
            }
            if (null == media) {
                return Reply.fail(MediaEndpoints.NO_MEDIA, "no such media");
            }
            item.addProperty("media_id", media.id);
            item.addProperty("size", media.size);
            item.addProperty("md5", media.digest);
            addVersion(account, item);
        }
        synchronized (store) {
            store.table("doc-items").put(itemId, item);
        }
        return Reply.ok(item);
    }

    /** {"ids": [...]}: the media id of each file of the volume, to forward as it is ([{"id", "file_id"}]). */
    private Reply forward(JsonObject volume, Request request) {
        String volumeId = volume.get("volume_id").getAsString();
        JsonArray files = new JsonArray();
        JsonElement ids = request.json().get("ids");
        for (JsonElement id : null == ids || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
            JsonObject item = item(volumeId, id.getAsString());
            if (null == item || "directory".equals(item.get("type").getAsString())) {
                return Reply.fail(NO_ITEM, "no such file");
            }
            JsonObject file = new JsonObject();
            file.addProperty("id", id.getAsString());
            file.addProperty("file_id", item.get("media_id").getAsString());
            files.add(file);
        }
        return Reply.ok(files);
    }

    /** The caller's collections of one type in the organisation, newest first; reachable: the item still exists. */
    private List<JsonObject> collections(Store.Account account, String ownerCode, String type) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (Object value : store.table("trash".equals(type) ? "doc-trash" : "doc-collections").values()) {
                JsonObject entry = ((JsonObject) value).deepCopy();
                if (account.user_id.equals(entry.get("owner_id").getAsString()) && type.equals(entry.get("collection_type").getAsString())
                        && (null == ownerCode || ownerCode.equals(entry.get("owner_code").getAsString()))) {
                    entry.remove("items");
                    entry.addProperty("reachable", "trash".equals(type) || store.table("doc-items").containsKey(entry.get("item_id").getAsString()));
                    found.add(entry);
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.get("collection_time").getAsLong(), a.get("collection_time").getAsLong()));
        return found;
    }

    private static JsonArray page(List<JsonObject> entries, Request request, int fallbackLimit) {
        int skip = parseInt(request.query.get("skip"), 0);
        int limit = parseInt(request.query.get("limit"), fallbackLimit);
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, skip); i < entries.size() && i < skip + limit; i++) {
            page.add(entries.get(i));
        }
        return page;
    }

    /** A DocCollection entry of the caller for an item. */
    private JsonObject entry(Store.Account account, JsonObject item, String type, String idKind) {
        JsonObject entry = new JsonObject();
        entry.addProperty("collection_id", store.newId(idKind));
        entry.addProperty("collection_type", type);
        entry.addProperty("owner_id", account.user_id);
        entry.addProperty("item_id", item.get("id").getAsString());
        entry.addProperty("volume_id", item.get("volume_id").getAsString());
        entry.addProperty("volume_type", item.get("volume_type").getAsString());
        entry.addProperty("owner_code", item.get("owner_code").getAsString());
        entry.addProperty("item_type", item.get("type").getAsString());
        entry.addProperty("item_name", item.get("display_name").getAsString());
        entry.addProperty("item_owner_id", item.getAsJsonObject("owner").get("user_id").getAsString());
        entry.addProperty("item_owner", item.getAsJsonObject("owner").get("name").getAsString());
        entry.addProperty("item_file_type", item.get("extension").getAsString());
        entry.addProperty("item_create_time", item.get("create_time").getAsLong());
        entry.addProperty("item_modify_time", item.get("modify_time").getAsLong());
        entry.addProperty("item_md5", item.get("md5").getAsString());
        entry.addProperty("collection_time", System.currentTimeMillis());
        return entry;
    }

    /** {"type", "item_id"}: the caller's favourite or recent use of the item (again: its time renewed). */
    private Reply collect(Store.Account account, JsonObject volume, Request request) {
        JsonObject body = request.json();
        String type = string(body, "type");
        JsonObject item = item(volume.get("volume_id").getAsString(), string(body, "item_id"));
        if (null == item) {
            return Reply.fail(NO_ITEM, "no such item");
        }
        if (!"favorite".equals(type) && !"recently_usage".equals(type)) {
            return Reply.fail(NO_NAME, "unknown collection type " + type);
        }
        synchronized (store) {
            for (Object value : store.table("doc-collections").values()) {
                JsonObject entry = (JsonObject) value;
                if (account.user_id.equals(entry.get("owner_id").getAsString()) && type.equals(entry.get("collection_type").getAsString())
                        && item.get("id").getAsString().equals(entry.get("item_id").getAsString())) {
                    entry.addProperty("collection_time", System.currentTimeMillis());
                    entry.addProperty("item_name", item.get("display_name").getAsString());
                    return Reply.ok(entry);
                }
            }
            JsonObject entry = entry(account, item, type, "collection");
            store.table("doc-collections").put(entry.get("collection_id").getAsString(), entry);
            return Reply.ok(entry);
        }
    }

    /** POST volumes/favorites {"ids"}: drops the caller's collections of those ids. */
    private Reply dropCollections(Store.Account account, Request request) {
        JsonElement ids = request.json().get("ids");
        JsonArray dropped = new JsonArray();
        synchronized (store) {
            for (JsonElement id : null == ids || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
                JsonObject entry = (JsonObject) store.table("doc-collections").get(id.getAsString());
                if (null == entry || !account.user_id.equals(entry.get("owner_id").getAsString())) {
                    return Reply.fail(NO_ITEM, "no such collection " + id.getAsString());
                }
            }
            for (JsonElement id : null == ids || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
                store.table("doc-collections").remove(id.getAsString());
                dropped.add(id);
            }
        }
        return Reply.ok(dropped);
    }

    /** {"ids"}: each item, with all it holds, leaves the volume for the recycle bin (one trash entry each). */
    private Reply trash(Store.Account account, JsonObject volume, Request request) {
        String volumeId = volume.get("volume_id").getAsString();
        JsonElement ids = request.json().get("ids");
        JsonArray entries = new JsonArray();
        synchronized (store) {
            for (JsonElement id : null == ids || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
                if (null == item(volumeId, id.getAsString())) {
                    return Reply.fail(NO_ITEM, "no such item " + id.getAsString());
                }
            }
            for (JsonElement id : null == ids || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
                JsonObject item = item(volumeId, id.getAsString());
                if (null == item) {
                    continue; // held by a folder trashed just before
                }
                JsonArray held = new JsonArray();
                held.add(item);
                for (int i = 0; i < held.size(); i++) {
                    String parent = held.get(i).getAsJsonObject().get("id").getAsString();
                    for (Object value : store.table("doc-items").values()) {
                        if (parent.equals(((JsonObject) value).get("parent_id").getAsString())) {
                            held.add((JsonObject) value);
                        }
                    }
                }
                for (JsonElement gone : held) {
                    store.table("doc-items").remove(gone.getAsJsonObject().get("id").getAsString());
                }
                JsonObject entry = entry(account, item, "trash", "trash");
                entry.add("items", held);
                store.table("doc-trash").put(entry.get("collection_id").getAsString(), entry);
                entries.add(entry.get("collection_id"));
            }
        }
        return Reply.ok(entries);
    }

    private JsonObject trashEntry(Store.Account account, String trashId) {
        JsonObject entry = (JsonObject) store.table("doc-trash").get(String.valueOf(trashId));
        return null != entry && account.user_id.equals(entry.get("owner_id").getAsString()) ? entry : null;
    }

    /** POST volumes/trashes/TID: the items go back (to the root when their folder is gone); volume gone: "delete". */
    private Reply restore(Store.Account account, String trashId) {
        JsonObject result = new JsonObject();
        synchronized (store) {
            JsonObject entry = trashEntry(account, trashId);
            if (null == entry) {
                return Reply.fail(NO_ITEM, "no such trash item");
            }
            store.table("doc-trash").remove(trashId);
            JsonArray items = entry.getAsJsonArray("items");
            if (!store.table("doc-volumes").containsKey(entry.get("volume_id").getAsString())) {
                JsonArray ids = new JsonArray();
                items.forEach(item -> ids.add(item.getAsJsonObject().get("id")));
                result.addProperty("ops", "delete");
                result.add("items", ids);
                return Reply.ok(result);
            }
            JsonObject top = items.get(0).getAsJsonObject();
            if (!top.get("parent_id").getAsString().isEmpty() && !store.table("doc-items").containsKey(top.get("parent_id").getAsString())) {
                top.addProperty("parent_id", "");
            }
            for (JsonElement item : items) {
                store.table("doc-items").put(item.getAsJsonObject().get("id").getAsString(), item.getAsJsonObject());
            }
            result.addProperty("ops", "restore");
            result.add("items", items);
        }
        return Reply.ok(result);
    }

    /** DELETE volumes/trashes/TID: the entry and its items are gone for good. */
    private Reply deleteForGood(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        if (!"trashes".equals(request.arg(0))) {
            return Reply.fail(NO_ITEM, "no such path");
        }
        JsonObject result = new JsonObject();
        JsonArray ids = new JsonArray();
        synchronized (store) {
            JsonObject entry = trashEntry(account, request.arg(1));
            if (null == entry) {
                return Reply.fail(NO_ITEM, "no such trash item");
            }
            store.table("doc-trash").remove(request.arg(1));
            entry.getAsJsonArray("items").forEach(item -> ids.add(item.getAsJsonObject().get("id")));
        }
        result.addProperty("ops", "delete");
        result.add("items", ids);
        return Reply.ok(result);
    }

    private static String string(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return null == element || element.isJsonNull() ? "" : element.getAsString();
    }

    private static int parseInt(String value, int fallback) {
        try {
            return null == value ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }


    // ---- Expiring items, shares and edit histories (the docs-share paths) ----

    /** An item or share that never expires has this expire_time (the item view shows no deadline then). */
    public static final long NEVER = 9999999999999L;

    /**
     * The admin's expiry policy of a volume: its files expire this long after they are made or
     * renewed (0: never). Items made before keep their expiry.
     */
    public static void expireItemsAfter(Store store, String volumeId, long mills) {
        synchronized (store) {
            ((JsonObject) store.table("doc-volumes").get(volumeId)).addProperty("item_expire_after_mills", mills);
        }
    }

    private static long expiryOf(JsonObject volume, long from) {
        long after = volume.has("item_expire_after_mills") ? volume.get("item_expire_after_mills").getAsLong() : 0;
        return after > 0 ? from + after : NEVER;
    }

    /**
     * GET volumes/expiring-items?expire_time&owner_code (the caller's items expiring by then),
     * volumes/share-items?owner_code (the caller's shares not ended), volumes/VID/ITEM/share-items
     * (every share of the item), volumes/VID/ITEM/histories (its versions, newest first) and
     * volumes/VID/ITEM/histories/HID?ops=download (a version's bytes); other paths: null.
     */
    private Reply getSharesOrHistories(Store.Account account, Request request) {
        String first = String.valueOf(request.arg(0));
        if ("expiring-items".equals(first)) {
            return expiringItems(account, request);
        }
        if ("share-items".equals(first)) {
            return Reply.ok(shares(account, request.query.get("owner_code"), null));
        }
        String kind = request.arg(2);
        if (!"share-items".equals(kind) && !"histories".equals(kind)) {
            return null;
        }
        JsonObject item = null == volume(account, first) ? null : item(first, request.arg(1));
        if (null == item) {
            return Reply.fail(NO_ITEM, "no such item");
        }
        if ("share-items".equals(kind)) {
            return Reply.ok(shares(account, null, request.arg(1)));
        }
        List<JsonObject> versions = versions(request.arg(1));
        if (null == request.arg(3)) {
            JsonObject result = new JsonObject();
            JsonArray records = new JsonArray();
            versions.forEach(records::add);
            result.add("records", records);
            return Reply.ok(result);
        }
        for (JsonObject version : versions) {
            if (version.get("id").getAsString().equals(request.arg(3))) {
                MediaEndpoints.Media media;
                synchronized (store) {
                    media = (MediaEndpoints.Media) store.table("media").get(version.get("media_id").getAsString());
                }
                return null == media ? Reply.fail(NO_ITEM, "the version has no content") : Reply.bytes(200, media.bytes, "application/octet-stream");
            }
        }
        return Reply.fail(NO_ITEM, "no such version");
    }

    /**
     * POST volumes/VID?...&ops=share ({"id", "password", "expire_time", "view_limit",
     * "downloadable"}: a share of the item, as DocShareResult), ops=renew ({"id"}: the item's expiry
     * starts again by the volume's policy, as DocResult), volumes/share-items ({"ids"}: the
     * caller's shares end now), volumes/VID/ITEM?...&ops=reset ({"file_id", "name"}: the file's
     * content becomes that media, a new version) and volumes/VID/ITEM/rollback ({"history_id"}: the
     * content of that version again, as a new version); other paths: null.
     */
    private Reply postSharesOrHistories(Store.Account account, Request request) {
        String first = String.valueOf(request.arg(0));
        if ("share-items".equals(first)) {
            return endShares(account, request);
        }
        String ops = String.valueOf(request.query.get("ops"));
        boolean itemOps = null != request.arg(1) && (null == request.arg(2) ? "reset".equals(ops) : "rollback".equals(request.arg(2)));
        if (!itemOps && (null != request.arg(1) || !"share".equals(ops) && !"renew".equals(ops))) {
            return null;
        }
        JsonObject volume = volume(account, first);
        String itemId = itemOps ? request.arg(1) : string(request.json(), "id");
        JsonObject item = null == volume ? null : item(first, itemId);
        if (null == item) {
            return Reply.fail(NO_ITEM, "no such item");
        }
        synchronized (store) {
            if ("share".equals(ops)) {
                return Reply.ok(share(account, item, request));
            }
            if ("renew".equals(ops)) {
                item.addProperty("expire_time", expiryOf(volume, System.currentTimeMillis()));
                return Reply.ok(item);
            }
            if ("reset".equals(ops)) {
                MediaEndpoints.Media media = (MediaEndpoints.Media) store.table("media").get(string(request.json(), "file_id"));
                if (null == media || "directory".equals(item.get("type").getAsString())) {
                    return Reply.fail(MediaEndpoints.NO_MEDIA, "no such media");
                }
                String name = string(request.json(), "name");
                if (!name.isEmpty()) {
                    item.addProperty("name", name);
                    item.addProperty("display_name", name);
                }
                setContent(item, media.id, media.size, media.digest);
                addVersion(account, item);
                return Reply.ok(item);
            }
            String historyId = string(request.json(), "history_id");
            for (JsonObject version : versions(itemId)) {
                if (version.get("id").getAsString().equals(historyId)) {
                    setContent(item, version.get("media_id").getAsString(), version.get("size").getAsLong(), version.get("md5").getAsString());
                    return Reply.ok(addVersion(account, item));
                }
            }
            return Reply.fail(NO_ITEM, "no such version");
        }
    }

    private void setContent(JsonObject item, String mediaId, long size, String md5) {
        item.addProperty("media_id", mediaId);
        item.addProperty("size", size);
        item.addProperty("md5", md5);
        item.addProperty("modify_time", System.currentTimeMillis());
    }

    /** The item's content as it is now becomes its newest version (DocEditHistory), made by the caller. */
    private JsonObject addVersion(Store.Account account, JsonObject item) {
        JsonObject version = item.deepCopy();
        version.addProperty("id", store.newId("history"));
        version.addProperty("item_id", item.get("id").getAsString());
        version.addProperty("modify_time", System.currentTimeMillis());
        version.add("owner", item.getAsJsonObject("owner").deepCopy());
        version.getAsJsonObject("owner").addProperty("user_id", account.user_id);
        version.getAsJsonObject("owner").addProperty("username", account.username);
        version.getAsJsonObject("owner").addProperty("name", account.name);
        synchronized (store) {
            store.table("doc-histories").put(version.get("id").getAsString(), version);
        }
        return version;
    }

    /** The item's versions, newest first. */
    private List<JsonObject> versions(String itemId) {
        List<JsonObject> versions = new ArrayList<>();
        synchronized (store) {
            for (Object value : store.table("doc-histories").values()) {
                if (((JsonObject) value).get("item_id").getAsString().equals(itemId)) {
                    versions.add((JsonObject) value);
                }
            }
        }
        java.util.Collections.reverse(versions); // the table keeps them in the order made
        return versions;
    }

    /** The caller's items (in their volumes of owner_code) whose stored expiry comes by expire_time, soonest first. */
    private Reply expiringItems(Store.Account account, Request request) {
        long by = Long.parseLong(String.valueOf(request.query.getOrDefault("expire_time", "0")));
        String ownerCode = String.valueOf(request.query.get("owner_code"));
        List<JsonObject> items = new ArrayList<>();
        synchronized (store) {
            for (Object value : store.table("doc-items").values()) {
                JsonObject item = (JsonObject) value;
                JsonObject volume = (JsonObject) store.table("doc-volumes").get(item.get("volume_id").getAsString());
                if (null != volume && account.user_id.equals(volume.get("owner_id").getAsString()) && ownerCode.equals(item.get("owner_code").getAsString())
                        && item.has("expire_time") && item.get("expire_time").getAsLong() <= by) {
                    items.add(item);
                }
            }
        }
        items.sort((a, b) -> Long.compare(a.get("expire_time").getAsLong(), b.get("expire_time").getAsLong()));
        JsonArray records = new JsonArray();
        items.forEach(records::add);
        JsonObject result = new JsonObject();
        result.addProperty("total_count", items.size());
        result.add("records", records);
        return Reply.ok(result);
    }

    /** A share of the item by the caller, kept in "doc-shares" (as DocShare), answered as DocShareResult. */
    private JsonObject share(Store.Account account, JsonObject item, Request request) {
        JsonObject body = request.json();
        long now = System.currentTimeMillis();
        long expireTime = body.has("expire_time") ? body.get("expire_time").getAsLong() : NEVER;
        JsonObject share = item.deepCopy();
        share.remove("media_id");
        share.addProperty("id", store.newId("share"));
        share.addProperty("item_id", item.get("id").getAsString());
        share.addProperty("sharer_id", account.user_id);
        share.addProperty("password", string(body, "password"));
        share.addProperty("is_private", !string(body, "password").isEmpty());
        share.addProperty("downloadable", !body.has("downloadable") || body.get("downloadable").getAsBoolean());
        share.addProperty("visits", body.has("view_limit") ? body.get("view_limit").getAsInt() : -1);
        share.addProperty("downloads", 0);
        share.addProperty("create_time", now);
        share.addProperty("expire_time", expireTime);
        store.table("doc-shares").put(share.get("id").getAsString(), share);
        JsonObject result = new JsonObject();
        result.addProperty("name", item.get("display_name").getAsString());
        result.addProperty("password", string(body, "password"));
        result.addProperty("private", share.get("is_private").getAsBoolean());
        result.addProperty("url", "http://" + request.headers.getOrDefault("host", "localhost") + "/s/" + share.get("id").getAsString());
        result.addProperty("expire_time", expireTime);
        result.addProperty("limit", share.get("visits").getAsInt());
        return result;
    }

    /**
     * {"items": [...]}: the caller's shares of an item (all, ended ones too: its share history), or
     * of an organisation (those not ended), newest first.
     */
    private JsonObject shares(Store.Account account, String ownerCode, String itemId) {
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (Object value : store.table("doc-shares").values()) {
                JsonObject share = (JsonObject) value;
                boolean listed = null != itemId ? itemId.equals(share.get("item_id").getAsString())
                        : String.valueOf(ownerCode).equals(share.get("owner_code").getAsString()) && share.get("expire_time").getAsLong() > now;
                if (listed && account.user_id.equals(share.get("sharer_id").getAsString())) {
                    found.add(share);
                }
            }
        }
        java.util.Collections.reverse(found); // newest first: the table keeps them in the order made
        JsonArray items = new JsonArray();
        found.forEach(items::add);
        JsonObject result = new JsonObject();
        result.add("items", items);
        return result;
    }

    /** {"ids"}: the caller's shares of those ids end now (their links stop; they stay in the items' share history). */
    private Reply endShares(Store.Account account, Request request) {
        JsonElement ids = request.json().get("ids");
        JsonArray ended = new JsonArray();
        synchronized (store) {
            for (JsonElement id : null == ids || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
                JsonObject share = (JsonObject) store.table("doc-shares").get(id.getAsString());
                if (null == share || !account.user_id.equals(share.get("sharer_id").getAsString())) {
                    return Reply.fail(NO_ITEM, "no such share " + id.getAsString());
                }
            }
            for (JsonElement id : null == ids || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
                ((JsonObject) store.table("doc-shares").get(id.getAsString())).addProperty("expire_time", System.currentTimeMillis());
                ended.add(id);
            }
        }
        return Reply.ok(ended);
    }
}
