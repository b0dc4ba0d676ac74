// Stand-in for the app's own server: user tickets (one-time codes for the login user), from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * <ul>
 * <li>GET user-ticket/ORG?access_token: a new ticket of the caller in the organisation: {ticket}.</li>
 * <li>GET user-tickets/ORG/COUNT?access_token: COUNT new tickets: {tickets: [...]}.</li>
 * <li>GET user-jwt-token?access_token: a JWT (HS256 under the server's key) naming the caller:
 * {token}.</li>
 * </ul>
 * Tickets are kept in the "user_tickets" table (ticket to {user_id, org_code}); only a member of
 * the organisation gets them.
 */
public class TicketEndpoints implements StandInServer.Endpoints {

    /** The caller is not a member of the organisation. */
    public static final int NOT_IN_ORG = 201101;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "user-ticket", this::userTicket);
        server.route("GET", "user-tickets", this::userTickets);
        server.route("GET", "user-jwt-token", this::userJwtToken);
    }

    /**
     * The signing key is a random UUID made anew for each server instance, so a token issued
     * before a restart no longer verifies.
     */
    private final byte[] jwtKey = java.util.UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    private Reply userJwtToken(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", account.user_id);
        payload.addProperty("domain_id", account.domain_id);
        payload.addProperty("iat", System.currentTimeMillis() / 1000);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String unsigned = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            JsonObject result = new JsonObject();
            result.addProperty("token", unsigned + "." + encoder.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8))));
            return Reply.ok(result);
        } catch (java.security.GeneralSecurityException e) {
            return Reply.http(500, e.toString());
        }
    }

    private Reply userTicket(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        if (!isMember(account, request.arg(0))) {
            return Reply.fail(NOT_IN_ORG, "not a member of " + request.arg(0));
        }
        JsonObject result = new JsonObject();
        result.addProperty("ticket", issue(account, request.arg(0)));
        return Reply.ok(result);
    }

    private Reply userTickets(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        if (!isMember(account, request.arg(0))) {
            return Reply.fail(NOT_IN_ORG, "not a member of " + request.arg(0));
        }
        int count;
        try {
            count = Integer.parseInt(request.arg(1));
        } catch (NumberFormatException e) {
            return Reply.http(400, "count is not a number");
        }
        JsonArray tickets = new JsonArray();
        for (int i = 0; i < count; i++) {
            tickets.add(issue(account, request.arg(0)));
        }
        JsonObject result = new JsonObject();
        result.add("tickets", tickets);
        return Reply.ok(result);
    }

    private boolean isMember(Store.Account account, String orgCode) {
        for (Store.Organization organization : store.organizationsOf(account.user_id)) {
            if (organization.org_code.equals(orgCode)) {
                return true;
            }
        }
        return false;
    }

    private String issue(Store.Account account, String orgCode) {
        String ticket = java.util.UUID.randomUUID().toString();
        JsonObject owner = new JsonObject();
        owner.addProperty("user_id", account.user_id);
        owner.addProperty("org_code", orgCode);
        synchronized (store) {
            Map<String, Object> tickets = store.table("user_tickets");
            tickets.put(ticket, owner);
        }
        return ticket;
    }
}
