// Stand-in for the app's own server: the settings a domain's administrators keep, from the Store.
package standin.server;

import com.google.gson.JsonObject;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * GET domain-check-scopes/DOMAIN?access_token: what the domain allows its users (e.g.
 * user_friendship_allow), as kept in the "domain_check_scopes" table (domain to scopes); {} when
 * the domain's administrators set nothing. GET domain-settings/DOMAIN[?access_token]: the domain's
 * settings ({"settings": {...}, "envs": [...], ...}) as kept in the "domain_settings" table; {} (the
 * app's defaults) when none are set. GET protocol-privacy, protocol-service: the domain's policy
 * pages ({@link #putProtocol}).
 */
public class DomainSettingEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "domain-check-scopes", this::checkScopes);
        server.route("GET", "domain-settings", this::domainSettings);
        server.route("GET", "protocol-privacy", request -> protocolPage("privacy", "Privacy policy"));
        server.route("GET", "protocol-service", request -> protocolPage("service", "Terms of service"));
        server.route("GET", "boss-verify-domain", this::verifyDomain);
    }

    /** GET boss-verify-domain/DOMAIN: the licence check of lite builds; this stand-in licenses no domain, so it always refuses. */
    private Reply verifyDomain(Request request) {
        JsonObject result = new JsonObject();
        result.addProperty("validity", false);
        result.addProperty("domain_id", request.arg(0));
        return Reply.ok(result);
    }

    /**
     * Publishes the text of one of the domain's policies, KIND "privacy" or "service" (its
     * administrators'; tests and the start command call this). Paragraphs are split at blank lines.
     */
    public static void putProtocol(Store store, String domainId, String kind, String text) {
        synchronized (store) {
            store.table("domain_protocols").put(domainId + "/" + kind, text);
        }
    }

    /**
     * GET protocol-privacy, protocol-service (no token: shown before sign-in): a web page of the
     * policy the domain published (the stand-in serves one domain), or one saying there is none.
     */
    private Reply protocolPage(String kind, String title) {
        Object text;
        synchronized (store) {
            text = store.table("domain_protocols").get(Store.DEFAULT_DOMAIN + "/" + kind);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h1>" + title + "</h1>");
        if (null == text) {
            html.append("<p>The domain has not published its ").append(title.toLowerCase()).append(" yet.</p>");
        } else {
            for (String paragraph : text.toString().split("\\n\\s*\\n")) {
                html.append("<p>").append(paragraph.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>");
            }
        }
        return Reply.bytes(200, html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    /**
     * The login screen reads the domain's settings (registration, SMS login open) before anyone
     * signs in: without a signed-in caller they are served as kept.
     */
    private Reply domainSettings(Request request) {
        if (null == store.accountByToken(request.accessToken())) {
            synchronized (store) {
                Object kept = store.table("domain_settings").get(request.arg(0));
                return Reply.ok(null == kept ? new JsonObject() : kept);
            }
        }
        return domainTable(request, "domain_settings");
    }

    private Reply checkScopes(Request request) {
        return domainTable(request, "domain_check_scopes");
    }

    private Reply domainTable(Request request, String table) {
        Store.Account account = StandInServer.caller(store, request);
        if (!account.domain_id.equals(request.arg(0))) {
            return Reply.fail(LoginEndpoints.FORBIDDEN, "not a user of domain " + request.arg(0));
        }
        synchronized (store) {
            Object kept = store.table(table).get(request.arg(0));
            return Reply.ok(null == kept ? new JsonObject() : kept);
        }
    }
}
