// Stand-in for the app's own server: organisations' workbenches, their cards (widgets) and banner
// cards' banners, from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Members read, the organisation's owner (its admin) changes. GET workbench-list/ORG: {records}
 * of the workbenches, each {id, domain_id, org_code, name, en_name, tw_name, remarks, disabled,
 * platforms, scopes, definitions: [{widget_id, type, sort_order, platforms, disabled}], widgets:
 * the cards its definitions place}; POST add-workbench/ORG and modify-workbench/ORG/ID (a
 * WorkbenchHandleRequest; adding answers {id}); POST add-workbench-card/ORG (answers {id}) and
 * modify-workbench-card/ORG/CARD; POST modify-workbench-definition/ORG/ID {definitions}: the cards
 * the workbench places, all of the organisation's; GET admin-query-workbench/ORG/ID: one workbench
 * as workbench-list gives it. Banners of a card: GET admin-query-banner-list/ORG/CARD {records};
 * POST admin-add-banner-item/ORG/CARD (answers {id, domain_id}); POST admin-putaway-banner-item /
 * admin-putout-banner-item / admin-delete-banner-item/ORG/CARD/BANNER. Tables "workbenches",
 * "workbench_widgets", "workbench_banners" (id to JSON, with its org_code).
 */
public class WorkbenchEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "workbench-list", this::list);
        server.route("POST", "add-workbench", request -> admin(request, () -> addWorkbench(request)));
        server.route("POST", "modify-workbench", request -> admin(request, () -> modifyWorkbench(request)));
        server.route("POST", "add-workbench-card", request -> admin(request, () -> addCard(request)));
        server.route("POST", "modify-workbench-card", request -> admin(request, () -> modifyCard(request)));
        server.route("POST", "modify-workbench-definition", request -> admin(request, () -> modifyDefinition(request)));
        server.route("GET", "admin-query-workbench", request -> admin(request, () -> queryWorkbench(request)));
        server.route("GET", "admin-query-banner-list", request -> admin(request, () -> bannerList(request)));
        server.route("POST", "admin-add-banner-item", request -> admin(request, () -> addBanner(request)));
        server.route("POST", "admin-putaway-banner-item", request -> admin(request, () -> switchBanner(request, false)));
        server.route("POST", "admin-putout-banner-item", request -> admin(request, () -> switchBanner(request, true)));
        server.route("POST", "admin-delete-banner-item", request -> admin(request, () -> deleteBanner(request)));

        server.route("GET", "workbench-card-content", this::cardContent);
    }

    /** GET workbench-card-content/CARD: the card's content (list rows, shortcuts) from the "workbench_card_contents" table. */
    private Reply cardContent(Request request) {
        StandInServer.caller(store, request);
        synchronized (store) {
            Object content = null == request.arg(0) ? null : store.table("workbench_card_contents").get(request.arg(0));
            if (null == content) {
                return Reply.fail(404, "no content for card " + request.arg(0));
            }
            return Reply.ok(((JsonObject) content).deepCopy());
        }
    }

    private Reply list(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        String org = request.arg(0);
        if (store.organizationsOf(account.user_id).stream().noneMatch(o -> o.org_code.equals(org))) {
            return Reply.fail(LoginEndpoints.FORBIDDEN, "not a member of the organisation");
        }
        JsonArray records = new JsonArray();
        synchronized (store) {
            for (Object row : store.table("workbenches").values()) {
                JsonObject workbench = (JsonObject) row;
                if (org.equals(workbench.get("org_code").getAsString())) {
                    records.add(withWidgets(workbench));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("records", records);
        return Reply.ok(result);
    }

    /** Runs the change when the token's user owns the organisation named first, under the store's lock. */
    private Reply admin(Request request, java.util.function.Supplier<Reply> change) {
        Store.Account account = StandInServer.caller(store, request);
        boolean owner = store.organizations().stream().anyMatch(o -> o.org_code.equals(request.arg(0)) && account.user_id.equals(o.owner));
        if (!owner) {
            return Reply.fail(LoginEndpoints.FORBIDDEN, "only the organisation's admin");
        }
        synchronized (store) {
            return change.get();
        }
    }

    private Reply addWorkbench(Request request) {
        JsonObject workbench = request.json();
        String id = String.valueOf(nextId());
        workbench.addProperty("id", Long.parseLong(id));
        workbench.addProperty("domain_id", Store.DEFAULT_DOMAIN);
        workbench.addProperty("org_code", request.arg(0));
        workbench.add("definitions", new JsonArray());
        store.table("workbenches").put(id, workbench);
        JsonObject result = new JsonObject();
        result.addProperty("id", Long.parseLong(id));
        return Reply.ok(result);
    }

    private Reply modifyWorkbench(Request request) {
        JsonObject workbench = own("workbenches", request.arg(0), request.arg(1));
        if (null == workbench) {
            return Reply.http(404, "no workbench " + request.arg(1));
        }
        for (Map.Entry<String, JsonElement> entry : request.json().entrySet()) {
            if (!"scopes".equals(entry.getKey()) || !entry.getValue().isJsonNull()) {
                workbench.add(entry.getKey(), entry.getValue());
            }
        }
        return Reply.ok(null);
    }

    private Reply addCard(Request request) {
        JsonObject card = request.json();
        String id = String.valueOf(nextId());
        card.addProperty("id", Long.parseLong(id));
        card.addProperty("org_code", request.arg(0));
        card.addProperty("deletable", true);
        store.table("workbench_widgets").put(id, card);
        JsonObject result = new JsonObject();
        result.addProperty("id", Long.parseLong(id));
        return Reply.ok(result);
    }

    private Reply modifyCard(Request request) {
        JsonObject card = own("workbench_widgets", request.arg(0), request.arg(1));
        if (null == card) {
            return Reply.http(404, "no card " + request.arg(1));
        }
        for (Map.Entry<String, JsonElement> entry : request.json().entrySet()) {
            if (!"id".equals(entry.getKey())) {
                card.add(entry.getKey(), entry.getValue());
            }
        }
        return Reply.ok(null);
    }

    private Reply modifyDefinition(Request request) {
        JsonObject workbench = own("workbenches", request.arg(0), request.arg(1));
        if (null == workbench) {
            return Reply.http(404, "no workbench " + request.arg(1));
        }
        JsonArray definitions = request.json().getAsJsonArray("definitions");
        for (JsonElement definition : definitions) {
            String widgetId = definition.getAsJsonObject().get("widget_id").getAsString();
            if (null == own("workbench_widgets", request.arg(0), widgetId)) {
                return Reply.http(400, "no card " + widgetId + " in the organisation");
            }
        }
        workbench.add("definitions", definitions);
        return Reply.ok(null);
    }

    private Reply queryWorkbench(Request request) {
        JsonObject workbench = own("workbenches", request.arg(0), request.arg(1));
        return null == workbench ? Reply.http(404, "no workbench " + request.arg(1)) : Reply.ok(withWidgets(workbench));
    }

    private Reply bannerList(Request request) {
        if (null == own("workbench_widgets", request.arg(0), request.arg(1))) {
            return Reply.http(404, "no card " + request.arg(1));
        }
        JsonArray records = new JsonArray();
        for (Object row : store.table("workbench_banners").values()) {
            JsonObject banner = (JsonObject) row;
            if (request.arg(1).equals(banner.get("widget_id").getAsString())) {
                records.add(banner.deepCopy());
            }
        }
        JsonObject result = new JsonObject();
        result.add("records", records);
        return Reply.ok(result);
    }

    private Reply addBanner(Request request) {
        if (null == own("workbench_widgets", request.arg(0), request.arg(1))) {
            return Reply.http(404, "no card " + request.arg(1));
        }
        JsonObject banner = request.json();
        String id = store.newId("banner");
        banner.addProperty("id", id);
        banner.addProperty("domain_id", Store.DEFAULT_DOMAIN);
        banner.addProperty("org_code", request.arg(0));
        banner.addProperty("widget_id", request.arg(1));
        store.table("workbench_banners").put(id, banner);
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.addProperty("domain_id", Store.DEFAULT_DOMAIN);
        return Reply.ok(result);
    }

    private Reply switchBanner(Request request, boolean disabled) {
        JsonObject banner = banner(request);
        if (null == banner) {
            return Reply.http(404, "no banner " + request.arg(2));
        }
        banner.addProperty("disabled", disabled);
        return Reply.ok(null);
    }

    private Reply deleteBanner(Request request) {
        if (null == banner(request)) {
            return Reply.http(404, "no banner " + request.arg(2));
        }
        store.table("workbench_banners").remove(request.arg(2));
        return Reply.ok(null);
    }

    private JsonObject banner(Request request) {
        JsonObject banner = (JsonObject) store.table("workbench_banners").get(request.arg(2));
        return null != banner && request.arg(1).equals(banner.get("widget_id").getAsString()) ? banner : null;
    }

    /** The row of the table with this id when it belongs to the organisation. */
    private JsonObject own(String table, String org, String id) {
        JsonObject row = (JsonObject) store.table(table).get(String.valueOf(id));
        return null != row && org.equals(row.get("org_code").getAsString()) ? row : null;
    }

    private JsonObject withWidgets(JsonObject workbench) {
        JsonObject copy = workbench.deepCopy();
        JsonArray widgets = new JsonArray();
        for (JsonElement definition : copy.getAsJsonArray("definitions")) {
            Object card = store.table("workbench_widgets").get(definition.getAsJsonObject().get("widget_id").getAsString());
            if (null != card) {
                widgets.add(((JsonObject) card).deepCopy());
            }
        }
        copy.add("widgets", widgets);
        return copy;
    }

    /** Workbench and card ids are numbers. */
    private long nextId() {
        Object last = store.table("workbench_ids").get("last");
        long next = null == last ? 1 : (Long) last + 1;
        store.table("workbench_ids").put("last", next);
        return next;
    }
}
