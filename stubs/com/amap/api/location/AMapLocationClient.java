package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap location client (the served jar's client takes every fix through its own
 * bound positioning service and the vendor's network positioning, which give none here; the jar's
 * AMapLocation, option and listener classes stay in use). Only the members the app calls: fixes come
 * from Android's LocationManager, from GPS and/or network by the option's mode, once or repeatedly.
 */
public class AMapLocationClient {

    private static String sApiKey;

    private final LocationManager mLocationManager;

    private final List<AMapLocationListener> mListeners = new ArrayList<>();

    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    private boolean mStarted;

    private final LocationListener mProviderListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static void setApiKey(String key) {
        sApiKey = key;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (null != option) {
            mOption = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (null == listener) {
            throw new IllegalArgumentException("listener must not be null");
        }
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        mListeners.remove(listener);
    }

    /** Asks the enabled providers of the option's mode for fixes; none enabled or no permission reports an error. */
    public void startLocation() {
        stopLocation();
        List<String> providers = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = mOption.getLocationMode();
        if (AMapLocationClientOption.AMapLocationMode.Battery_Saving != mode) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (AMapLocationClientOption.AMapLocationMode.Device_Sensors != mode) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            for (String provider : providers) {
                if (null != mLocationManager && mLocationManager.isProviderEnabled(provider)) {
                    mLocationManager.requestLocationUpdates(provider, mOption.getInterval(), 0f, mProviderListener, Looper.getMainLooper());
                    mStarted = true;
                }
            }
        } catch (SecurityException e) {
            stopLocation();
            report(failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, e.getMessage()));
            return;
        }
        if (!mStarted) {
            report(failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "no location provider enabled"));
        }
    }

    public void stopLocation() {
        if (mStarted && null != mLocationManager) {
            mLocationManager.removeUpdates(mProviderListener);
        }
        mStarted = false;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private void report(AMapLocation location) {
        if (mOption.isOnceLocation()) {
            stopLocation();
        }
        for (AMapLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onLocationChanged(location);
        }
    }
}
