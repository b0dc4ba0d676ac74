/*
 * Routes a one-shot location request to either the Google Play services provider or the AMap
 * provider, depending on the request's source string. getOneShotLocation is the entry point and
 * hands the request to one of two private or public helpers. Each provider reports its result
 * through the same OnGetLocationListener, so callers get a single callback shape whatever the
 * source.
 */
package com.selnotro.atwork.modules.location.manager

import com.velbevan.threadGear.AsyncTaskThreadPool
import com.velbevan.workplus.amap.AmapLocationManager
import com.selnotro.atwork.infrastructure.model.location.GetLocationRequest
import com.selnotro.atwork.infrastructure.plugin.map.location.OnGetLocationListener
import com.selnotro.atwork.modules.map.location.GooglePlayServiceMapService
import com.w6s.ctxApp

object LocationHelper {


    @JvmStatic
    fun getOneShotLocation(
        getLocationRequest: GetLocationRequest,
        getLocationListener: OnGetLocationListener
    ) {


        // The source is compared with the string form of the Source constants, and only GOOGLE and
        // AMAP are handled, so any other value leaves the listener uncalled.
        when (getLocationRequest.mSource) {


            GetLocationRequest.Source.GOOGLE.toString() -> {
                getGooglePlayServiceLocation(getLocationRequest, getLocationListener)
            }

            GetLocationRequest.Source.AMAP.toString() -> {
                getAmpLocation(getLocationRequest, getLocationListener)
            }

        }

    }

    @JvmStatic
    fun getAmpLocation(
        finalGetLocationRequest: GetLocationRequest,
        getLocationListener: OnGetLocationListener
    ) {
        AmapLocationManager.getInstance().getLocationFlash(
            ctxApp,
            finalGetLocationRequest,
            null,
            getLocationListener
        )
    }

    private fun getGooglePlayServiceLocation(request: GetLocationRequest, listener: OnGetLocationListener) {
        AsyncTaskThreadPool.getInstance()
        // mTimeout is scaled by 1000 before it is passed on, so a request timeout of 10 becomes
        // 10000.
        GooglePlayServiceMapService.getInstance().startLocation(
            ctxApp,
            request.mTimeout.times(1000),
            null,
            listener
        )
    }

}
