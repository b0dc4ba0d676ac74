// Stand-in for the app's own server: federations (channels to other domains) and a federation's user API, from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * The domain's side:
 * <ul>
 * <li>GET query-federations/DOMAIN?access_token: the federations of the caller's domain (table
 * "federations", rows seeded by {@link #addFederation}).</li>
 * <li>POST generate-federation-signature/DOMAIN?access_token {serial_no, nonce, timestamp}: a
 * signature (JWT, HS256 under the server's key) naming the caller in that federation.</li>
 * </ul>
 * The federation's side (its endpoint is this server), every call with "Authorization: Bearer
 * SIGNATURE":
 * <ul>
 * <li>GET handle-federation-user/DOMAIN/USER: the caller's federation user, or {@link #NOT_JOINED};
 * POST with {profile, companies}: joins (or updates) it.</li>
 * <li>GET handle-star-federation-user/FEDERATION_USER: the users the caller starred; POST
 * {user_id}: stars that user (query ops=remove: unstars).</li>
 * </ul>
 * Federation users are kept in "federation_users" (serial|domain|user to the user), stars in
 * "federation_stars" (federation user id to the starred ids).
 */
public class FederationEndpoints implements StandInServer.Endpoints {

    /** The federation is not one of the caller's domain. */
    public static final int NO_FEDERATION = 206101;

    /** Missing, forged or foreign signature. */
    public static final int BAD_SIGNATURE = 10001;

    /** The caller has no user in the federation yet. */
    public static final int NOT_JOINED = 206103;

    /** Signs the signatures of every server in this process (the federation discussions area checks them too). */
    private static final byte[] KEY = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "query-federations", this::federations);
        server.route("POST", "generate-federation-signature", this::signature);
        server.route("GET", "handle-federation-user", this::federationUser);
        server.route("POST", "handle-federation-user", this::joinFederation);
        server.route("GET", "handle-star-federation-user", this::starred);
        server.route("POST", "handle-star-federation-user", this::star);
        server.route("GET", "query-federation-user", this::queryUser);
        server.route("GET", "search-federation-user", this::searchUsers);
        server.route("POST", "modify-federation-user-profile", request -> modifyUser(request, "profile"));
        server.route("POST", "modify-federation-user-company", request -> modifyUser(request, "companies"));
    }

    /** GET query-federation-user/FEDERATION_USER (signed): a user of the caller's federation. */
    private Reply queryUser(Request request) {
        JsonObject claims = claims(request);
        if (null == claims) {
            return Reply.fail(BAD_SIGNATURE, "signature is invalid");
        }
        synchronized (store) {
            for (Object row : store.table("federation_users").values()) {
                JsonObject user = (JsonObject) row;
                if (user.get("user_id").getAsString().equals(request.arg(0))
                        && user.get("federal_id").getAsString().equals(claims.get("serial_no").getAsString())) {
                    return Reply.ok(user.deepCopy());
                }
            }
        }
        return Reply.fail(NOT_JOINED, "no federation user " + request.arg(0));
    }

    /**
     * GET search-federation-user/CONTENT (signed): the users of the caller's federation whose name,
     * pinyin or initial holds CONTENT (case ignored), as flat users.
     */
    private Reply searchUsers(Request request) {
        JsonObject claims = claims(request);
        if (null == claims) {
            return Reply.fail(BAD_SIGNATURE, "signature is invalid");
        }
        String content = String.valueOf(request.arg(0)).toLowerCase();
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (Object row : store.table("federation_users").values()) {
                JsonObject user = (JsonObject) row;
                JsonObject flat = flat(user);
                if (!user.get("federal_id").getAsString().equals(claims.get("serial_no").getAsString())) {
                    continue;
                }
                for (String key : new String[]{"name", "pinyin", "initial"}) {
                    if (flat.has(key) && !flat.get(key).isJsonNull() && flat.get(key).getAsString().toLowerCase().contains(content)) {
                        result.add(flat);
                        break;
                    }
                }
            }
        }
        return Reply.ok(result);
    }

    /**
     * POST modify-federation-user-profile/FEDERATION_USER (body: the profile) and
     * modify-federation-user-company/FEDERATION_USER ({companies}), signed: the caller changes its
     * own federation user.
     */
    private Reply modifyUser(Request request, String key) {
        JsonObject claims = claims(request);
        if (null == claims) {
            return Reply.fail(BAD_SIGNATURE, "signature is invalid");
        }
        JsonObject body = request.json();
        synchronized (store) {
            JsonObject user = self(claims, request.arg(0));
            if (null == user) {
                return Reply.fail(NOT_JOINED, "not joined");
            }
            user.add(key, "profile".equals(key) ? body : body.get(key));
        }
        return Reply.ok(null);
    }

    /**
     * Joins the organisation orgCode of domainId to a federation served at endpoint; the row is the
     * app's FederationData.
     */
    public static JsonObject addFederation(Store store, String domainId, String orgCode, String serialNo, String name, String endpoint) {
        JsonObject federation = new JsonObject();
        federation.addProperty("serial_no", serialNo);
        federation.addProperty("code", orgCode);
        federation.addProperty("name", name);
        federation.addProperty("domain_id", domainId);
        federation.addProperty("region", "local");
        federation.addProperty("endpoint", endpoint);
        synchronized (store) {
            store.table("federations").put(serialNo, federation);
        }
        return federation;
    }

    private Reply federations(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (Object row : store.table("federations").values()) {
                JsonObject federation = (JsonObject) row;
                if (federation.get("domain_id").getAsString().equals(account.domain_id)) {
                    result.add(federation.deepCopy());
                }
            }
        }
        return Reply.ok(result);
    }

    private Reply signature(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonObject body = request.json();
        String serialNo = body.has("serial_no") ? body.get("serial_no").getAsString() : null;
        JsonObject federation;
        synchronized (store) {
            federation = (JsonObject) store.table("federations").get(serialNo);
        }
        if (null == federation || !federation.get("domain_id").getAsString().equals(account.domain_id)) {
            return Reply.fail(NO_FEDERATION, "no federation " + serialNo);
        }
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", account.user_id);
        claims.addProperty("domain_id", account.domain_id);
        claims.addProperty("serial_no", serialNo);
        claims.add("nonce", body.get("nonce"));
        claims.add("timestamp", body.get("timestamp"));
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String unsigned = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject result = new JsonObject();
        result.addProperty("signature", unsigned + "." + encoder.encodeToString(sign(unsigned)));
        return Reply.ok(result);
    }

    /** The claims of the request's signature, or null when it is missing or not this server's. */
    static JsonObject claims(Request request) {
        String authorization = request.headers.get("authorization");
        if (null == authorization || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String[] parts = authorization.substring("Bearer ".length()).trim().split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] expected = sign(parts[0] + "." + parts[1]);
            if (!MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]))) {
                return null;
            }
            JsonElement payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return payload.getAsJsonObject();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String userKey(JsonObject claims) {
        return claims.get("serial_no").getAsString() + "|" + claims.get("domain_id").getAsString() + "|" + claims.get("sub").getAsString();
    }

    private Reply federationUser(Request request) {
        JsonObject claims = claims(request);
        if (null == claims) {
            return Reply.fail(BAD_SIGNATURE, "signature is invalid");
        }
        JsonObject user;
        synchronized (store) {
            user = (JsonObject) store.table("federation_users").get(userKey(claims));
        }
        return null == user ? Reply.fail(NOT_JOINED, "not joined") : Reply.ok(user.deepCopy());
    }

    private Reply joinFederation(Request request) {
        JsonObject claims = claims(request);
        if (null == claims) {
            return Reply.fail(BAD_SIGNATURE, "signature is invalid");
        }
        JsonObject body = request.json();
        synchronized (store) {
            Map<String, Object> users = store.table("federation_users");
            JsonObject user = (JsonObject) users.get(userKey(claims));
            if (null == user) {
                user = new JsonObject();
                user.addProperty("federal_id", claims.get("serial_no").getAsString());
                user.addProperty("user_id", store.newId("fu"));
                user.addProperty("source_domain", claims.get("domain_id").getAsString());
                user.addProperty("source_id", claims.get("sub").getAsString());
                users.put(userKey(claims), user);
            }
            if (body.has("profile")) {
                user.add("profile", body.get("profile"));
            }
            if (body.has("companies")) {
                user.add("companies", body.get("companies"));
            }
            return Reply.ok(user.deepCopy());
        }
    }

    /** The federation user the signature's caller is, when it is federationUserId. */
    private JsonObject self(JsonObject claims, String federationUserId) {
        JsonObject user = (JsonObject) store.table("federation_users").get(userKey(claims));
        return null != user && user.get("user_id").getAsString().equals(federationUserId) ? user : null;
    }

    private Reply starred(Request request) {
        JsonObject claims = claims(request);
        if (null == claims) {
            return Reply.fail(BAD_SIGNATURE, "signature is invalid");
        }
        JsonArray result = new JsonArray();
        synchronized (store) {
            if (null == self(claims, request.arg(0))) {
                return Reply.fail(NOT_JOINED, "not joined");
            }
            JsonArray stars = (JsonArray) store.table("federation_stars").get(request.arg(0));
            if (null != stars) {
                for (Object row : store.table("federation_users").values()) {
                    JsonObject user = (JsonObject) row;
                    if (stars.contains(user.get("user_id"))) {
                        result.add(flat(user));
                    }
                }
            }
        }
        return Reply.ok(result);
    }

    private Reply star(Request request) {
        JsonObject claims = claims(request);
        if (null == claims) {
            return Reply.fail(BAD_SIGNATURE, "signature is invalid");
        }
        JsonObject body = request.json();
        boolean unstar = "remove".equals(request.query.get("ops"));
        synchronized (store) {
            if (null == self(claims, request.arg(0))) {
                return Reply.fail(NOT_JOINED, "not joined");
            }
            JsonArray stars = (JsonArray) store.table("federation_stars").computeIfAbsent(request.arg(0), k -> new JsonArray());
            JsonElement id = body.get("user_id");
            if (null == id) {
                return Reply.http(400, "user_id is missing");
            }
            if (unstar) {
                stars.remove(id);
            } else if (!stars.contains(id)) {
                stars.add(id);
            }
        }
        return Reply.ok(null);
    }

    /** A federation user as the app's FederationFlatUserData: the profile's fields at the top. */
    static JsonObject flat(JsonObject user) {
        JsonObject flat = new JsonObject();
        for (String key : new String[]{"federal_id", "user_id", "source_domain", "source_id", "companies"}) {
            if (user.has(key)) {
                flat.add(key, user.get(key));
            }
        }
        if (user.has("profile") && user.get("profile").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : user.getAsJsonObject("profile").entrySet()) {
                flat.add(entry.getKey(), entry.getValue());
            }
        }
        return flat;
    }
}
