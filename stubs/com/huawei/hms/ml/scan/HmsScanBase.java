// Stand-in for Huawei HMS Scan Kit (not served by the registry): the barcode formats.
package com.huawei.hms.ml.scan;

public class HmsScanBase {

    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int CODE128_SCAN_TYPE = 64;
}
