/*
 * Gets a single location for one request and reports it to the listener at most once. The
 * singleton keeps no state: each startLocation call builds its own main-thread Handler and
 * LocationListener. The real fix and the optional timeout both arrive on the main looper, and only
 * the first of them is reported.
 */
package com.selnotro.atwork.modules.map.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo;
import com.selnotro.atwork.infrastructure.plugin.map.location.OnGetLocationListener;

/**
 * One-shot locations for the GOOGLE source. Google Play services' location API is not served, so
 * the fix comes from the platform's LocationManager: one update from the given provider (null: GPS
 * when it is on, else the network), reported once; no fix within the timeout reports "FAIL".
 */
public class GooglePlayServiceMapService {

    /**
     * Holds no fields, so calls made at the same time share nothing.
     */
    private static final GooglePlayServiceMapService sInstance = new GooglePlayServiceMapService();

    public static GooglePlayServiceMapService getInstance() {
        return sInstance;
    }

    /**
     * timeout in milliseconds; 0 waits for the provider as long as it takes.
     */
    public void startLocation(Context context, int timeout, String provider, final OnGetLocationListener listener) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String usedProvider = provider;
        // A provider is only picked when the caller passed null. If GPS is off, the network
        // provider is chosen even when it is also off, and the next check then reports the
        // failure.
        if (null == usedProvider && null != locationManager) {
            usedProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        }
        // With no LocationManager, or with a disabled provider, the failure is reported at once
        // and no updates are requested.
        if (null == locationManager || !locationManager.isProviderEnabled(usedProvider)) {
            listener.onResult(toLocationInfo(null));
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final LocationListener locationListener = new LocationListener() {
            // Guards against reporting twice. Whichever comes first, the fix or the timeout's
            // null, wins, and the other call returns here.
            private boolean mDone = false;

            @Override
            public void onLocationChanged(Location location) {
                if (mDone) {
                    return;
                }
                mDone = true;
                // Drops the pending timeout and stops the request, so a fix that arrives after a
                // timeout is never delivered.
                handler.removeCallbacksAndMessages(null);
                locationManager.removeUpdates(this);
                listener.onResult(toLocationInfo(location));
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
        try {
            // Throws SecurityException when location permission is not granted. That is reported
            // as a failure.
            locationManager.requestSingleUpdate(usedProvider, locationListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            listener.onResult(toLocationInfo(null));
            return;
        }
        // For example, a timeout of 10000 posts a null fix after 10 s, which reports "FAIL" unless
        // a real fix came first. A value of 0 or less posts nothing and waits with no limit.
        if (0 < timeout) {
            handler.postDelayed(() -> locationListener.onLocationChanged((Location) null), timeout);
        }
    }

    private static GetLocationInfo toLocationInfo(Location location) {
        GetLocationInfo locationInfo = new GetLocationInfo();
        if (null != location) {
            locationInfo.longitude = location.getLongitude();
            locationInfo.latitude = location.getLatitude();
            locationInfo.result = GetLocationInfo.RESULT_OK;
        } else {
            // On failure, longitude and latitude keep the values GetLocationInfo starts with.
            locationInfo.result = "FAIL";
        }
        return locationInfo;
    }
}
