// Stand-in for Huawei HMS ML Kit (not served by the registry): settings of the on-device text analyzer.
package com.huawei.hms.mlsdk.text;

public class MLLocalTextSetting {

    /**
     * The analyzer here ignores the OCR mode, which ML Kit uses to choose between detection and
     * tracking.
     */
    private final int ocrMode;
    private final String language;

    private MLLocalTextSetting(Factory factory) {
        this.ocrMode = factory.ocrMode;
        this.language = factory.language;
    }

    public int getOCRMode() {
        return ocrMode;
    }

    public String getLanguage() {
        return language;
    }

    public static class Factory {

        private int ocrMode;
        private String language = "zh";

        public Factory setOCRMode(int ocrMode) {
            this.ocrMode = ocrMode;
            return this;
        }

        public Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        public MLLocalTextSetting create() {
            return new MLLocalTextSetting(this);
        }
    }
}
