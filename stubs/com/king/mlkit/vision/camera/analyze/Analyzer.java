// Stand-in for jenly's MLKit camera core (com.king.mlkit.vision.camera; its served build needs a CameraX that is not served): analyses one camera frame and reports what it found.
package com.king.mlkit.vision.camera.analyze;

import androidx.camera.core.ImageProxy;

import com.king.mlkit.vision.camera.AnalyzeResult;

public interface Analyzer<T> {

    void analyze(ImageProxy imageProxy, OnAnalyzeListener<AnalyzeResult<T>> listener);

    interface OnAnalyzeListener<T> {

        void onSuccess(T result);

        void onFailure(Exception e);
    }
}
