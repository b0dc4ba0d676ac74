package com.selnotro.atwork.manager;

import android.content.Context;

import com.selnotro.atwork.infrastructure.plugin.FengMapPlugin.OnFengMapLocationListener;
import com.selnotro.atwork.infrastructure.utils.LogUtil;

/**
 * FengMap indoor location. The FengMap location SDK is not part of this build: initialising only
 * records the map the page asked for and its listener, and stopping drops them.
 */
public class FengMapManager {

    private static final FengMapManager sInstance = new FengMapManager();

    private String mAppKey;
    private String mMapId;
    private OnFengMapLocationListener mLocationListener;

    public static FengMapManager getInstance() {
        return sInstance;
    }

    public void initFengMap(Context context, String appKey, String mapId, OnFengMapLocationListener listener) {
        mAppKey = appKey;
        mMapId = mapId;
        mLocationListener = listener;
        LogUtil.i("[fengmap] init map " + mapId);
    }

    public void stopLocation() {
        mLocationListener = null;
        LogUtil.i("[fengmap] stop location on map " + mMapId);
    }
}
