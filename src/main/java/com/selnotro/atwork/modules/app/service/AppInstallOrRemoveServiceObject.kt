/*
 * Forwards app and bundle install and remove calls to the package-level functions. From Java they
 * are reached through INSTANCE, since none is @JvmStatic, and every optional callback must then be
 * passed, since there is no @JvmOverloads.
 */
package com.selnotro.atwork.modules.app.service

import android.content.Context
import com.selnotro.atwork.api.sdk.app.model.InstallOrRemoveAppRemoteResponse
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles

/**
 * Installing and removing apps as the callers name it (AppInstallOrRemoveService.x); each runs the
 * function of the same name in this package.
 */
object AppInstallOrRemoveService {

    /**
     * Both blocks default to null and are handed on in the same order: failBlock, then
     * successBlock.
     */
    fun manualInstallAppBundle(context: Context, appBundle: AppBundles, failBlock: (() -> Unit)? = null, successBlock: (() -> Unit)? = null) =
        com.selnotro.atwork.modules.app.service.manualInstallAppBundle(context, appBundle, failBlock, successBlock)

    /**
     * errorCallback and finishCallback go on in the order the package function takes them.
     */
    fun alertAndManualRemoveApp(context: Context, app: App, errorCallback: (() -> Unit)? = null, finishCallback: (() -> Unit)? = null) =
        com.selnotro.atwork.modules.app.service.alertAndManualRemoveApp(context, app, errorCallback, finishCallback)

    /**
     * Suspends, so it can only be called from a coroutine; the AppResult is the package function's
     * own.
     */
    suspend fun doManualInstallAppBundleCoreSuspend(context: Context, appBundles: AppBundles): InstallOrRemoveAppRemoteResponse.AppResult =
        com.selnotro.atwork.modules.app.service.doManualInstallAppBundleCoreSuspend(context, appBundles)

    /**
     * Suspends like the install call and returns the package function's AppResult for this bundle
     * unchanged.
     */
    suspend fun doManualRemoveAppBundleCoreSuspend(context: Context, appBundles: AppBundles): InstallOrRemoveAppRemoteResponse.AppResult =
        com.selnotro.atwork.modules.app.service.doManualRemoveAppBundleCoreSuspend(context, appBundles)
}
