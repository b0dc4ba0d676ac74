// Stand-in for the app's own server: the widgets (web entry modules) released to a domain, from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Reply;

/**
 * GET widgets-list/DOMAIN/OWNER_DOMAIN/LIMIT (UrlConstantManager.widgetsList): the widgets of the
 * domain that OWNER_DOMAIN owns, each with its releases, as WidgetsData {"records": [...]}; LIMIT -1
 * for all. The widgets are the domain admin's (tests and the start command call
 * {@link #releaseWidget}).
 */
public class WidgetEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "widgets-list", request -> {
            String domain = request.arg(0);
            String owner = request.arg(1);
            int limit = Integer.parseInt(request.arg(2));
            JsonArray records = new JsonArray();
            synchronized (store) {
                for (Object row : store.table("widgets").values()) {
                    JsonObject widget = (JsonObject) row;
                    if (domain.equals(widget.get("domain").getAsString()) && owner.equals(widget.get("owner_domain").getAsString())
                            && (limit < 0 || records.size() < limit)) {
                        records.add(widget);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("records", records);
            return Reply.ok(result);
        });
    }

    /**
     * Adds a release (WidgetReleaseData JSON: release_id, widget_version, widget_platforms,
     * widget_entry, widget_pkg a media id or none) to the domain's widget PROPERTY, made on first
     * release.
     */
    public static void releaseWidget(Store store, String domain, String property, JsonObject release) {
        long now = System.currentTimeMillis();
        synchronized (store) {
            JsonObject widget = (JsonObject) store.table("widgets").computeIfAbsent(domain + "/" + property, key -> {
                JsonObject made = new JsonObject();
                made.addProperty("widget_id", store.newId("widget"));
                made.addProperty("domain", domain);
                made.addProperty("owner_domain", domain);
                made.addProperty("property", property);
                made.addProperty("name", property);
                made.addProperty("create_time", now);
                made.add("releases", new JsonArray());
                return made;
            });
            release.addProperty("widget_id", widget.get("widget_id").getAsString());
            release.addProperty("create_time", now);
            release.addProperty("modify_time", now);
            widget.getAsJsonArray("releases").add(release);
            widget.addProperty("modify_time", now);
        }
    }
}
