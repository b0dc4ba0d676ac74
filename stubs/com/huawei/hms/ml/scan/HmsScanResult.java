// Stand-in for Huawei HMS Scan Kit (not served by the registry): the barcodes decoded from one frame.
package com.huawei.hms.ml.scan;

public class HmsScanResult {

    private final HmsScan[] hmsScans;

    public HmsScanResult(HmsScan[] hmsScans) {
        this.hmsScans = hmsScans;
    }

    public HmsScan[] getHmsScans() {
        return hmsScans;
    }
}
