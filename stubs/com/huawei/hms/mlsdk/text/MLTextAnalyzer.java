// Stand-in for Huawei HMS ML Kit (not served by the registry): the on-device text analyzer. It hands the picture on
// to Debian's tesseract-ocr (the `tesseract` program, package tesseract-ocr) and reads its TSV output back as lines
// with their borders and confidences. The setting's language is used when its data is installed, else English. When
// the program is missing or fails, the analysis fails with its message.
package com.huawei.hms.mlsdk.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MLTextAnalyzer {

    private final MLLocalTextSetting setting;

    public MLTextAnalyzer(MLLocalTextSetting setting) {
        this.setting = setting;
    }

    public Task<MLText> asyncAnalyseFrame(MLFrame frame) {
        File image = null;
        try {
            image = File.createTempFile("ocr", ".png");
            try (OutputStream out = new FileOutputStream(image)) {
                frame.readBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            String tsv = run("tesseract", image.getPath(), "stdout", "-l", language(), "tsv");
            return Task.forResult(parse(tsv));
        } catch (Exception e) {
            return Task.forException(e);
        } finally {
            if (image != null) image.delete();
        }
    }

    /** Releases the analyzer's resources; the stand-in holds none between analyses. */
    public void stop() throws IOException {
    }

    /** The tesseract language for the setting's: Chinese ("zh") when its data is installed, else English. */
    private String language() throws IOException, InterruptedException {
        String wanted = "zh".equals(setting.getLanguage()) ? "chi_sim" : "eng";
        for (String installed : run("tesseract", "--list-langs").split("\\s+")) {
            if (installed.equals(wanted)) return wanted;
        }
        return "eng";
    }

    private static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new IOException("text recognition failed: " + String.join(" ", command));
        }
        return out;
    }

    /**
     * Tesseract's TSV: level 4 rows are lines (their box), level 5 rows their words (text and
     * confidence, 0-100); a line is its words joined by spaces, one block per tesseract block.
     */
    static MLText parse(String tsv) {
        Map<String, List<MLText.TextLine>> blocks = new LinkedHashMap<>();
        Map<String, Rect> lineBorders = new LinkedHashMap<>();
        Map<String, StringBuilder> lineTexts = new LinkedHashMap<>();
        Map<String, float[]> lineConfidences = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] f = row.split("\t", -1);
            if (f.length < 12 || !f[0].matches("\\d+")) continue;
            int level = Integer.parseInt(f[0]);
            String line = f[2] + "." + f[3] + "." + f[4];
            if (level == 4) {
                int left = Integer.parseInt(f[6]);
                int top = Integer.parseInt(f[7]);
                lineBorders.put(line, new Rect(left, top, left + Integer.parseInt(f[8]), top + Integer.parseInt(f[9])));
            } else if (level == 5 && !f[11].trim().isEmpty()) {
                StringBuilder text = lineTexts.computeIfAbsent(line, k -> new StringBuilder());
                if (text.length() > 0) text.append(' ');
                text.append(f[11].trim());
                float[] confidence = lineConfidences.computeIfAbsent(line, k -> new float[2]);
                confidence[0] += Float.parseFloat(f[10]);
                confidence[1]++;
            }
        }
        StringBuilder all = new StringBuilder();
        for (Map.Entry<String, StringBuilder> line : lineTexts.entrySet()) {
            float[] confidence = lineConfidences.get(line.getKey());
            String block = line.getKey().substring(0, line.getKey().indexOf('.'));
            Rect border = lineBorders.containsKey(line.getKey()) ? lineBorders.get(line.getKey()) : new Rect();
            blocks.computeIfAbsent(block, k -> new ArrayList<>())
                    .add(new MLText.TextLine(line.getValue().toString(), border, confidence[0] / confidence[1] / 100f));
            if (all.length() > 0) all.append('\n');
            all.append(line.getValue());
        }
        List<MLText.Block> result = new ArrayList<>();
        for (List<MLText.TextLine> lines : blocks.values()) result.add(new MLText.Block(lines));
        return new MLText(all.toString(), result);
    }
}
