/*
 * Refreshes and caches the device location while rate-limiting how often the coarse-location
 * permission is requested. checkAndRefreshLocationFlashSaved gates on isPermissionRequestLegal,
 * stamps the request time, asks for permission, and then calls getLocationFlash in a coroutine.
 * getLocationFlash stores a successful Amap result in CommonShareInfo, or else returns the
 * previously cached LocationDataInfo.
 */
@file:JvmName("W6sLocationManager")

package com.selnotro.atwork.modules.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context

import com.velbevan.ktx.coroutine.coroutineScope
import com.velbevan.workplus.amap.AmapLocationManager
import com.velbevan.workplus.amap.getLocationFlash
import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo
import com.selnotro.atwork.infrastructure.model.location.GetLocationRequest
import com.selnotro.atwork.infrastructure.model.location.LocationDataInfo
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.androidPermission.AndroidPermission
import com.w6s.ctxApp

import kotlinx.coroutines.launch

fun isPermissionRequestLegal(): Boolean {
    // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; a request is allowed only when strictly more
    // time than this has passed since the stored request time.
    val time = 24 * 60 * 60 * 1000L
    return time < System.currentTimeMillis() - PersonalShareInfo.getInstance()
        .getSystemPermissionRequestTime(
            ctxApp,
            null,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
}

@SuppressLint("MissingPermission")
fun checkAndRefreshLocationFlashSaved(context: Context) {
    if (!isPermissionRequestLegal()) {
        return
    }
    // The timestamp is saved before the permission prompt, so the one-day wait starts whether or
    // not the user grants it.
    PersonalShareInfo.getInstance().updateSystemPermissionRequestTime(
        context,
        null,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    AndroidPermission.checkRequestLocationPermissions(context) { permissions ->
        context.coroutineScope.launch {
            getLocationFlash(context)
        }
    }
}

suspend fun getLocationFlash(context: Context, request: GetLocationRequest = GetLocationRequest()): LocationDataInfo {
    val locationInfo = AmapLocationManager.getInstance().getLocationFlash(context, request)
    if (locationInfo.isSuccess()) {
        return locationInfo.toLocationDataInfo().apply {
            CommonShareInfo.updateLocationDataInfo(context, this)
        }
    }

    // On failure the caller gets the last cached location, which may be stale.
    return CommonShareInfo.getLocationDataInfo(context)
}

private fun GetLocationInfo.toLocationDataInfo(): LocationDataInfo {
    return LocationDataInfo(
        longitude,
        latitude,
        country,
        province,
        city,
        address
    )
}
