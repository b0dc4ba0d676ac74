// Stand-in for Huawei HMS Scan Kit (not served by the registry): which formats to look for and how.
package com.huawei.hms.ml.scan;

public class HmsScanFrameOptions {

    private final int scanTypes;
    private final boolean multiMode;
    private final boolean photoMode;

    private HmsScanFrameOptions(Creator creator) {
        this.scanTypes = creator.scanTypes;
        this.multiMode = creator.multiMode;
        this.photoMode = creator.photoMode;
    }

    public int getScanTypes() {
        return scanTypes;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public boolean isPhotoMode() {
        return photoMode;
    }

    public static class Creator {

        private int scanTypes;
        private boolean multiMode;
        private boolean photoMode;

        public Creator setHmsScanTypes(int type) {
            this.scanTypes = type;
            return this;
        }

        public Creator setMultiMode(boolean multiMode) {
            this.multiMode = multiMode;
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanFrameOptions create() {
            return new HmsScanFrameOptions(this);
        }
    }
}
