/*
 * Reads the AMap keys from the app's manifest meta-data and owns the app's single AMap location
 * client. init sets the SDK key before building the client, so the key is in place when the client
 * exists; getLocationClient builds one lazily if init has not run. AmapLocationManager reaches the
 * client only through this class.
 */
package com.velbevan.workplus.amap;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocationClient;

/**
 * The app's AMap set-up: the SDK key (manifest meta-data "com.amap.api.v2.apikey") and the REST
 * key that the static map images use ("com.amap.api.rest.key").
 */
public class AmapManager {

    private static final AmapManager sInstance = new AmapManager();

    /**
     * Stays empty when the meta-data or the key is missing.
     */
    private String mAmapAppKey = "";

    private String mAmapAppRestKey = "";

    private AMapLocationClient mLocationClient;

    public static AmapManager getInstance() {
        return sInstance;
    }

    /**
     * Always makes a new client, replacing any that getLocationClient made before.
     */
    public void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (null != metaData) {
                mAmapAppKey = metaData.getString("com.amap.api.v2.apikey", "");
                mAmapAppRestKey = metaData.getString("com.amap.api.rest.key", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves both keys empty, and the client is still created below.
            e.printStackTrace();
        }
        // The SDK key is only set when one was found, so an empty string is never passed.
        if (!mAmapAppKey.isEmpty()) {
            AMapLocationClient.setApiKey(mAmapAppKey);
        }
        // the client of the application that starts now
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
    }

    /** The one AMap location client of the app. */
    public synchronized AMapLocationClient getLocationClient(Context context) {
        // Synchronized so two threads asking at once cannot each create a client.
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
        }
        return mLocationClient;
    }

    public String getAmapAppRestKey() {
        return mAmapAppRestKey;
    }

    /**
     * Does nothing when no client has been made yet.
     */
    public void stopLocation(Context context) {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }
}
