// Stand-in for the app's own server: the sign-in area (token, password check and change, user
// info, the user's organisations), answered from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Paths (UrlConstantManager): POST token (grant password, or face_id with face login on); POST auth?access_token; POST
 * v2/modify-user-password/USER?access_token; GET user-info/USER?access_token (no USER: the
 * token's own); GET
 * query-user-info/USER@DOMAIN/TYPE?access_token; GET user-organizations/USER?access_token; GET
 * secure-code?device_id (after three wrong passwords, at sign-in or auth, a sign-in needs the code of its picture).
 */
public class LoginEndpoints implements StandInServer.Endpoints {

    /** Wrong login name or password. */
    public static final int BAD_CREDENTIALS = 201004;

    /** Missing, unknown or expired access token. */
    public static final int BAD_TOKEN = 10013;

    /** Asked about another user than the token's. */
    public static final int FORBIDDEN = 10403;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", "token", this::token);
        server.route("POST", "auth", this::auth);
        server.route("POST", "v2/modify-user-password", this::modifyPassword);
        server.route("GET", "user-info", this::userInfo);
        server.route("GET", "query-user-info", this::queryUserInfo);
        server.route("GET", "user-organizations", this::userOrganizations);
        server.route("GET", "secure-code", this::secureCode);
    }

    /** Wrong passwords of a login name after which a sign-in needs the secure code of its picture. */
    public static final int FAILURES_BEFORE_SECURE_CODE = 3;

    /** A sign-in of that login name needs the secure code of its picture (GET secure-code). */
    public static final int NEED_SECURE_CODE = 201009;

    private final java.security.SecureRandom random = new java.security.SecureRandom();

    /** Counts a wrong password; the third one answers that sign-ins now need a secure code. */
    private Reply failedLogin(String loginName) {
        synchronized (store) {
            int failures = (Integer) store.table("login_failures").getOrDefault(String.valueOf(loginName), 0) + 1;
            store.table("login_failures").put(String.valueOf(loginName), failures);
            return failures == FAILURES_BEFORE_SECURE_CODE ? Reply.fail(NEED_SECURE_CODE, "secure code needed") : Reply.fail(BAD_CREDENTIALS, "login name or password is wrong");
        }
    }

    /**
     * True when the login name needs no secure code, or secureCode is the one the device's last
     * picture shows (used once).
     */
    private boolean secureCodeChecked(String loginName, String deviceId, String secureCode) {
        synchronized (store) {
            if ((Integer) store.table("login_failures").getOrDefault(String.valueOf(loginName), 0) < FAILURES_BEFORE_SECURE_CODE) {
                return true;
            }
            Object code = store.table("login_secure_codes").remove(String.valueOf(deviceId));
            return null != code && code.toString().equalsIgnoreCase(secureCode);
        }
    }

    /**
     * GET secure-code?device_id: a PNG of a new four-letter code for that device (kept in the table
     * "login_secure_codes", where tests read it), which its next sign-in must give.
     */
    private Reply secureCode(Request request) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        synchronized (store) {
            store.table("login_secure_codes").put(String.valueOf(request.query.get("device_id")), code.toString());
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.WHITE);
        graphics.fillRect(0, 0, 120, 40);
        graphics.setColor(java.awt.Color.DARK_GRAY);
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            graphics.drawString(String.valueOf(code.charAt(i)), 10 + 26 * i, 28 + random.nextInt(7) - 3);
        }
        graphics.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.bytes(200, png.toByteArray(), "image/png");
    }

    private Reply token(Request request) {
        JsonObject body = request.json();
        String loginName = string(body, "client_id");
        Store.Account account = null == loginName ? null : store.accountByLoginName(loginName);
        // face_id: the face the device took (no face engine here: any face, when face login is on)
        boolean faceLogin = "face_id".equals(string(body, "grant_type")) && null != account && account.cloud_auth_enabled
                && null != string(body, "client_secret") && !string(body, "client_secret").isEmpty();
        if (!faceLogin && !secureCodeChecked(loginName, string(body, "device_id"), string(body, "secure_code"))) {
            return Reply.fail(NEED_SECURE_CODE, "secure code needed");
        }
        if (!faceLogin && (!"password".equals(string(body, "grant_type")) || !store.checkPassword(account, string(body, "client_secret")))) {
            return failedLogin(loginName);
        }
        store.table("login_failures").remove(loginName);
        Store.Token token = store.issueToken(account);
        LoginDeviceEndpoints.record(store, account, body, token);
        return Reply.ok(token);
    }

    private Reply auth(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        if (!store.checkPassword(account, string(request.json(), "client_secret"))) {
            return failedLogin(account.username);
        }
        return Reply.ok(null);
    }

    private Reply modifyPassword(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        if (!account.user_id.equals(request.arg(0))) {
            return Reply.fail(FORBIDDEN, "not your account");
        }
        JsonObject body = request.json();
        if (!store.checkPassword(account, string(body, "password"))) {
            return Reply.fail(BAD_CREDENTIALS, "password is wrong");
        }
        store.setPassword(account, string(body, "new_password"));
        account.initial_password = false;
        return Reply.ok(null);
    }

    private Reply userInfo(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        // no id: the token's own account (the app asks before it knows its user id)
        String userId = request.arg(0);
        Store.Account target = null == userId || userId.isEmpty() ? account : store.accountById(userId);
        return null == target ? Reply.http(404, "no user " + userId) : Reply.ok(profile(target));
    }

    /** arg 0 is "userId@domainId" (or a login name); arg 1 the id type, not needed here. */
    private Reply queryUserInfo(Request request) {
        StandInServer.caller(store, request);
        String id = String.valueOf(request.arg(0));
        int at = id.indexOf('@');
        String userId = at >= 0 ? id.substring(0, at) : id;
        Store.Account target = store.accountById(userId);
        if (null == target) {
            target = store.accountByLoginName(userId);
        }
        return null == target ? Reply.http(404, "no user " + id) : Reply.ok(profile(target));
    }

    /** The account as a user profile, with the badge and portrait worn and the work status as a JSON text (PeopleEndpoints). */
    private JsonElement profile(Store.Account account) {
        JsonObject profile = StandInServer.GSON.toJsonTree(account).getAsJsonObject();
        JsonObject badge = PeopleEndpoints.wornBadge(store, account.user_id);
        if (null != badge) {
            profile.add("badge", badge);
        }
        synchronized (store) {
            Object status = store.table("work_statuses").get(account.user_id);
            if (null != status) {
                profile.addProperty("work_status", status.toString());
            }
        }
        return profile;
    }

    private Reply userOrganizations(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        if (!account.user_id.equals(request.arg(0))) {
            return Reply.fail(FORBIDDEN, "not your organisations");
        }
        JsonArray result = new JsonArray();
        for (Store.Organization organization : store.organizationsOf(account.user_id)) {
            JsonObject json = StandInServer.GSON.toJsonTree(organization).getAsJsonObject();
            json.addProperty("id", organization.org_code); // the top node of its tree
            result.add(json);
        }
        return Reply.ok(result);
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
