// Stand-in for the Zebra EMDK (com.symbol.emdk, not served by the registry): the data of a barcode
// scan. Only Zebra devices deliver scans, so none arrive here.
package com.symbol.emdk.barcode;

public class ScanDataCollection {

    public enum LabelType {
        UNDEFINED, CODE128, EAN13, QRCODE
    }

    public static class ScanData {

        private final String data;
        private final LabelType labelType;
        private final String timeStamp;

        public ScanData(String data, LabelType labelType, String timeStamp) {
            this.data = data;
            this.labelType = labelType;
            this.timeStamp = timeStamp;
        }

        public String getData() {
            return data;
        }

        public LabelType getLabelType() {
            return labelType;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }
}
