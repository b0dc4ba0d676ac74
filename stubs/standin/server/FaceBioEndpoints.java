// Stand-in for the app's own server: face login settings of the accounts, from the Store. No face
// engine: a face negative is kept as given, and a later face is not compared with it.
package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * GET face-bio-auth-open/LOGIN_NAME (no token): {enabled, biological_auth_enabled, provider,
 * ticket_id}; POST sign-face-agreement?access_token {ticket_id} (the ticket's user, else the
 * token's): the user agrees to the use of their face: {biz_token}; POST set-face-bio-film?access_token {provider, face_id, password}: keeps the
 * negative (the first one needs the password, AES-encrypted with the login name's MD5 as the
 * app's EncryptHelper does) and turns face login on: {face_id, avatar}; POST
 * enable-face-id-auth / disable-face-id-auth?access_token {face_id}: on needs a negative and a
 * face; GET face-biz-token?access_token: {biz_token}. Negatives live in "face_films" (user id to
 * the Base64 photo); the account's cloud_auth_enabled/cloud_auth_avatar show in user-info.
 */
public class FaceBioEndpoints implements StandInServer.Endpoints {

    public static final String PROVIDER = "stand-in";

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "face-bio-auth-open", this::authOpen);
        server.route("POST", "set-face-bio-film", this::setFilm);
        server.route("POST", "enable-face-id-auth", request -> toggle(request, true));
        server.route("POST", "disable-face-id-auth", request -> toggle(request, false));
        server.route("GET", "face-biz-token", this::bizToken);
        server.route("POST", "sign-face-agreement", this::signAgreement);
    }

    private Reply authOpen(Request request) {
        Store.Account account = store.accountByLoginName(String.valueOf(request.arg(0)));
        if (null == account) {
            return Reply.http(404, "no user " + request.arg(0));
        }
        JsonObject result = new JsonObject();
        synchronized (store) {
            result.addProperty("enabled", account.cloud_auth_enabled);
            result.addProperty("biological_auth_enabled", account.biological_auth_enable);
        }
        String ticket = UUID.randomUUID().toString();
        store.table("face_tickets").put(ticket, account.user_id);
        result.addProperty("provider", PROVIDER);
        result.addProperty("ticket_id", ticket);
        return Reply.ok(result);
    }

    private Reply setFilm(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonObject body = request.json();
        String face = string(body, "face_id");
        if (null == face || face.isEmpty()) {
            return Reply.http(400, "no face");
        }
        synchronized (store) {
            if (null == account.cloud_auth_avatar && !store.checkPassword(account, decrypt(account.username, string(body, "password")))) {
                return Reply.fail(LoginEndpoints.BAD_CREDENTIALS, "password is wrong");
            }
            account.cloud_auth_avatar = store.newId("face");
            account.cloud_auth_enabled = true;
            store.table("face_films").put(account.user_id, face);
        }
        JsonObject result = new JsonObject();
        result.addProperty("face_id", account.cloud_auth_avatar);
        result.addProperty("avatar", account.cloud_auth_avatar);
        return Reply.ok(result);
    }

    private Reply toggle(Request request, boolean enable) {
        Store.Account account = StandInServer.caller(store, request);
        synchronized (store) {
            if (enable && (null == account.cloud_auth_avatar || null == string(request.json(), "face_id"))) {
                return Reply.http(400, "no face negative or no face to check");
            }
            account.cloud_auth_enabled = enable;
        }
        return Reply.ok(null);
    }

    private Reply bizToken(Request request) {
        StandInServer.caller(store, request);
        JsonObject result = new JsonObject();
        result.addProperty("biz_token", UUID.randomUUID().toString());
        return Reply.ok(result);
    }

    private Reply signAgreement(Request request) {
        String ticket = string(request.json(), "ticket_id");
        Store.Account account;
        if (null == ticket) {
            account = store.accountByToken(request.accessToken());
        } else {
            Object userId = store.table("face_tickets").remove(ticket);
            account = null == userId ? null : store.accountById(String.valueOf(userId));
        }
        if (null == account) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token or ticket is invalid");
        }
        synchronized (store) {
            account.biological_auth_enable = true;
        }
        JsonObject result = new JsonObject();
        result.addProperty("biz_token", UUID.randomUUID().toString());
        return Reply.ok(result);
    }

    /** The password as EncryptHelper sent it, or null when it does not decrypt. */
    static String decrypt(String loginName, String encrypted) {
        if (null == encrypted || null == loginName) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(loginName.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            byte[] key = hex.substring(0, 16).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
