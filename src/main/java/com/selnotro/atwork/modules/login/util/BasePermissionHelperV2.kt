package com.selnotro.atwork.modules.login.util

import android.Manifest
import android.app.Activity
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction

/**
 * The base permissions asked once the account is made (storage and phone state). The next step
 * runs whatever the user answers: the app works without them, with less.
 */
object BasePermissionHelperV2 {

    private val BASE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )

    @JvmStatic
    fun requestPermissions(activity: Activity, next: () -> Unit) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, BASE_PERMISSIONS, object : PermissionsResultAction() {
            override fun onGranted() {
                next()
            }

            override fun onDenied(permission: String?) {
                next()
            }
        })
    }
}
