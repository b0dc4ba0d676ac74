// Stand-in for the outside text translation service (Youdao-style API) that the chat's translation
// calls; the translation engine itself is not rebuilt: the answer marks the text with the language asked for.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * GET translate/api?q&amp;from&amp;to&amp;appKey&amp;salt&amp;sign (the service's address is the area "translate",
 * as beeworks.json names it): translates q into to. The app key's secret is kept in "translate_apps"
 * (key to secret; the key of the shipped beeworks.json, "w6s", is there from the start) and sign must be the MD5 (hex) of appKey + q + salt + secret,
 * else errorCode 108 (unknown key) or 202 (bad sign) and no translation. The translation is q
 * marked with its target language, "[TO] q". Answer {errorCode: "0", query, translation: [text]}
 * (the service's own format, no envelope).
 */
public class TranslateEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        store.table("translate_apps").putIfAbsent("w6s", "w6s-translate");
        server.route("GET", "translate", this::translate);
    }

    private Reply translate(Request request) {
        if (!"api".equals(request.arg(0))) {
            return Reply.http(404, "no endpoint " + request.path);
        }
        String q = request.query.getOrDefault("q", "");
        String to = request.query.getOrDefault("to", "");
        String appKey = request.query.getOrDefault("appKey", "");
        JsonObject answer = new JsonObject();
        Object secret = store.table("translate_apps").get(appKey);
        if (null == secret) {
            answer.addProperty("errorCode", "108");
        } else if (!md5(appKey + q + request.query.getOrDefault("salt", "") + secret).equalsIgnoreCase(request.query.getOrDefault("sign", ""))) {
            answer.addProperty("errorCode", "202");
        } else {
            JsonArray translation = new JsonArray();
            translation.add("[" + to + "] " + q);
            answer.addProperty("errorCode", "0");
            answer.addProperty("query", q);
            answer.add("translation", translation);
        }
        return Reply.bytes(200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
