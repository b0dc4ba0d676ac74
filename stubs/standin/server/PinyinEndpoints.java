// Stand-in for the app's own server: names to pinyin (the served ICU4J's Han-Latin transliteration).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.icu.text.Transliterator;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * POST transfer-pinyin?access_token {keys: [...]}: each key's pinyin without tones or spaces and
 * its initials (the first letter of each syllable or word), lower case: [{key, pinyin, initial}].
 */
public class PinyinEndpoints implements StandInServer.Endpoints {

    private Store store;

    private static Transliterator toPinyin;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", "transfer-pinyin", this::transferPinyin);
    }

    private Reply transferPinyin(Request request) {
        StandInServer.caller(store, request);
        JsonObject body = request.json();
        JsonArray result = new JsonArray();
        for (JsonElement key : body.has("keys") && body.get("keys").isJsonArray() ? body.getAsJsonArray("keys") : new JsonArray()) {
            String words = transliterate(key.getAsString()).trim();
            StringBuilder initial = new StringBuilder();
            for (String word : words.split("\\s+")) {
                if (!word.isEmpty()) {
                    initial.append(word.charAt(0));
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("key", key.getAsString());
            item.addProperty("pinyin", words.replaceAll("\\s+", ""));
            item.addProperty("initial", initial.toString());
            result.add(item);
        }
        return Reply.ok(result);
    }

    /** The text's pinyin without tones or spaces, lower case. */
    static String pinyin(String text) {
        return transliterate(text).replaceAll("\\s+", "");
    }

    private static synchronized String transliterate(String text) {
        if (null == toPinyin) {
            toPinyin = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Lower");
        }
        return toPinyin.transliterate(text);
    }
}
