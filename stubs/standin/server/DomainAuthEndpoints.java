// Stand-in for the app's own server: domain authorisation of web pages (a light app's access key
// and secret, checked through the device's key), from the Store.
package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.PublicKey;
import java.util.UUID;

import javax.crypto.Cipher;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * POST user-domain-auth?access_token {device_id, domain_id, access_key, timestamp, nonce,
 * signature}: a page of the domain asks to use the app's plug-ins with its access key. The
 * signature is the hex of the RSA encryption, under the server's public key of the user's device
 * (WalletEndpoints' device keys), of the HMAC-SHA1 (key: user id + device id + domain id) of the
 * SHA-1 of the sorted, joined access secret, nonce and timestamp. When it checks out the server
 * answers {timestamp, nonce, signature}: its own nonce and time, and the HMAC-SHA1 (same key) of
 * the sorted, joined device's HMAC, nonce and time, RSA-encrypted (the raw bytes, as hex) with the
 * server's private key (with the device's own public key when it exchanged keys). POST domain-auth
 * is the same before signing in; the server knows no device key then and refuses. Access keys and
 * their secrets are the domain's light app keys, kept in "domain_access_keys" (an admin console
 * sets them: {@link #addAccessKey}).
 */
public class DomainAuthEndpoints implements StandInServer.Endpoints {

    /** No such access key in the domain, or the signature does not check out. */
    public static final int AUTH_REFUSED = 10401;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", "user-domain-auth", this::userDomainAuth);
        server.route("POST", "domain-auth", request -> Reply.fail(WalletEndpoints.BAD_DEVICE_SIGNATURE, "the device has no key before signing in"));
    }

    /** Keeps a light app's access key and secret for the domain. */
    public static void addAccessKey(Store store, String domainId, String accessKey, String accessSecret) {
        JsonObject key = new JsonObject();
        key.addProperty("domain_id", domainId);
        key.addProperty("secret", accessSecret);
        synchronized (store) {
            store.table("domain_access_keys").put(accessKey, key);
        }
    }

    private Reply userDomainAuth(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        KeyPair keyPair = WalletEndpoints.<KeyPair>deviceKeys(store, "server").get(account.user_id);
        if (null == keyPair) {
            return Reply.fail(WalletEndpoints.BAD_DEVICE_SIGNATURE, "no device key: fetch the device secret first");
        }
        JsonObject body = request.json();
        String domainId = body.get("domain_id").getAsString();
        JsonObject accessKey;
        synchronized (store) {
            accessKey = (JsonObject) store.table("domain_access_keys").get(body.get("access_key").getAsString());
        }
        if (null == accessKey || !domainId.equals(accessKey.get("domain_id").getAsString())) {
            return Reply.fail(AUTH_REFUSED, "no such access key in the domain");
        }
        String hmacKey = account.user_id + body.get("device_id").getAsString() + domainId;
        String pageSignature = WalletEndpoints.sha1Hex(WalletEndpoints.sortedJoin(accessKey.get("secret").getAsString(),
                body.get("nonce").getAsString(), body.get("timestamp").getAsString()));
        String expected = WalletEndpoints.hmacSha1(hmacKey, pageSignature);
        String signed;
        try {
            signed = new String(WalletEndpoints.rsa(Cipher.DECRYPT_MODE, keyPair.getPrivate(),
                    WalletEndpoints.hex(body.get("signature").getAsString()), 128), StandardCharsets.UTF_8);
        } catch (IllegalStateException e) {
            signed = "";
        }
        if (!expected.equalsIgnoreCase(signed)) {
            return Reply.fail(AUTH_REFUSED, "signature does not check out");
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        long timestamp = System.currentTimeMillis();
        byte[] answer = WalletEndpoints.hex(WalletEndpoints.hmacSha1(hmacKey, WalletEndpoints.sortedJoin(signed, nonce, String.valueOf(timestamp))));
        PublicKey deviceKey = WalletEndpoints.<PublicKey>deviceKeys(store, "device").get(account.user_id);
        Key encryptKey = null != deviceKey ? deviceKey : keyPair.getPrivate();
        JsonObject result = new JsonObject();
        result.addProperty("timestamp", timestamp);
        result.addProperty("nonce", nonce);
        result.addProperty("signature", WalletEndpoints.hexOf(WalletEndpoints.rsa(Cipher.ENCRYPT_MODE, encryptKey, answer, 117)));
        result.addProperty("signature_algo", "HMAC-SHA1");
        return Reply.ok(result);
    }
}
