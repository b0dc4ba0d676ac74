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
    }

    private Reply get(Request request) {
        Store.Account account = store.accountByToken(request.accessToken());
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        String volumeId = request.arg(0);
        if (null == volumeId) {
            return volumes(account, request.query.get("owner_code"));
        }
        if ("settings".equals(volumeId) || "associates".equals(volumeId)) {
            return "settings".equals(volumeId) ? volumeSettings(request.query.get("owner_code")) : associates(account, request.query.get("owner_code"));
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
        Store.Account account = store.accountByToken(request.accessToken());
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        String volumeId = request.arg(0);
        if (null == volumeId) {
            String name = string(request.json(), "name");
            if (name.isEmpty()) {
                return Reply.fail(NO_NAME, "name is empty");
            }
            return Reply.ok(newVolume(account, request.query.get("owner_code"), "share", name));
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
}
