// Stand-in for jenly's MLKit camera core (com.king.mlkit.vision.camera; its served build needs a CameraX that is not served): the scanning camera: it passes frames to the analyzer while analysing is on and reports
// results to the scan callback. There is no camera here, so no frame ever arrives; torch and zoom
// are only remembered.
package com.king.mlkit.vision.camera;

import com.king.mlkit.vision.camera.analyze.Analyzer;

public class CameraScan<T> {

    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> onScanResultCallback;
    private boolean analyzeImage = true;
    private boolean torchEnabled;
    private float zoomRatio = 1f;

    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);
    }

    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.onScanResultCallback = callback;
        return this;
    }

    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    public boolean isAnalyzeImage() {
        return analyzeImage;
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void release() {
        analyzer = null;
        onScanResultCallback = null;
    }

    public void enableTorch(boolean torch) {
        torchEnabled = torch;
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    public void zoomTo(float ratio) {
        zoomRatio = ratio;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }
}
