// Stand-in for Huawei HMS Scan Kit (not served by the registry): one decoded barcode.
package com.huawei.hms.ml.scan;

import android.graphics.Rect;

public class HmsScan {

    private final String originalValue;
    private final int scanType;
    private final Rect borderRect;
    private final double zoomValue;

    public HmsScan(String originalValue, int scanType, Rect borderRect, double zoomValue) {
        this.originalValue = originalValue;
        this.scanType = scanType;
        this.borderRect = borderRect;
        this.zoomValue = zoomValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }

    public Rect getBorderRect() {
        return borderRect;
    }

    public double getZoomValue() {
        return zoomValue;
    }
}
