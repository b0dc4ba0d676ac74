// Stand-in for jenly's MLKit camera core (com.king.mlkit.vision.camera; its served build needs a CameraX that is not served): an activity that sets getLayoutId() as its content, calls initUI() and owns the CameraScan
// that feeds createAnalyzer()'s analyzer and reports to onScanResultCallback().
package com.king.mlkit.vision.camera;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.king.mlkit.vision.camera.analyze.Analyzer;

public abstract class BaseCameraScanActivity<T> extends AppCompatActivity implements CameraScan.OnScanResultCallback<T> {

    private CameraScan<T> mCameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initUI();
    }

    public void initUI() {
        mCameraScan = new CameraScan<T>()
                .setAnalyzer(createAnalyzer())
                .setOnScanResultCallback(this);
        mCameraScan.startCamera();
    }

    public abstract Analyzer<T> createAnalyzer();

    public int getLayoutId() {
        return 0;
    }

    public CameraScan<T> getCameraScan() {
        return mCameraScan;
    }

    @Override
    protected void onDestroy() {
        if (mCameraScan != null) {
            mCameraScan.release();
        }
        super.onDestroy();
    }
}
