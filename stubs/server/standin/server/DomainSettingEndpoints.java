// Stand-in for the app's own server: the settings a domain's administrators keep, from the Store.
package standin.server;

import com.google.gson.JsonObject;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * GET domain-check-scopes/DOMAIN?access_token: what the domain allows its users (e.g.
 * user_friendship_allow), as kept in the "domain_check_scopes" table (domain to scopes); {} when
 * the domain's administrators set nothing. GET domain-settings/DOMAIN?access_token: the domain's
 * settings ({"settings": {...}, "envs": [...], ...}) as kept in the "domain_settings" table; {} (the
 * app's defaults) when none are set.
 */
public class DomainSettingEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "domain-check-scopes", this::checkScopes);
        server.route("GET", "domain-settings", request -> domainTable(request, "domain_settings"));
    }

    private Reply checkScopes(Request request) {
        return domainTable(request, "domain_check_scopes");
    }

    private Reply domainTable(Request request, String table) {
        Store.Account account = store.accountByToken(request.accessToken());
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        if (!account.domain_id.equals(request.arg(0))) {
            return Reply.fail(LoginEndpoints.FORBIDDEN, "not a user of domain " + request.arg(0));
        }
        synchronized (store) {
            Object kept = store.table(table).get(request.arg(0));
            return Reply.ok(null == kept ? new JsonObject() : kept);
        }
    }
}
