// Stand-in for jenly's MLKit camera core (com.king.mlkit.vision.camera; its served build needs a CameraX that is not served): a fragment that inflates getLayoutId(), calls initUI() and owns the CameraScan that feeds
// createAnalyzer()'s analyzer and reports to onScanResultCallback().
package com.king.mlkit.vision.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.king.mlkit.vision.camera.analyze.Analyzer;

public abstract class BaseCameraScanFragment<T> extends Fragment implements CameraScan.OnScanResultCallback<T> {

    private View mRootView;
    private CameraScan<T> mCameraScan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initUI();
        return mRootView;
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

    public View getRootView() {
        return mRootView;
    }

    public CameraScan<T> getCameraScan() {
        return mCameraScan;
    }

    @Override
    public void onDestroy() {
        if (mCameraScan != null) {
            mCameraScan.release();
        }
        super.onDestroy();
    }
}
