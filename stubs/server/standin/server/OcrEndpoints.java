// Stand-in for the app's own server: its OCR service. No text recognition engine is had here, so a
// readable image is answered with no text found (never made-up text).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

import standin.server.StandInServer.Reply;

/**
 * POST ocr-url-v2/SERVICE_TYPE/FUNCTION/METHOD?access_token {"file": BASE64_IMAGE}
 * (UrlConstantManager.getOcrUrlV2, TextRecognizeInterfaceManager): {"data": {"results": []}} for an
 * image, {"error": "..."} when the body carries none.
 */
public class OcrEndpoints implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        Store store = server.getStore();
        server.route("POST", "ocr-url-v2", request -> {
            StandInServer.caller(store, request);
            JsonElement file = request.json().get("file");
            byte[] image;
            try {
                image = null == file ? new byte[0] : Base64.getMimeDecoder().decode(file.getAsString());
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            JsonObject result = new JsonObject();
            if (0 == image.length) {
                result.addProperty("error", "no image in the request");
                return Reply.ok(result);
            }
            JsonObject data = new JsonObject();
            data.add("results", new JsonArray());
            result.add("data", data);
            return Reply.ok(result);
        });
    }
}
