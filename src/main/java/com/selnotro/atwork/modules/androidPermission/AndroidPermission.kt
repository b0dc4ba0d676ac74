/*
 * Asks for Android runtime permissions through AndPermission and hands the outcome to caller
 * callbacks, exposed as static methods so Java callers can use them. On grant the callback runs.
 * On denial the settings alert from AtworkUtil is shown, unless the location request has a denial
 * handler or still has part of its permissions granted.
 */
package com.selnotro.atwork.modules.androidPermission

import android.Manifest
import android.content.Context

import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.utils.AtworkUtil
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

object AndroidPermission {

/**
 * The action runs only after the whole storage group is granted; any denial shows the settings
 * alert for the write-storage permission instead.
 */
@JvmStatic fun checkRequestStoragePermissions(context: Context, action: () -> Unit) {
    AndPermission.with(context)
        .runtime()
        .permission(Permission.Group.STORAGE)
        .onGranted {
            action.invoke()
        }.onDenied {
            AtworkUtil.popAuthSettingAlert(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        .start()

}

/**
 * The optional function is the denial handler, used only when neither location permission was
 * granted; when it is null the settings alert is shown.
 */
@JvmStatic fun checkRequestLocationPermissions(context: Context, function: ((List<String>) -> Unit)? = null, onGranted: (List<String>) -> Unit) {
    val locationPermissions: Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    AndPermission.with(context)
        .runtime()
        .permission(locationPermissions)
        .onGranted {
            LogUtil.d("[permission]", "[permission] checkRequestLocationPermissions onGranted =>  ${it} ")
            onGranted.invoke(it)
        }
        .onDenied {
            // Requested minus denied gives what was granted, e.g. denied [FINE] leaves {COARSE},
            // which is then passed to onGranted.
            val grantedPermissions = locationPermissions.subtract(it.toSet())
            LogUtil.d("[permission]", "[permission] checkRequestLocationPermissions onDenied  =>  deniedPermissions: ${it} grantedPermissions: ${grantedPermissions} ")

            // a partial grant (e.g. coarse location only) is still treated as granted
            if (grantedPermissions.any()) {
                onGranted(grantedPermissions.toList())
            }
            else {
                // The run block fires only when function is null, because invoking a Unit lambda
                // never yields null.
                function?.invoke(it) ?: run {
                    AtworkUtil.popAuthSettingAlert(context, Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        }
        .start()
}

/**
 * Overload without a denial handler, so denial always ends in the settings alert.
 */
@JvmStatic fun checkRequestLocationPermissions(context: Context, onGranted: (List<String>) -> Unit) {
    checkRequestLocationPermissions(context, null, onGranted)
}
}
