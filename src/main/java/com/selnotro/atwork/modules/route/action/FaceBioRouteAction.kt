/*
 * Reads the "action" query parameter of the route URI and, for "setAvatar", requests the camera
 * permission through PermissionsManager. Null route params, a null URI, a missing parameter or any
 * other value falls through the when and does nothing.
 */
package com.selnotro.atwork.modules.route.action

import android.Manifest
import android.app.Activity
import android.content.Context
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction
import com.selnotro.atwork.modules.route.model.RouteParams

class FaceBioRouteAction(routeParams: RouteParams?) : RouteAction(routeParams) {

    override fun action(context: Context) {

        when(routeParams?.uri?.getQueryParameter("action")) {
            "setAvatar" -> {
                // The context is cast to Activity because the permission request is given an
                // Activity.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(context as Activity, arrayOf(Manifest.permission.CAMERA), object : PermissionsResultAction() {
                    override fun onGranted() {
                    }

                    override fun onDenied(permission: String?) {
                    }
                })
            }
        }

    }

}
