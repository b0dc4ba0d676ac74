// Stand-in for the app's own server: the wallet area (device key exchange, the wallet account and
// its signed, encrypted calls), from the Store. No payment provider stands behind it.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * <ul>
 * <li>GET user-device-auth-secret/USER/ALGORITHM?access_token (header x-wp-device-public-key: the
 * device's own RSA public key, when it exchanges keys): the server's RSA key pair for the user's
 * device; answers {public_key, expire_time, pk}. pk: the device sent its key, so what the server
 * encrypts for it uses that key; else the server encrypts with its private key.</li>
 * <li>Device-signed calls carry X-WP-DEVICE-ID, X-WP-NONCE, X-WP-TIMESTAMP and X-WP-SIGNATURE: the
 * hex of the lower-case HMAC-SHA1 of the sorted, joined id, nonce and timestamp, RSA-encrypted with
 * the server's public key. A bad one is refused with status 100101.</li>
 * <li>GET user-accounts-info?access_token (device-signed): the user's wallet account, its fund
 * accounts, and "key": {aes_key, sign_key} RSA-encrypted for the device (base64). No account yet:
 * status 404. POST user-accounts-info (device-signed) {password}: makes the account.</li>
 * <li>POST post-account-pre-bind, post-account-do-bind, post-account-un-bind?access_token: wallet
 * calls. The body is {encrypt}: the request JSON, AES-CBC under aes_key (IV its first 16 bytes,
 * PKCS#7 to 32-byte blocks), base64; X-WP-SIGNATURE is the HMAC-SHA1 under sign_key of the sorted,
 * joined nonce, timestamp and SHA-1 of the plain JSON. The reply's result is encrypted the same way
 * and signed over nonce, timestamp, status and the plain result (or the message when it failed).
 * Pre-bind checks the user's sign-in password ("rsa." + the RSA-encrypted time and password) and
 * answers {code, pin_id}; do-bind with that pin and nonce adds the fund account of the provider;
 * un-bind removes it. Red packets (given unpaid: no payment provider) are RedPacketEndpoints'.</li>
 * </ul>
 */
public class WalletEndpoints implements StandInServer.Endpoints {

    /** The device signature did not check out: the app fetches the device key again and retries. */
    public static final int BAD_DEVICE_SIGNATURE = 100101;

    public static final int NO_WALLET_ACCOUNT = 404;

    public static final int BAD_WALLET_SIGNATURE = 100102;

    public static final int WRONG_PASSWORD = 201004;

    public static final int UNPAID = 402;

    /** The HMAC key of the device signature, as the app signs with it. */
    static final String DEVICE_SIGNATURE_KEY = "YOUR_DEVICE_SIGNATURE_HMAC_KEY";

    Store store;

    private final SecureRandom random = new SecureRandom();

    private Map<String, KeyPair> serverKeys;

    private Map<String, PublicKey> deviceKeys;

    /**
     * The device keys by user, kept in the Store so that other areas (domain auth) check what the
     * device signs: "server" (the server's key pair for the user's device), "device" (the device's
     * own public key, when it exchanged keys).
     */
    @SuppressWarnings("unchecked")
    static <V> Map<String, V> deviceKeys(Store store, String kind) {
        synchronized (store) {
            return (Map<String, V>) store.table("device_keys").computeIfAbsent(kind, k -> new ConcurrentHashMap<String, V>());
        }
    }

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        serverKeys = deviceKeys(store, "server");
        deviceKeys = deviceKeys(store, "device");
        server.route("GET", "user-device-auth-secret", this::deviceSecret);
        server.route("GET", "user-accounts-info", this::accountsInfo);
        server.route("POST", "user-accounts-info", this::initAccount);
        server.route("POST", "post-account-pre-bind", request -> walletCall(request, this::preBind));
        server.route("POST", "post-account-do-bind", request -> walletCall(request, this::doBind));
        server.route("POST", "post-account-un-bind", request -> walletCall(request, this::unBind));
    }

    // ---- device keys ----

    private Reply deviceSecret(Request request) {
        Store.Account account = StandInServer.pathUser(store, request);
        KeyPair keyPair = serverKeys.computeIfAbsent(account.user_id, k -> newKeyPair());
        String devicePublicKey = request.headers.get("x-wp-device-public-key");
        boolean exchanged = null != devicePublicKey && !devicePublicKey.isEmpty();
        if (exchanged) {
            try {
                deviceKeys.put(account.user_id, KeyFactory.getInstance("RSA")
                        .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(devicePublicKey.trim()))));
            } catch (Exception e) {
                return Reply.fail(400, "bad device public key");
            }
        } else {
            deviceKeys.remove(account.user_id);
        }
        JsonObject result = new JsonObject();
        result.addProperty("public_key", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
        result.addProperty("expire_time", System.currentTimeMillis() + 24 * 3600_000L);
        result.addProperty("pk", exchanged);
        return Reply.ok(result);
    }

    private KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024, random);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signed-in caller when the device signature checks out, else null. */
    private Store.Account deviceSigned(Request request) {
        Store.Account account = store.accountByToken(request.accessToken());
        KeyPair keyPair = null == account ? null : serverKeys.get(account.user_id);
        String signature = request.headers.get("x-wp-signature");
        if (null == keyPair || null == signature) {
            return null;
        }
        try {
            String decrypted = new String(rsa(Cipher.DECRYPT_MODE, keyPair.getPrivate(), hex(signature), 128), StandardCharsets.UTF_8);
            String expected = hmacSha1(DEVICE_SIGNATURE_KEY, sortedJoin(request.headers.get("x-wp-device-id"),
                    request.headers.get("x-wp-nonce"), request.headers.get("x-wp-timestamp")));
            return expected.equals(decrypted) ? account : null;
        } catch (Exception e) {
            return null;
        }
    }

    // ---- the wallet account ----

    @SuppressWarnings("unchecked")
    private Map<String, Object> wallets() {
        return store.table("wallets");
    }

    private Reply accountsInfo(Request request) {
        Store.Account account = deviceSigned(request);
        if (null == account) {
            return Reply.fail(BAD_DEVICE_SIGNATURE, "device signature is invalid");
        }
        JsonObject wallet = (JsonObject) wallets().get(account.user_id);
        if (null == wallet) {
            return Reply.fail(NO_WALLET_ACCOUNT, "no wallet account");
        }
        JsonObject keys = new JsonObject();
        keys.addProperty("aes_key", wallet.get("aes_key").getAsString());
        keys.addProperty("sign_key", wallet.get("sign_key").getAsString());
        PublicKey deviceKey = deviceKeys.get(account.user_id);
        Key encryptKey = null != deviceKey ? deviceKey : serverKeys.get(account.user_id).getPrivate();
        JsonObject result = wallet.deepCopy();
        result.remove("aes_key");
        result.remove("sign_key");
        result.remove("password");
        result.addProperty("key", Base64.getEncoder().encodeToString(
                rsa(Cipher.ENCRYPT_MODE, encryptKey, keys.toString().getBytes(StandardCharsets.UTF_8), 117)));
        return Reply.ok(result);
    }

    private Reply initAccount(Request request) {
        Store.Account account = deviceSigned(request);
        if (null == account) {
            return Reply.fail(BAD_DEVICE_SIGNATURE, "device signature is invalid");
        }
        synchronized (store) {
            if (!wallets().containsKey(account.user_id)) {
                JsonObject wallet = new JsonObject();
                JsonObject id = new JsonObject();
                id.addProperty("id", store.newId("wallet"));
                id.addProperty("domain_id", account.domain_id);
                wallet.add("account_id", id);
                wallet.addProperty("create_time", System.currentTimeMillis());
                wallet.addProperty("disabled", false);
                wallet.addProperty("type", "personal");
                wallet.add("fund_accounts", new JsonArray());
                // base64 of 32 bytes less its one "=": the app adds it back
                wallet.addProperty("aes_key", Base64.getEncoder().encodeToString(randomBytes(32)).replace("=", ""));
                wallet.addProperty("sign_key", UUID.randomUUID().toString().replace("-", ""));
                wallets().put(account.user_id, wallet);
            }
        }
        return Reply.ok(null);
    }

    // ---- signed, encrypted wallet calls ----

    interface WalletCall {
        /** Answers the plain result JSON, or a failure as {status, message}. */
        Object handle(Store.Account account, JsonObject wallet, JsonObject body);
    }

    Reply walletCall(Request request, WalletCall call) {
        Store.Account account = store.accountByToken(request.accessToken());
        JsonObject wallet = null == account ? null : (JsonObject) wallets().get(account.user_id);
        if (null == wallet) {
            return Reply.fail(NO_WALLET_ACCOUNT, "no wallet account");
        }
        String aesKey = wallet.get("aes_key").getAsString();
        String signKey = wallet.get("sign_key").getAsString();
        String plain;
        try {
            plain = aes(Cipher.DECRYPT_MODE, aesKey, request.json().get("encrypt").getAsString());
        } catch (Exception e) {
            return signed(aesKey, signKey, 400, "body does not decrypt", null);
        }
        String expected = hmacSha1(signKey, sortedJoin(request.headers.get("x-wp-nonce"), request.headers.get("x-wp-timestamp"), sha1Hex(plain)));
        if (!expected.equals(request.headers.get("x-wp-signature"))) {
            return signed(aesKey, signKey, BAD_WALLET_SIGNATURE, "signature is invalid", null);
        }
        Object answer;
        synchronized (store) {
            answer = call.handle(account, wallet, JsonParser.parseString(plain).getAsJsonObject());
        }
        if (answer instanceof Object[]) {
            Object[] failure = (Object[]) answer;
            return signed(aesKey, signKey, (Integer) failure[0], (String) failure[1], null);
        }
        return signed(aesKey, signKey, 0, "ok", answer.toString());
    }

    Reply signed(String aesKey, String signKey, int status, String message, String plainResult) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String timestamp = String.valueOf(System.currentTimeMillis());
        if (null != plainResult) {
            body.addProperty("result", aes(Cipher.ENCRYPT_MODE, aesKey, plainResult));
        }
        Reply reply = new Reply(200, body.toString());
        reply.headers.put("X-WP-NONCE", nonce);
        reply.headers.put("X-WP-TIMESTAMP", timestamp);
        reply.headers.put("X-WP-SIGNATURE", hmacSha1(signKey, sortedJoin(nonce, timestamp, String.valueOf(status), null != plainResult ? plainResult : message)));
        return reply;
    }

    private Object preBind(Store.Account account, JsonObject wallet, JsonObject body) {
        String password = body.has("password") ? decryptSecret(account, body.get("password").getAsString()) : null;
        if (null == password || !store.checkPassword(account, password)) {
            return new Object[]{WRONG_PASSWORD, "password is wrong"};
        }
        JsonObject pin = new JsonObject();
        pin.addProperty("pin_id", store.newId("pin"));
        pin.addProperty("code", String.format("%06d", random.nextInt(1_000_000)));
        pin.addProperty("nonce", body.has("nonce") ? body.get("nonce").getAsString() : "");
        pin.addProperty("provider", body.has("provider") ? body.get("provider").getAsString() : "workplus");
        wallet.add("pending_pin", pin);
        JsonObject result = new JsonObject();
        result.add("pin_id", pin.get("pin_id"));
        result.add("code", pin.get("code"));
        return result;
    }

    private Object doBind(Store.Account account, JsonObject wallet, JsonObject body) {
        JsonObject pin = wallet.has("pending_pin") ? wallet.getAsJsonObject("pending_pin") : null;
        if (null == pin || !body.has("pin_id") || !pin.get("pin_id").getAsString().equals(body.get("pin_id").getAsString())
                || !pin.get("nonce").getAsString().equals(body.has("nonce") ? body.get("nonce").getAsString() : "")
                || (body.has("params") && body.getAsJsonObject("params").has("code")
                    && !pin.get("code").getAsString().equals(body.getAsJsonObject("params").get("code").getAsString()))) {
            return new Object[]{400, "no such pre-bind"};
        }
        wallet.remove("pending_pin");
        String provider = pin.get("provider").getAsString();
        JsonArray fundAccounts = wallet.getAsJsonArray("fund_accounts");
        for (int i = fundAccounts.size() - 1; i >= 0; i--) {
            if (provider.equals(fundAccounts.get(i).getAsJsonObject().get("provider").getAsString())) {
                fundAccounts.remove(i);
            }
        }
        JsonObject fundAccount = new JsonObject();
        JsonObject id = new JsonObject();
        id.addProperty("id", store.newId("fund"));
        id.addProperty("domain_id", account.domain_id);
        fundAccount.add("fund_account_id", id);
        fundAccount.addProperty("provider", provider);
        fundAccount.addProperty("name", account.name);
        fundAccount.addProperty("disabled", false);
        fundAccount.addProperty("create_time", System.currentTimeMillis());
        fundAccounts.add(fundAccount);
        return fundAccount;
    }

    private Object unBind(Store.Account account, JsonObject wallet, JsonObject body) {
        String password = body.has("password") ? decryptSecret(account, body.get("password").getAsString()) : null;
        if (null == password || !store.checkPassword(account, password)) {
            return new Object[]{WRONG_PASSWORD, "password is wrong"};
        }
        String provider = body.has("provider") ? body.get("provider").getAsString() : "workplus";
        JsonArray fundAccounts = wallet.getAsJsonArray("fund_accounts");
        for (int i = fundAccounts.size() - 1; i >= 0; i--) {
            if (provider.equals(fundAccounts.get(i).getAsJsonObject().get("provider").getAsString())) {
                fundAccounts.remove(i);
            }
        }
        return new JsonObject();
    }

    /** "rsa." + base64 of the RSA-encrypted millisecond time followed by the secret: the secret. */
    private String decryptSecret(Store.Account account, String secret) {
        KeyPair keyPair = serverKeys.get(account.user_id);
        if (null == keyPair || !secret.startsWith("rsa.")) {
            return null;
        }
        try {
            String plain = new String(rsa(Cipher.DECRYPT_MODE, keyPair.getPrivate(), Base64.getDecoder().decode(secret.substring(4)), 128), StandardCharsets.UTF_8);
            return plain.length() > 13 ? plain.substring(13) : null;
        } catch (Exception e) {
            return null;
        }
    }

    // ---- crypto as the app does it ----

    private byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        random.nextBytes(bytes);
        return bytes;
    }

    static byte[] rsa(int mode, Key key, byte[] data, int blockSize) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += blockSize) {
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES-CBC, no padding of its own: PKCS#7 to 32-byte blocks; the key is base64 (one "=" added back). */
    static String aes(int mode, String base64Key, String data) {
        try {
            byte[] key = Base64.getDecoder().decode(0 == base64Key.length() % 4 ? base64Key : base64Key + "=");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
            if (Cipher.ENCRYPT_MODE == mode) {
                byte[] plain = data.getBytes(StandardCharsets.UTF_8);
                int pad = 32 - plain.length % 32;
                byte[] padded = new byte[plain.length + pad];
                System.arraycopy(plain, 0, padded, 0, plain.length);
                for (int i = plain.length; i < padded.length; i++) {
                    padded[i] = (byte) pad;
                }
                return Base64.getEncoder().encodeToString(cipher.doFinal(padded));
            }
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(data));
            int pad = decrypted[decrypted.length - 1];
            return new String(decrypted, 0, decrypted.length - (pad < 1 || pad > 32 ? 0 : pad), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sortedJoin(String... parts) {
        List<String> list = new ArrayList<>();
        for (String part : parts) {
            list.add(null == part ? "" : part);
        }
        Collections.sort(list);
        return String.join("", list);
    }

    static String hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return hexOf(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha1Hex(String data) {
        try {
            return hexOf(MessageDigest.getInstance("SHA-1").digest(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hexOf(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
