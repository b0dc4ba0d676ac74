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
 * Roles (see the block "Volume and file info, roles..." below): GET volumes/roles?owner_code,
 * volumes/VID/info, volumes/VID[/ITEM]/{role, roles, role-view}; POST volumes/VID[/ITEM]/authorization?ops
 * (add, remove, reset, block, empty, delete), volumes/VID?ops=chmod (settings), volumes/VID/delete ({"password"}), volumes/EMPLOYEE_ID/transfer
 * ({"owner_code"}). Each caller sees and may do what their roles' acl allows. A VID that is the caller's
 * employee id (ORG:USER_ID) is their personal volume of that organisation (volume_type "employee").
 */
public class DocsEndpoints implements StandInServer.Endpoints {

    /** No such volume or item, or not the caller's. */
    public static final int NO_ITEM = 209404;

    /** A name is needed. */
    public static final int NO_NAME = 209400;

    /** The owner's full rights on an item (view, download, upload, edit, delete, move, share, forward, settings, volume delete). */
    public static final int OWNER_ACL = 0x3FFFF;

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
        Reply roleInfo = getRoleInfo(account, request);
        if (null != roleInfo) {
            return roleInfo;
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
            return null != migrateFirst(account, volume) ? migrateFirst(account, volume) : list(account, volume, request);
        }
        JsonObject item = item(volumeId, itemId);
        if (null == item || "directory".equals(item.get("type").getAsString())) {
            return Reply.fail(NO_ITEM, "no such file");
        }
        if (null != denied(account, volume, itemId, DOWNLOAD)) {
            return denied(account, volume, itemId, DOWNLOAD);
        }
        MediaEndpoints.Media media;
        synchronized (store) {
            media = (MediaEndpoints.Media) store.table("media").get(item.get("media_id").getAsString());
        }
        if (null == media) {
            return Reply.fail(NO_ITEM, "the file has no content");
        }
        return "translate".equals(request.query.get("ops")) ? pages(item, media) : Reply.bytes(200, media.bytes, "application/octet-stream");
    }

    /**
     * ops=translate (the preview): the file as jpg pages kept as media, {"dest_ids"}. An image is its
     * own one page; any other file gets one plain page with its name (stand-in: no document renderer).
     */
    private Reply pages(JsonObject item, MediaEndpoints.Media media) {
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(media.bytes));
            int width = null == image ? 595 : image.getWidth();
            int height = null == image ? 842 : image.getHeight();
            java.awt.image.BufferedImage page = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D graphics = page.createGraphics();
            graphics.setColor(java.awt.Color.WHITE);
            graphics.fillRect(0, 0, width, height);
            if (null != image) {
                graphics.drawImage(image, 0, 0, null);
            } else {
                graphics.setColor(java.awt.Color.BLACK);
                graphics.drawString(string(item, "name"), 40, 60);
            }
            graphics.dispose();
            javax.imageio.ImageIO.write(page, "jpg", jpg);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        JsonArray destIds = new JsonArray();
        destIds.add(MediaEndpoints.keep(store, string(item, "name") + ".jpg", jpg.toByteArray()).id);
        JsonObject result = new JsonObject();
        result.add("dest_ids", destIds);
        return Reply.ok(result);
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
        Reply roleOps = postRoleOps(account, request);
        if (null != roleOps) {
            return roleOps;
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
            return forward(account, volume, request);
        }
        if (null == itemId && "trash".equals(ops)) {
            return trash(account, volume, request);
        }
        if (null == itemId && "favorite".equals(ops)) {
            return collect(account, volume, request);
        }
        if (null == itemId && "digest".equals(request.query.get("type"))) {
            return digest(account, volume);
        }
        if (null != itemId && !request.query.containsKey("ops")) {
            return rename(account, volume, itemId, request);
        }
        if (null != itemId && "delete".equals(ops)) {
            if (null != denied(account, volume, itemId, TRASH)) {
                return denied(account, volume, itemId, TRASH);
            }
            synchronized (store) {
                Object removed = store.table("doc-items").remove(itemId);
                return null == removed ? Reply.fail(NO_ITEM, "no such item") : Reply.ok(removed);
            }
        }
        return Reply.fail(NO_ITEM, "unknown operation " + ops);
    }

    /**
     * POST volumes/VID?type=digest (a file about to be uploaded, as a form with file_name and
     * file_size): the stand-in keeps no digests, so the content is always new (state 1, from 0):
     * the app uploads it to the media centre and then creates the item with ops=create.
     */
    private Reply digest(Store.Account account, JsonObject volume) {
        if (null != denied(account, volume, "", UPLOAD)) {
            return denied(account, volume, "", UPLOAD);
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", store.newId("upload"));
        result.addProperty("state", 1);
        result.addProperty("start", 0);
        result.addProperty("completed", false);
        return Reply.ok(result);
    }

    /** POST volumes/VID/ITEM {name}: renames the item (its extension follows a file's new name). */
    private Reply rename(Store.Account account, JsonObject volume, String itemId, Request request) {
        String name = string(request.json(), "name");
        if (name.isEmpty()) {
            return Reply.fail(NO_NAME, "name is empty");
        }
        JsonObject item = item(volume.get("volume_id").getAsString(), itemId);
        if (null == item) {
            return Reply.fail(NO_ITEM, "no such item");
        }
        if (null != denied(account, volume, itemId, UPLOAD)) {
            return denied(account, volume, itemId, UPLOAD);
        }
        synchronized (store) {
            item.addProperty("name", name);
            item.addProperty("display_name", name);
            int dot = name.lastIndexOf('.');
            if (!"directory".equals(item.get("type").getAsString())) {
                item.addProperty("extension", dot < 0 ? "" : name.substring(dot + 1));
            }
            item.addProperty("modify_time", System.currentTimeMillis());
        }
        return Reply.ok(item);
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
     * GET volumes/associates?owner_code: the organisation's volumes of others where a role is
     * granted to the caller, as {"records": [...]}.
     */
    private Reply associates(Store.Account account, String ownerCode) {
        JsonArray records = new JsonArray();
        synchronized (store) {
            for (Object value : store.table("doc-volumes").values()) {
                JsonObject volume = (JsonObject) value;
                if (String.valueOf(ownerCode).equals(volume.get("owner_code").getAsString()) && !account.user_id.equals(volume.get("owner_id").getAsString())
                        && granted(account, volume.get("volume_id").getAsString())) {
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
                    JsonObject used = volume.deepCopy();
                    used.add("total_size", volumeInfo(volume).get("total_size"));
                    volumes.add(used);
                    hasPersonal |= personal(volume);
                }
            }
        }
        if (!hasPersonal) {
            volumes.add(personalVolume(account, owner));
        }
        JsonObject result = new JsonObject();
        result.addProperty("custom_volume_enabled", true);
        result.add("volumes", volumes);
        return Reply.ok(result);
    }

    private JsonObject newVolume(Store.Account account, String ownerCode, String type, String name) {
        JsonObject volume = new JsonObject();
        // an employee's personal volume is named by their employee id (ORG:USER_ID)
        volume.addProperty("volume_id", "employee".equals(type) ? ownerCode + ":" + account.user_id : store.newId("volume"));
        volume.addProperty("volume_type", type);
        volume.addProperty("owner_id", account.user_id);
        volume.addProperty("owner_code", null == ownerCode ? "" : ownerCode);
        volume.addProperty("name", name);
        volume.addProperty("total_size", 0);
        volume.addProperty("readonly", false);
        volume.addProperty("shareable", true);
        volume.addProperty("max_size", 1L << 32);
        // A share made in the volume lasts a week unless its maker picks another end (VolumeInfo).
        volume.addProperty("share_item_default_mills", 7L * 24 * 3600 * 1000);
        volume.addProperty("create_time", System.currentTimeMillis());
        synchronized (store) {
            store.table("doc-volumes").put(volume.get("volume_id").getAsString(), volume);
        }
        return volume;
    }

    private JsonObject volume(Store.Account account, String volumeId) {
        synchronized (store) {
            JsonObject volume = (JsonObject) store.table("doc-volumes").get(volumeId);
            String ownerCode = null == volumeId || !volumeId.endsWith(":" + account.user_id) ? null : volumeId.substring(0, volumeId.length() - account.user_id.length() - 1);
            if (null == volume && null != ownerCode && store.organizationsOf(account.user_id).stream().anyMatch(o -> o.org_code.equals(ownerCode))) {
                // not asked for yet: the caller's employee id of an organisation (the "my files" tab) names their personal volume there
                return personalVolume(account, ownerCode);
            }
            return null != volume && (account.user_id.equals(volume.get("owner_id").getAsString()) || granted(account, volumeId)) ? volume : null;
        }
    }

    /** The caller's personal volume of the organisation (ownerCode; "": none), made on first ask. */
    private JsonObject personalVolume(Store.Account account, String ownerCode) {
        synchronized (store) {
            for (Object value : store.table("doc-volumes").values()) {
                JsonObject volume = (JsonObject) value;
                if (account.user_id.equals(volume.get("owner_id").getAsString()) && personal(volume) && ownerCode.equals(volume.get("owner_code").getAsString())) {
                    return volume;
                }
            }
        }
        return newVolume(account, ownerCode, ownerCode.isEmpty() ? "user" : "employee", account.name);
    }

    /** A personal volume: the user's own with no organisation ("user"), or theirs as an organisation's employee ("employee"). */
    private static boolean personal(JsonObject volume) {
        return "user".equals(volume.get("volume_type").getAsString()) || "employee".equals(volume.get("volume_type").getAsString());
    }

    private JsonObject item(String volumeId, String itemId) {
        synchronized (store) {
            JsonObject item = (JsonObject) store.table("doc-items").get(itemId);
            return null != item && volumeId.equals(item.get("volume_id").getAsString()) ? item : null;
        }
    }

    /** The items of one folder (parent_id; none: the root), folders first, then by name; paged. */
    private Reply list(Store.Account account, JsonObject volume, Request request) {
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
            records.add(withAcl(account, volume, items.get(i)));
        }
        JsonObject result = new JsonObject();
        result.addProperty("volume_type", volume.get("volume_type").getAsString());
        result.add("records", records);
        result.addProperty("total_count", items.size());
        result.addProperty("total_size", totalSize);
        result.addProperty("max_size", volume.get("max_size").getAsLong());
        result.addProperty("readonly", volume.get("readonly").getAsBoolean());
        result.addProperty("shareable", volume.get("shareable").getAsBoolean());
        result.addProperty("watermark", volume.has("watermark") ? volume.get("watermark").getAsString() : "");
        result.add("role", roleOf(account, volume, parentId));
        result.addProperty("acl", aclOf(account, volume, parentId));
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
        if (null != denied(account, volume, parentId, isDir ? CREATE_DIR : UPLOAD)) {
            return denied(account, volume, parentId, isDir ? CREATE_DIR : UPLOAD);
        }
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
        return Reply.ok(withAcl(account, volume, item));
    }

    /** {"ids": [...]}: the media id of each file of the volume, to forward as it is ([{"id", "file_id"}]). */
    private Reply forward(Store.Account account, JsonObject volume, Request request) {
        String volumeId = volume.get("volume_id").getAsString();
        JsonArray files = new JsonArray();
        JsonElement ids = request.json().get("ids");
        for (JsonElement id : null == ids || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
            JsonObject item = item(volumeId, id.getAsString());
            if (null == item || "directory".equals(item.get("type").getAsString())) {
                return Reply.fail(NO_ITEM, "no such file");
            }
            if (null != denied(account, volume, id.getAsString(), FORWARD)) {
                return denied(account, volume, id.getAsString(), FORWARD);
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
        entry.addProperty("item_expire_time", item.has("expire_time") ? item.get("expire_time").getAsLong() : NEVER);
        entry.addProperty("item_md5", item.get("md5").getAsString());
        entry.addProperty("cost", item.get("size").getAsLong());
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
                if (null != denied(account, volume, id.getAsString(), TRASH)) {
                    return denied(account, volume, id.getAsString(), TRASH);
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

    // ---- Volume and file info, roles and their authorizations (ACL), volume delete, transfer ----
    // A volume's owner holds the owner role; others hold the roles granted to a scope that names
    // them ("doc-grants": {volume_id, item_id ("" for the volume), role_id, scope, metadata, type
    // 1 employee / 2 organisation}): "/ORG/.../USER_ID" names that user, "/ORG/" or a department's
    // path its members. An item's grants are its own and, unless its inheritance is blocked
    // ("doc-blocks", the item's "pin"), its folders' and the volume's. A caller's acl is the union
    // of the acl of the roles that reach them; the roles are the organisation's ("doc-roles",
    // made on first ask): owner, manager, editor, viewer.

    /** Not allowed by the caller's roles. */
    public static final int NO_AUTH = 209403;

    /** The caller's personal documents wait for a transfer to an organisation (the app opens DocMigrateActivity). */
    public static final int TO_MIGRATE = 209213;

    /** The password given to delete a volume is not the caller's. */
    public static final int BAD_PASSWORD = 209401;

    static final int UPLOAD = 0x1, DOWNLOAD = 0x2, VIEW = 0x4, TRASH = 0x100, FORWARD = 0x1000, CREATE_DIR = 0x2000,
            INVITE = 0x4000, MANAGE = 0x8000, SETTINGS = 0x10000, DELETE_VOLUME = 0x20000;

    /** GET volumes/roles, volumes/VID/{info, role, roles, role-view}, volumes/VID/ITEM/{role, roles, role-view}; null: not one of these. */
    private Reply getRoleInfo(Store.Account account, Request request) {
        String what = null == request.arg(2) ? request.arg(1) : request.arg(2);
        if ("roles".equals(request.arg(0)) && null == request.arg(1)) {
            return Reply.ok(roleCatalogue(request.query.get("owner_code")));
        }
        if (!"info".equals(what) && !"role".equals(what) && !"roles".equals(what) && !"role-view".equals(what)) {
            return null;
        }
        JsonObject volume = volume(account, request.arg(0));
        String itemId = null == request.arg(2) ? "" : request.arg(1);
        if (null == volume || (!itemId.isEmpty() && null == item(request.arg(0), itemId))) {
            return Reply.fail(NO_ITEM, "no such volume or item");
        }
        if ("info".equals(what)) {
            return Reply.ok(volumeInfo(volume));
        }
        if ("role".equals(what)) {
            JsonObject result = new JsonObject();
            result.addProperty("acl", aclOf(account, volume, itemId));
            result.add("item", itemId.isEmpty() ? new JsonObject() : withAcl(account, volume, item(request.arg(0), itemId)));
            return Reply.ok(result);
        }
        List<JsonObject> nodes = roleNodes(volume, itemId);
        if ("role-view".equals(what)) {
            // the caller's own role (the list screens' member entry) shows everyone; another role (the roles screen's pick) its holders
            JsonObject own = roleOf(account, volume, itemId);
            JsonObject filter = role(volume, request.query.get("role_id"));
            boolean everyone = null == filter || (own.has("role_id") && own.getAsJsonObject("role_id").get("id").equals(filter.get("id")));
            JsonArray roles = new JsonArray();
            JsonArray shown = new JsonArray();
            for (JsonObject node : nodes) {
                if (everyone || filter.get("id").getAsString().equals(node.get("role_id").getAsString())) {
                    shown.add(node);
                    JsonObject roleId = role(volume, node.get("role_id").getAsString());
                    if (!roles.contains(roleId)) {
                        roles.add(roleId);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("roles", roles);
            result.add("nodes", shown);
            return Reply.ok(result);
        }
        JsonArray roles = new JsonArray();
        for (JsonObject node : nodes) {
            JsonObject entry = docRole(role(volume, node.get("role_id").getAsString()));
            if (!roles.contains(entry)) {
                roles.add(entry);
            }
        }
        return Reply.ok(roles);
    }

    /** POST volumes/VID[/ITEM]/authorization?ops, volumes/VID/delete, volumes/VID?ops=chmod, volumes/EMPLOYEE_ID/transfer; null: not one of these. */
    private Reply postRoleOps(Store.Account account, Request request) {
        if ("transfer".equals(request.arg(1))) {
            return transfer(account, request.arg(0), string(request.json(), "owner_code"));
        }
        if (null == request.arg(1) && "chmod".equals(request.query.get("ops")) && null != volume(account, request.arg(0))) {
            return chmod(account, volume(account, request.arg(0)), request.json());
        }
        boolean onItem = "authorization".equals(request.arg(2));
        if (!onItem && !"authorization".equals(request.arg(1)) && !"delete".equals(request.arg(1))) {
            return null;
        }
        JsonObject volume = volume(account, request.arg(0));
        String itemId = onItem ? request.arg(1) : "";
        if (null == volume || (onItem && null == item(request.arg(0), itemId))) {
            return Reply.fail(NO_ITEM, "no such volume or item");
        }
        int acl = aclOf(account, volume, itemId);
        if ("delete".equals(request.arg(1))) {
            return deleteVolume(account, volume, acl, string(request.json(), "password"));
        }
        String ops = String.valueOf(request.query.get("ops"));
        if (0 == (acl & ("add".equals(ops) ? INVITE | MANAGE : MANAGE))) {
            return Reply.fail(NO_AUTH, "the caller's roles do not allow " + ops);
        }
        String volumeId = volume.get("volume_id").getAsString();
        JsonObject body = request.json();
        synchronized (store) {
            Map<String, Object> grants = store.table("doc-grants");
            switch (ops) {
                case "add":
                case "remove":
                    JsonObject role = role(volume, string(body, "role_id"));
                    if (null == role || "owner".equals(role.get("property").getAsString())) {
                        return Reply.fail(NO_ITEM, "no such role to grant");
                    }
                    for (JsonElement scope : body.has("scopes") ? body.getAsJsonArray("scopes") : new JsonArray()) {
                        grants.values().removeIf(grant -> sameNode((JsonObject) grant, volumeId, itemId) && scope.getAsString().equals(string((JsonObject) grant, "scope")));
                        if ("add".equals(ops)) {
                            grant(volumeId, itemId, role.get("id").getAsString(), scope.getAsString(), body);
                        }
                    }
                    break;
                case "reset":
                    List<JsonObject> inherited = new ArrayList<>();
                    for (JsonObject grant : grants(volumeId, itemId)) {
                        if (grant.get("extended").getAsBoolean()) {
                            inherited.add(grant);
                        }
                    }
                    Map<String, String> metadata = new java.util.HashMap<>();
                    grants.values().forEach(grant -> metadata.put(string((JsonObject) grant, "scope"), string((JsonObject) grant, "metadata")));
                    grants.values().removeIf(grant -> sameNode((JsonObject) grant, volumeId, itemId));
                    for (JsonElement each : body.has("authorizations") ? body.getAsJsonArray("authorizations") : new JsonArray()) {
                        JsonObject authorization = each.getAsJsonObject();
                        JsonObject granted = role(volume, string(authorization, "role_id"));
                        for (JsonElement scope : null == granted ? new JsonArray() : authorization.getAsJsonArray("scopes")) {
                            if (inherited.stream().noneMatch(g -> scope.getAsString().equals(string(g, "scope")) && granted.get("id").getAsString().equals(string(g, "role_id")))) {
                                grant(volumeId, itemId, granted.get("id").getAsString(), scope.getAsString(), authorization)
                                        .addProperty("metadata", metadata.getOrDefault(scope.getAsString(), ""));
                            }
                        }
                    }
                    break;
                case "block":
                case "empty":
                case "delete":
                    if (itemId.isEmpty()) {
                        return Reply.fail(NO_ITEM, "a volume inherits nothing");
                    }
                    if ("block".equals(ops)) {
                        for (JsonObject grant : grants(volumeId, itemId)) {
                            if (grant.get("extended").getAsBoolean()) {
                                grant(volumeId, itemId, string(grant, "role_id"), string(grant, "scope"), new JsonObject()).addProperty("metadata", string(grant, "metadata"));
                            }
                        }
                    }
                    if ("delete".equals(ops)) {
                        store.table("doc-blocks").remove(volumeId + "/" + itemId);
                    } else {
                        store.table("doc-blocks").put(volumeId + "/" + itemId, true);
                    }
                    break;
                default:
                    return Reply.fail(NO_ITEM, "unknown operation " + ops);
            }
        }
        return Reply.ok(null);
    }

    /** A new grant of the role to the scope on the volume's node; its type and metadata from the body's "metadata" entry of that scope. */
    private JsonObject grant(String volumeId, String itemId, String roleId, String scope, JsonObject body) {
        JsonObject grant = new JsonObject();
        grant.addProperty("volume_id", volumeId);
        grant.addProperty("item_id", itemId);
        grant.addProperty("role_id", roleId);
        grant.addProperty("scope", scope);
        grant.addProperty("metadata", "");
        grant.addProperty("type", null == store.accountById(lastSegment(scope)) ? 2 : 1);
        for (JsonElement entry : body.has("metadata") && body.get("metadata").isJsonArray() ? body.getAsJsonArray("metadata") : new JsonArray()) {
            if (scope.equals(string(entry.getAsJsonObject(), "scope"))) {
                grant.addProperty("metadata", string(entry.getAsJsonObject(), "metadata"));
            }
        }
        store.table("doc-grants").put(store.newId("grant"), grant);
        return grant;
    }

    private static boolean sameNode(JsonObject grant, String volumeId, String itemId) {
        return volumeId.equals(string(grant, "volume_id")) && itemId.equals(string(grant, "item_id"));
    }

    /** The grants that reach the item (none: the volume), each marked "extended" when it is a folder's or the volume's. */
    private List<JsonObject> grants(String volumeId, String itemId) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            String node = itemId;
            while (true) {
                for (Object value : store.table("doc-grants").values()) {
                    if (sameNode((JsonObject) value, volumeId, node)) {
                        JsonObject grant = ((JsonObject) value).deepCopy();
                        grant.addProperty("extended", !node.equals(itemId));
                        found.add(grant);
                    }
                }
                JsonObject item = node.isEmpty() || store.table("doc-blocks").containsKey(volumeId + "/" + node) ? null : item(volumeId, node);
                if (null == item) {
                    return found;
                }
                node = item.get("parent_id").getAsString();
            }
        }
    }

    /** Whether the scope names the account: its own id last, or an organisation or department it belongs to. */
    private boolean names(String scope, Store.Account account) {
        String last = lastSegment(scope);
        if (account.user_id.equals(last)) {
            return true;
        }
        for (Store.Organization organization : store.organizationsOf(account.user_id)) {
            if (organization.org_code.equals(last)) {
                return true;
            }
        }
        synchronized (store) {
            JsonObject department = (JsonObject) store.table("departments").get(last);
            return null != department && department.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(account.user_id));
        }
    }

    private static String lastSegment(String scope) {
        String[] segments = String.valueOf(scope).split("/");
        return segments.length == 0 ? "" : segments[segments.length - 1];
    }

    /** The caller's acl on the item ("" the volume's root): the owner's role, else the union of the roles that reach them. */
    int aclOf(Store.Account account, JsonObject volume, String itemId) {
        if (account.user_id.equals(volume.get("owner_id").getAsString())) {
            return ownerRole(volume).get("acl").getAsInt();
        }
        int acl = 0;
        for (JsonObject grant : grants(volume.get("volume_id").getAsString(), itemId)) {
            JsonObject role = role(volume, string(grant, "role_id"));
            if (null != role && names(string(grant, "scope"), account)) {
                acl |= role.get("acl").getAsInt();
            }
        }
        return acl;
    }

    /** Whether any grant in the volume names the account (it may open the volume). */
    private boolean granted(Store.Account account, String volumeId) {
        synchronized (store) {
            for (Object value : store.table("doc-grants").values()) {
                if (volumeId.equals(string((JsonObject) value, "volume_id")) && names(string((JsonObject) value, "scope"), account)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The caller's role on the item as a DocRole: the owner's, else the widest that reaches them (none: {}). */
    private JsonObject roleOf(Store.Account account, JsonObject volume, String itemId) {
        if (account.user_id.equals(volume.get("owner_id").getAsString())) {
            return docRole(ownerRole(volume)).getAsJsonObject("role");
        }
        JsonObject best = null;
        for (JsonObject grant : grants(volume.get("volume_id").getAsString(), itemId)) {
            JsonObject role = role(volume, string(grant, "role_id"));
            if (null != role && names(string(grant, "scope"), account) && (null == best || Integer.bitCount(role.get("acl").getAsInt()) > Integer.bitCount(best.get("acl").getAsInt()))) {
                best = role;
            }
        }
        return null == best ? new JsonObject() : docRole(best).getAsJsonObject("role");
    }

    /** The item as the caller sees it: their acl on it and whether its inheritance is blocked. */
    private JsonObject withAcl(Store.Account account, JsonObject volume, JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("acl", aclOf(account, volume, item.get("id").getAsString()));
        // the key the app sorts names by
        copy.addProperty("pinyin", PinyinEndpoints.pinyin(item.get("display_name").getAsString()));
        synchronized (store) {
            copy.addProperty("pin", store.table("doc-blocks").containsKey(volume.get("volume_id").getAsString() + "/" + item.get("id").getAsString()));
        }
        return copy;
    }

    /** NO_AUTH unless the caller's acl on the item holds one of the bits. */
    private Reply denied(Store.Account account, JsonObject volume, String itemId, int bits) {
        return 0 != (aclOf(account, volume, itemId) & bits) ? null : Reply.fail(NO_AUTH, "the caller's roles do not allow this");
    }

    /** The organisation's roles (RoleId JSON), made on first ask: owner, manager, editor, viewer. */
    private JsonArray roles(String ownerCode) {
        String owner = null == ownerCode ? "" : ownerCode;
        synchronized (store) {
            JsonArray roles = (JsonArray) store.table("doc-roles").get(owner);
            if (null == roles) {
                roles = new JsonArray();
                String[][] kinds = {{"owner", "Owner", "262143"}, {"manager", "Manager", "65535"}, {"editor", "Editor", "14711"}, {"viewer", "Viewer", "2054"}};
                for (String[] kind : kinds) {
                    JsonObject role = new JsonObject();
                    role.addProperty("domain_id", Store.DEFAULT_DOMAIN);
                    role.addProperty("owner_code", owner);
                    role.addProperty("id", store.newId("role"));
                    role.addProperty("name", kind[1]);
                    role.addProperty("acl", Integer.parseInt(kind[2]));
                    role.addProperty("property", kind[0]);
                    roles.add(role);
                }
                store.table("doc-roles").put(owner, roles);
            }
            return roles;
        }
    }

    private JsonObject role(JsonObject volume, String roleId) {
        for (JsonElement role : roles(volume.get("owner_code").getAsString())) {
            if (role.getAsJsonObject().get("id").getAsString().equals(roleId)) {
                return role.getAsJsonObject();
            }
        }
        return null;
    }

    /** The owner's role; on a personal volume without the right to delete it. */
    private JsonObject ownerRole(JsonObject volume) {
        JsonObject role = roles(volume.get("owner_code").getAsString()).get(0).getAsJsonObject().deepCopy();
        if (personal(volume)) {
            role.addProperty("acl", role.get("acl").getAsInt() & ~DELETE_VOLUME);
        }
        return role;
    }

    /** A role as DocRolesResp's entry: {"role": DocRole}. */
    private static JsonObject docRole(JsonObject roleId) {
        JsonObject role = new JsonObject();
        role.addProperty("name", roleId.get("name").getAsString());
        role.addProperty("property", roleId.get("property").getAsString());
        role.addProperty("sort", 0);
        role.addProperty("system", "owner".equals(roleId.get("property").getAsString()));
        role.addProperty("pinned", false);
        role.addProperty("expanded", false);
        role.addProperty("disabled", false);
        role.add("role_id", roleId);
        JsonObject entry = new JsonObject();
        entry.add("role", role);
        return entry;
    }

    private JsonArray roleCatalogue(String ownerCode) {
        JsonArray catalogue = new JsonArray();
        roles(ownerCode).forEach(role -> catalogue.add(docRole(role.getAsJsonObject())));
        return catalogue;
    }

    /** The members of the item's roles (RoleViewsResp's nodes): the owner, then each grant that reaches it. */
    private List<JsonObject> roleNodes(JsonObject volume, String itemId) {
        List<JsonObject> nodes = new ArrayList<>();
        Store.Account owner = store.accountById(volume.get("owner_id").getAsString());
        JsonObject ownerRole = ownerRole(volume);
        JsonObject ownerNode = node(owner.user_id, owner.name, "employee", "", "", ownerRole, false);
        ownerNode.addProperty("system", true);
        ownerNode.addProperty("avatar", String.valueOf(owner.avatar));
        nodes.add(ownerNode);
        for (JsonObject grant : grants(volume.get("volume_id").getAsString(), itemId)) {
            JsonObject role = role(volume, string(grant, "role_id"));
            String scope = string(grant, "scope");
            String last = lastSegment(scope);
            if (null == role) {
                continue;
            }
            if (1 == grant.get("type").getAsInt()) {
                Store.Account member = store.accountById(last);
                JsonObject node = node(last, member.name, "employee", scope, string(grant, "metadata"), role, grant.get("extended").getAsBoolean());
                node.addProperty("username", member.username);
                node.addProperty("avatar", String.valueOf(member.avatar));
                JsonObject position = new JsonObject();
                position.addProperty("path", scope.substring(0, scope.length() - last.length()));
                position.addProperty("full_name_path", string(grant, "metadata"));
                position.addProperty("job_title", "");
                JsonArray positions = new JsonArray();
                positions.add(position);
                node.add("positions", positions);
                nodes.add(node);
            } else {
                String name = string(grant, "metadata");
                for (Store.Organization organization : store.organizations()) {
                    name = organization.org_code.equals(last) ? organization.name : name;
                }
                nodes.add(node(last, name, "org", scope, string(grant, "metadata"), role, grant.get("extended").getAsBoolean()));
            }
        }
        return nodes;
    }

    private static JsonObject node(String id, String name, String type, String path, String fullNamePath, JsonObject role, boolean extended) {
        JsonObject node = new JsonObject();
        node.addProperty("id", id);
        node.addProperty("name", name);
        node.addProperty("user_id", "employee".equals(type) ? id : "");
        node.addProperty("type", type);
        node.addProperty("path", path);
        node.addProperty("full_name_path", fullNamePath);
        node.addProperty("extended", extended);
        node.addProperty("system", false);
        node.addProperty("role_id", role.get("id").getAsString());
        node.addProperty("role_name", role.get("name").getAsString());
        node.addProperty("role_en_name", role.get("name").getAsString());
        node.addProperty("role_tw_name", role.get("name").getAsString());
        node.addProperty("role_property", role.get("property").getAsString());
        return node;
    }

    /** GET volumes/VID/info: the volume with its file count and used size (VolumeInfo). */
    private JsonObject volumeInfo(JsonObject volume) {
        JsonObject info = volume.deepCopy();
        int files = 0;
        long size = 0;
        synchronized (store) {
            for (Object value : store.table("doc-items").values()) {
                JsonObject item = (JsonObject) value;
                if (volume.get("volume_id").getAsString().equals(item.get("volume_id").getAsString()) && !"directory".equals(item.get("type").getAsString())) {
                    files++;
                    size += item.get("size").getAsLong();
                }
            }
        }
        info.remove("members");
        info.addProperty("files", files);
        info.addProperty("total_size", size);
        info.addProperty("max_file_size", volume.get("max_size").getAsLong());
        return info;
    }

    /** POST volumes/VID?ops=chmod {"show_watermark", "readonly", "shareable"}: the volume's settings (the settings screen's switches). */
    private Reply chmod(Store.Account account, JsonObject volume, JsonObject body) {
        if (null != denied(account, volume, "", SETTINGS)) {
            return denied(account, volume, "", SETTINGS);
        }
        synchronized (store) {
            volume.addProperty("watermark", body.has("show_watermark") && body.get("show_watermark").getAsBoolean() ? "show" : "");
            volume.addProperty("readonly", body.has("readonly") && body.get("readonly").getAsBoolean());
            volume.addProperty("shareable", body.has("shareable") && body.get("shareable").getAsBoolean());
        }
        return Reply.ok(volume);
    }

    /** POST volumes/VID/delete {"password"}: the volume, its items and grants are gone (trash entries restore as "delete"). */
    private Reply deleteVolume(Store.Account account, JsonObject volume, int acl, String password) {
        if (0 == (acl & DELETE_VOLUME)) {
            return Reply.fail(NO_AUTH, "the caller's roles do not allow deleting the volume");
        }
        if (!store.checkPassword(account, FaceBioEndpoints.decrypt(account.username, password))) {
            return Reply.fail(BAD_PASSWORD, "the password is wrong");
        }
        String volumeId = volume.get("volume_id").getAsString();
        synchronized (store) {
            store.table("doc-volumes").remove(volumeId);
            store.table("doc-items").values().removeIf(item -> volumeId.equals(string((JsonObject) item, "volume_id")));
            store.table("doc-grants").values().removeIf(grant -> volumeId.equals(string((JsonObject) grant, "volume_id")));
        }
        return Reply.ok(null);
    }

    /** TO_MIGRATE when the caller lists their personal volume of an organisation while older personal documents wait for a transfer. */
    private Reply migrateFirst(Store.Account account, JsonObject volume) {
        boolean personal = account.user_id.equals(volume.get("owner_id").getAsString()) && personal(volume);
        return personal && !volume.get("owner_code").getAsString().isEmpty() && null != untransferred(account)
                ? Reply.fail(TO_MIGRATE, "personal documents to transfer to an organisation first") : null;
    }

    /** The caller's personal volume with no organisation, if it holds items not yet transferred (else null). */
    private JsonObject untransferred(Store.Account account) {
        synchronized (store) {
            for (Object value : store.table("doc-volumes").values()) {
                JsonObject volume = (JsonObject) value;
                if (account.user_id.equals(volume.get("owner_id").getAsString()) && "user".equals(volume.get("volume_type").getAsString())
                        && volume.get("owner_code").getAsString().isEmpty() && !volume.has("transferred")) {
                    for (Object item : store.table("doc-items").values()) {
                        if (volume.get("volume_id").getAsString().equals(string((JsonObject) item, "volume_id"))) {
                            return volume;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * POST volumes/EMPLOYEE_ID/transfer {"owner_code"}: the caller (that organisation's employee
     * ORG:USER_ID) moves the items of their personal volume with no organisation into their
     * personal volume of the organisation; the first one is then marked transferred.
     */
    private Reply transfer(Store.Account account, String employeeId, String ownerCode) {
        if (!(ownerCode + ":" + account.user_id).equals(employeeId) || store.organizationsOf(account.user_id).stream().noneMatch(o -> o.org_code.equals(ownerCode))) {
            return Reply.fail(NO_AUTH, "not the caller's employee of that organisation");
        }
        JsonObject from = untransferred(account);
        if (null == from) {
            return Reply.fail(NO_ITEM, "nothing to transfer");
        }
        JsonObject target = personalVolume(account, ownerCode);
        synchronized (store) {
            for (Object value : store.table("doc-items").values()) {
                JsonObject item = (JsonObject) value;
                if (from.get("volume_id").getAsString().equals(item.get("volume_id").getAsString())) {
                    item.addProperty("volume_id", target.get("volume_id").getAsString());
                    item.addProperty("owner_code", ownerCode);
                }
            }
            from.addProperty("transferred", true);
        }
        return Reply.ok(target);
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
                if (null == media) {
                    return Reply.fail(NO_ITEM, "the version has no content");
                }
                return "translate".equals(request.query.get("ops")) ? pages(item, media) : Reply.bytes(200, media.bytes, "application/octet-stream");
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
