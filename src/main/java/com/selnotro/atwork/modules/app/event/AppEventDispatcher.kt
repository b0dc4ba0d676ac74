/*
 * Sends in-process broadcasts through LocalBroadcastManager that ask listeners to refresh apps at
 * three levels, and turns light-app download progress into light refreshes.
 */
package com.selnotro.atwork.modules.app.event

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.utils.CommonUtil
import com.selnotro.atwork.modules.app.manager.LightAppDownloadManager
import com.w6s.ctxApp

object AppEventDispatcher {

    @JvmStatic
    fun dispatchAndRefreshAppLightly(data: String?) {
        // The light refresh carries a bundle id or other text under DATA_REFRESH_APP, and that
        // text may be null.
        val intent = Intent("ACTION_REFRESH_APP_LIGHTLY")
        intent.putExtra("DATA_REFRESH_APP", data)
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }


    @JvmStatic
    fun dispatchAndRefreshAppHeavily() {
        val appChangeIntent = Intent("ACTION_REFRESH_APP_HEAVILY")
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(appChangeIntent)
    }

    @JvmStatic
    fun dispatchAndRefreshAppMedially() {
        val intent = Intent("ACTION_REFRESH_APP_MEDIALLY")
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }


    @JvmStatic
    fun dispatchAndRefreshLightAppProgressUI(percent: Double, appBundle: AppBundles) {

        // The update is dropped only when isFastTrigger reports true for this key with 500 and
        // percent is below LightAppDownloadManager.HAD_DOWNLOAD.
        if (CommonUtil.isFastTrigger("refreshLightAppProgressUI", 500) && LightAppDownloadManager.HAD_DOWNLOAD > percent) {
            return
        }

        if (LightAppDownloadManager.sRefreshAppIdList.size <= 0) {
            return
        }

        // Each matching entry gets the new progress and sends its own broadcast, so duplicate
        // bundle ids broadcast more than once.
        for (data in LightAppDownloadManager.sRefreshAppIdList) {
            if (data.appBundleId == appBundle.mBundleId) {
                data.progress = percent
                dispatchAndRefreshAppLightly(appBundle.mBundleId)
            }
        }
    }

}
