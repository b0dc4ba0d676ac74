// Stand-in for the app's own server: its OCR service. The image is handed on to Debian's tesseract-ocr
// (the `tesseract` program), whose lines are answered with their boxes and confidences.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

import standin.server.StandInServer.Reply;

/**
 * POST ocr-url-v2/SERVICE_TYPE/FUNCTION/METHOD?access_token {"file": BASE64_IMAGE}
 * (UrlConstantManager.getOcrUrlV2, TextRecognizeInterfaceManager): {"data": {"results": [lines]}} for an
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
            try {
                data.add("results", recognize(image));
            } catch (java.io.IOException | InterruptedException e) {
                result.addProperty("error", e.getMessage());
                return Reply.ok(result);
            }
            result.add("data", data);
            return Reply.ok(result);
        });
    }

    /**
     * The lines tesseract reads in the image: {text, probability (0-1), text_rectangles {left, top,
     * width, height, angle}}; from its TSV, a line's box is its level 4 row and its text its words.
     */
    static JsonArray recognize(byte[] image) throws java.io.IOException, InterruptedException {
        java.io.File file = java.io.File.createTempFile("ocr", ".img");
        try {
            java.nio.file.Files.write(file.toPath(), image);
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String tsv = new String(process.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new java.io.IOException("text recognition failed");
            java.util.Map<String, JsonObject> lines = new java.util.LinkedHashMap<>();
            java.util.Map<String, float[]> confidences = new java.util.HashMap<>();
            for (String row : tsv.split("\n")) {
                String[] f = row.split("\t", -1);
                if (f.length < 12 || !f[0].matches("\\d+")) continue;
                String key = f[2] + "." + f[3] + "." + f[4];
                if ("4".equals(f[0])) {
                    JsonObject box = new JsonObject();
                    box.addProperty("left", Integer.parseInt(f[6]));
                    box.addProperty("top", Integer.parseInt(f[7]));
                    box.addProperty("width", Integer.parseInt(f[8]));
                    box.addProperty("height", Integer.parseInt(f[9]));
                    box.addProperty("angle", 0);
                    JsonObject line = new JsonObject();
                    line.addProperty("text", "");
                    line.add("text_rectangles", box);
                    lines.put(key, line);
                } else if ("5".equals(f[0]) && !f[11].trim().isEmpty() && lines.containsKey(key)) {
                    JsonObject line = lines.get(key);
                    String text = line.get("text").getAsString();
                    line.addProperty("text", text.isEmpty() ? f[11].trim() : text + " " + f[11].trim());
                    float[] c = confidences.computeIfAbsent(key, k -> new float[2]);
                    c[0] += Float.parseFloat(f[10]);
                    c[1]++;
                }
            }
            JsonArray results = new JsonArray();
            for (java.util.Map.Entry<String, JsonObject> line : lines.entrySet()) {
                float[] c = confidences.get(line.getKey());
                if (c == null) continue;
                line.getValue().addProperty("probability", c[0] / c[1] / 100f);
                results.add(line.getValue());
            }
            return results;
        } finally {
            file.delete();
        }
    }
}
