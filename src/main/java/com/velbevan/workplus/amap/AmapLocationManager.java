/*
 * Asks the shared AMap location client for a single high-accuracy fix with address, then turns the
 * result into a GetLocationInfo for the caller. Both the client and its stop call come from
 * AmapManager, so every request here reconfigures the same client object. The result passes
 * through toLocationInfo, which applies the optional area-code filter before deciding "OK" or
 * "FAIL".
 */
package com.velbevan.workplus.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo;
import com.selnotro.atwork.infrastructure.model.location.GetLocationRequest;
import com.selnotro.atwork.infrastructure.plugin.map.location.OnGetLocationListener;

import java.util.List;

/**
 * One-shot locations through the AMap location SDK: each request asks for a single fix (with
 * address) and reports it once; a fix that is not found reports result "FAIL".
 */
public class AmapLocationManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AmapLocationManager sInstance = new AmapLocationManager();

    public static AmapLocationManager getInstance() {
        return sInstance;
    }

    /**
     * Creates the shared client early if AmapManager has none yet.
     */
    public void init(Context context) {
        AmapManager.getInstance().getLocationClient(context);
    }

    /**
     * areaCodeList, when given, limits where a fix counts: a fix whose area code is not in it fails.
     */
    public void getLocationFlash(Context context, GetLocationRequest request, List<String> areaCodeList, final OnGetLocationListener listener) {
        final AMapLocationClient client = AmapManager.getInstance().getLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once-location mode makes the SDK deliver a single fix per startLocation.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        // mTimeout is in seconds and the option takes milliseconds, e.g. 5 becomes 5000; the long
        // literal keeps the product from overflowing int, and zero, negative or a null request
        // leave the SDK's own timeout.
        if (null != request && 0 < request.mTimeout) {
            option.setHttpTimeOut(request.mTimeout * 1000L);
        }
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The listener removes itself and stops the client before reporting, so this
                // request's listener hands back one result and then no more.
                client.unRegisterLocationListener(this);
                client.stopLocation();
                listener.onResult(toLocationInfo(aMapLocation, areaCodeList));
            }
        });
        // Must come after the option and listener are set so the fix uses them.
        client.startLocation();
    }

    /**
     * Stops the shared client through AmapManager, whatever request started it.
     */
    public void stopLocation() {
        AmapManager.getInstance().stopLocation(null);
    }

    private static GetLocationInfo toLocationInfo(AMapLocation aMapLocation, List<String> areaCodeList) {
        GetLocationInfo locationInfo = new GetLocationInfo();
        // A null or empty list lets every fix count; otherwise the fix's area code must be in it,
        // e.g. list ["A1"] with code "B2" fails even with error code 0.
        boolean inArea = null == areaCodeList || areaCodeList.isEmpty()
                || (null != aMapLocation && areaCodeList.contains(aMapLocation.getAdCode()));
        // A null fix or a non-zero error code also ends in "FAIL", with no coordinates filled.
        if (null != aMapLocation && 0 == aMapLocation.getErrorCode() && inArea) {
            locationInfo.longitude = aMapLocation.getLongitude();
            locationInfo.latitude = aMapLocation.getLatitude();
            locationInfo.country = aMapLocation.getCountry();
            locationInfo.province = aMapLocation.getProvince();
            locationInfo.city = aMapLocation.getCity();
            locationInfo.district = aMapLocation.getDistrict();
            locationInfo.street = aMapLocation.getStreet();
            locationInfo.address = aMapLocation.getAddress();
            locationInfo.aoiName = aMapLocation.getAoiName();
            locationInfo.result = "OK";
        } else {
            locationInfo.result = "FAIL";
        }
        return locationInfo;
    }
}
